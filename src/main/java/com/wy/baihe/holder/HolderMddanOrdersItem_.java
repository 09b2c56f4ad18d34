/*
 * AndroidAnnotations subclass that turns HolderMddanOrdersItem into a usable row. build()
 * constructs the row and inflates holder_mddanorders_item. onViewChanged fills the view fields,
 * including the nested product ListView, and wires the title, delivery and finish clicks.
 * querenItemAsync is sent to a background executor, and both delayed methods are posted to the UI
 * thread 2000 ms later.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.wy.baihe.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderMddanOrdersItem_ extends HolderMddanOrdersItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so later calls do not inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMddanOrdersItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the row already inflated and with its view fields filled, ready for bind().
     */
    public static HolderMddanOrdersItem build(Context context) {
        HolderMddanOrdersItem_ instance = new HolderMddanOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflates into this view and then notifies the listener. The view fields are only usable
        // once this has run.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mddanorders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this instance on its own notifier, then puts back the notifier that was active
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch surfaces as a ClassCastException when the
        // result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout lacks that id. Listeners are only attached
        // to the views that were found.
        divider = hasViews.internalFindViewById(R.id.didiver);
        ordersitem = hasViews.internalFindViewById(R.id.ordersitem);
        all = hasViews.internalFindViewById(R.id.all);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvPrice = hasViews.internalFindViewById(R.id.tv_price);
        btnps = hasViews.internalFindViewById(R.id.btn_ps);
        btnwj = hasViews.internalFindViewById(R.id.btn_wj);
        tvstate = hasViews.internalFindViewById(R.id.tv_state);
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderMddanOrdersItem_.this.detail();
                }

            });
        }
        if (btnps!= null) {
            btnps.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderMddanOrdersItem_.this.ps();
                }

            });
        }
        if (btnwj != null) {
            btnwj.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderMddanOrdersItem_.this.wj();
                }

            });
        }
    }

    @Override
    void showJieItemResult() {
        // Delays the base method by 2000 ms on the main thread, where the adapter and its list may
        // be changed.
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("try")
            @Override
            public void run() {
                HolderMddanOrdersItem_.super.showJieItemResult();
            }

        }, 2000L);
    }

    @Override
    void showDeleteItemResult() {
        // Same 2000 ms main-thread delay for the delete result, which also shows a toast.
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("try")
            @Override
            public void run() {
                HolderMddanOrdersItem_.super.showDeleteItemResult();
            }

        }, 2000L);
    }

    @Override
    void querenItemAsync() {
        // Runs the network call on the BackgroundExecutor right away. A Throwable goes to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @SuppressWarnings("try")
            @Override
            public void execute() {
                try {
                    HolderMddanOrdersItem_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
