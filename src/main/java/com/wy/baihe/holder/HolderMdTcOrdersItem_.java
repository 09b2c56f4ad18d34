/*
 * AndroidAnnotations subclass that makes HolderMdTcOrdersItem work. build() constructs the row and
 * inflates its layout. onViewChanged fills the view fields and attaches the finish-button and
 * title click listeners. The overrides of querenItemAsync and showJieItemResult move those calls
 * onto a background executor and onto the UI thread 2000 ms later. The notifier registered in the
 * constructor is what calls onViewChanged once inflation finishes.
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

public final class HolderMdTcOrdersItem_ extends HolderMdTcOrdersItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice, because onFinishInflate is reached from build()
     * and may also be reached from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMdTcOrdersItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calling onFinishInflate here inflates the layout and fills the view fields before the holder
     * is returned, so bind() can be called at once.
     */
    public static HolderMdTcOrdersItem build(Context context) {
        HolderMdTcOrdersItem_ instance = new HolderMdTcOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The first pass inflates the layout into this view and notifies the listener. Later calls
        // go straight to the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mdtcorders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is active only while the listener registers. The previously
        // active notifier is then restored for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with a ClassCastException at
        // the field assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the layout has no view with that id. That is why listeners are
        // only attached after a null check.
        divider = hasViews.internalFindViewById(R.id.didiver);
        ordersitem = hasViews.internalFindViewById(R.id.ordersitem);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvPrice = hasViews.internalFindViewById(R.id.tv_price);
        btnwj = hasViews.internalFindViewById(R.id.btn_wj);
        tvtcname = hasViews.internalFindViewById(R.id.tv_tcname);
        tvmdname = hasViews.internalFindViewById(R.id.tv_mdname);
        tvmdimg = hasViews.internalFindViewById(R.id.tv_mdimg);
        tvtcimg = hasViews.internalFindViewById(R.id.tv_tcimg);
        tvstate = hasViews.internalFindViewById(R.id.tv_state);
        if (btnwj != null) {
            btnwj.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderMdTcOrdersItem_.this.wj();
                }

            });
        }
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderMdTcOrdersItem_.this.detail();
                }

            });
        }
    }

    @Override
    void showJieItemResult() {
        // Posts the base method to the main thread to run 2000 ms later, so the list change
        // happens on the UI thread that owns the adapter.
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("try")
            @Override
            public void run() {
                HolderMdTcOrdersItem_.super.showJieItemResult();
            }

        }, 2000L);
    }

    @Override
    void querenItemAsync() {
        // Runs the base method on the BackgroundExecutor with no delay. Any Throwable is handed to
        // the default uncaught-exception handler instead of ending silently in the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @SuppressWarnings("try")
            @Override
            public void execute() {
                try {
                    HolderMdTcOrdersItem_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
