/*
 * Builds a ready HolderOrderdetailItem and supplies its threading. build constructs the holder and
 * calls onFinishInflate, which inflates holder_orderdetail_item once. onViewChanged then binds
 * each view field and routes clicks on star2 to star2(). deleteItemAsync is overridden to run the
 * parent's body on BackgroundExecutor, and showDeleteItemResult to post the parent's body to the
 * main thread 2000 ms later. As a result, the delete request runs off the UI thread and the
 * adapter refresh runs on it.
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

import retrofit.RetrofitError;

public final class HolderOrderdetailItem_ extends HolderOrderdetailItem implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrderdetailItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderOrderdetailItem build(Context context, int flag) {
        HolderOrderdetailItem_ instance = new HolderOrderdetailItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderdetail_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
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
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvText02 = hasViews.internalFindViewById(R.id.text_02);
        cn01 = hasViews.internalFindViewById(R.id.cn01);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        cn03 = hasViews.internalFindViewById(R.id.cn03);
        img = hasViews.internalFindViewById(R.id.img);
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        // If the layout has no star2 view, no click listener is set and star2() is not reached by
        // a click.
        if (view_star2 != null) {
            view_star2.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HolderOrderdetailItem_.this.star2();
                        }
                    });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // super is named explicitly so that the parent's body runs; calling the method
                // without it would reach this override and post again.
                HolderOrderdetailItem_.super.showDeleteItemResult(e);
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // As with the UI-thread override, super is required here, or the call would
                    // queue another background task instead of doing the work.
                    HolderOrderdetailItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Any Throwable, including an unchecked one the parent does not catch, goes to
                    // the thread's default uncaught handler instead of ending silently inside the
                    // executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
