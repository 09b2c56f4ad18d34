/*
 * Subclass that turns the annotated holder into a working view. It inflates holder_rushorders_item
 * into itself, fills the @ViewById fields, attaches the @Click listeners, and reroutes the
 * background and delayed UI methods onto executors. Setup runs in this order: build calls the
 * constructor, init_ registers this instance as a view-change listener, then onFinishInflate
 * inflates the layout and notifies, which runs onViewChanged. Each overridden async method
 * schedules a task that calls the parent's body, so the parent's logic runs unchanged on the
 * chosen thread.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderRushOrdersItem_ extends HolderRushOrdersItem
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation, so a later onFinishInflate call does not add a second copy of
     * the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderRushOrdersItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Factory to use instead of the constructor alone, because views and listeners stay null until
     * onFinishInflate runs here.
     */
    public static HolderRushOrdersItem build(Context context) {
        HolderRushOrdersItem_ instance = new HolderRushOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_rushorders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only while registering, so the listener lands on this
        // instance's notifier. The previous global notifier is then restored for whatever else is
        // being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up by id in the inflated layout. A missing id leaves the field null
        // and skips its click listener below.
        divider = hasViews.internalFindViewById(R.id.didiver);
        ordersitem = hasViews.internalFindViewById(R.id.ordersitem);
        all = hasViews.internalFindViewById(R.id.all);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvPrice = hasViews.internalFindViewById(R.id.tv_price);
        btndelete = hasViews.internalFindViewById(R.id.btn_delete);
        btnpay = hasViews.internalFindViewById(R.id.btn_pay);
        tvstate = hasViews.internalFindViewById(R.id.tv_state);
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderRushOrdersItem_.this.detail();
                }
            });
        }
        if (btndelete != null) {
            btndelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderRushOrdersItem_.this.delete();
                }
            });
        }
        if (btnpay != null) {
            btnpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderRushOrdersItem_.this.pay();
                }
            });
        }
    }

    @Override
    void showJieItemResult() {
        // Runs the parent's removal on the main thread after 2000 ms; the empty string is the task
        // id argument.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderRushOrdersItem_.super.showJieItemResult();
            }
        }, 2000);
    }

    @Override
    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderRushOrdersItem_.super.showDeleteItemResult();
            }
        }, 2000);
    }

    @Override
    void deleteItemAsync() {
        // The parent's delete call runs on the background executor with no delay. Any Throwable is
        // handed to the default uncaught-exception handler, so failures reach the app-wide
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HolderRushOrdersItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void querenItemAsync() {
        // Same background dispatch, used for the confirm-receipt call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HolderRushOrdersItem_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
