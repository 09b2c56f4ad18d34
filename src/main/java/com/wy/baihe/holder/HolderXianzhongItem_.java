/*
 * Subclass that completes HolderXianzhongItem. It inflates holder_xianzhong_item into itself,
 * assigns tvtitle, tvprice and cb01, and attaches click handlers for the checkbox and star2. build
 * runs the constructor, which does the parent setup first and then lets init_ register this
 * instance on its own notifier. build then calls onFinishInflate, which inflates once and fires
 * onViewChanged. deleteItemAsync is moved onto BackgroundExecutor, and showDeleteItemResult onto
 * the UI thread after 2000 ms.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.wy.baihe.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderXianzhongItem_ extends HolderXianzhongItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderXianzhongItem_(Context context) {
        // The parent constructor runs before this row is inflated, so at that point it can reach
        // only the activity's views.
        super(context);
        init_();
    }

    public static HolderXianzhongItem build(Context context) {
        HolderXianzhongItem_ instance = new HolderXianzhongItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xianzhong_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        tvprice = hasViews.internalFindViewById(R.id.tv_price);
        cb01 = hasViews.internalFindViewById(R.id.cbox);
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        // Uses a plain click listener, so cbox2 runs after the CheckBox's own click has already
        // toggled its checked state.
        if (cb01!= null) {
            cb01 .setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    cbox2();
                }

            });

        }
        // Attached only if the layout has a star2 view; that view is not stored as a field.
        if (view_star2!= null) {
            view_star2 .setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    star2();
                }

            });

        }
    }

    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderXianzhongItem_.super.showDeleteItemResult();
            }

        }, 2000L);
    }

    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    // A throwable from the parent's network call goes to the default
                    // uncaught-exception handler, and the delayed refresh is then never scheduled.
                    HolderXianzhongItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
