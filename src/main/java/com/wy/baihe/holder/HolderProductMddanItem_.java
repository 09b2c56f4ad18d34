/*
 * Ties HolderProductMddanItem to its layout and threads. The constructor passes f and oid up and
 * registers this instance with its own notifier. build() inflates holder_productmddan_item once
 * and fires the notifier so onViewChanged fills the view fields and routes star2 clicks to
 * star2(). The overrides run deleteItemAsync on a background executor and showDeleteItemResult on
 * the main thread after 2000 ms.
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

public final class HolderProductMddanItem_
    extends HolderProductMddanItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductMddanItem_(Context context, int f, int oid) {
        super(context, f, oid);
        // Runs after the superclass constructor and its field initializers, so the listener is
        // registered before any inflate.
        init_();
    }

    /**
     * Views made in code get no framework onFinishInflate, so build() triggers it; use it instead
     * of the bare constructor.
     */
    public static HolderProductMddanItem build(Context context, int f, int oid) {
        HolderProductMddanItem_ instance = new HolderProductMddanItem_(context, f, oid);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        // Ensures a single inflate per instance even if onFinishInflate is called again.
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productmddan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this instance's notifier only, then restores whichever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvNum = hasViews.internalFindViewById(R.id.tv_num);
        img = hasViews.internalFindViewById(R.id.img);
        // If the layout has no star2, the lookup gives null and no click is attached, so star2()
        // is never reached.
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        if (view_star2 != null) {
            view_star2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    star2();
                }
            });
        }
    }

    /**
     * Defers the adapter refresh to the main thread 2000 ms after the background call finishes.
     */
    void showDeleteItemResult() {
        Runnable r = new Runnable() {


            public void run() {
                HolderProductMddanItem_.super.showDeleteItemResult();
            }

        }
        ;
        UiThreadExecutor.runTask("", r, 2000L);
    }

    void deleteItemAsync() {
        // Queues the superclass body with no delay; any Throwable it throws is handed to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    HolderProductMddanItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
