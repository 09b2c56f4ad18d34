/*
 * Builds a ready-to-use HolderProductItem row in code. The constructor registers this instance as
 * a listener on its own notifier. build() then inflates the row layout once and fires that
 * notifier, which calls onViewChanged to fill the view fields and attach the star2 click. The two
 * overrides at the end move showDeleteItemResult onto the main thread after 2000 ms and
 * deleteItemAsync onto a background executor, each running the superclass body there.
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

public final class HolderProductItem_
    extends HolderProductItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation so the layout is added to this group only once, even if
     * onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * A view made in code gets no onFinishInflate from the framework, so build() calls it itself.
     * A bare constructor leaves the layout un-inflated and the view fields unset.
     */
    public static HolderProductItem build(Context context, int flag) {
        HolderProductItem_ instance = new HolderProductItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration lands on it, then puts the
        // previous one back so an enclosing build keeps its own listener list.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: the caller's target type must match the view in the layout, or a
     * ClassCastException surfaces at the assignment.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvText02 = hasViews.internalFindViewById(R.id.text_02);
        cn01 = hasViews.internalFindViewById(R.id.cn01);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        cn03 = hasViews.internalFindViewById(R.id.cn03);
        img = hasViews.internalFindViewById(R.id.img);
        // Ids missing from the layout give null here; only star2 is null-checked, so a layout
        // without it simply gets no click handler.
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
     * Posts the superclass body to the main thread to run 2000 ms after this call, instead of
     * running it on the calling thread.
     */
    void showDeleteItemResult() {
        Runnable r = new Runnable() {


            public void run() {
                HolderProductItem_.super.showDeleteItemResult();
            }

        }
        ;
        UiThreadExecutor.runTask("", r, 2000L);
    }

    void deleteItemAsync() {
        // Returns at once; the superclass body runs later on a background thread, and any
        // Throwable it throws goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    HolderProductItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
