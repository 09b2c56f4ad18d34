/*
 * Subclass that completes HolderXiangmuItem. It inflates holder_xiangmu_item into itself, assigns
 * the three text-view fields, wires the star2 view to star2, and moves the two delete steps onto
 * their threads. build constructs the instance and immediately calls onFinishInflate; init_ in the
 * constructor registers the instance on its own notifier, so inflation triggers onViewChanged.
 * deleteItemAsync hands the parent's network call to BackgroundExecutor, and showDeleteItemResult
 * posts the parent's adapter refresh to the UI thread with a 2000 ms delay.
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

public final class HolderXiangmuItem_ extends HolderXiangmuItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderXiangmuItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderXiangmuItem build(Context context) {
        HolderXiangmuItem_ instance = new HolderXiangmuItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xiangmu_item, this);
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
        tvsubtitle = hasViews.internalFindViewById(R.id.tv_subtitle);
        tvprice = hasViews.internalFindViewById(R.id.tv_price);
        // star2 is not kept as a field, and the click listener is attached only if the layout
        // contains that id; otherwise taps on it do nothing.
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        if (view_star2!= null) {
            view_star2 .setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    star2();
                }

            });

        }
    }

    void showDeleteItemResult() {
        // Waits 2000 ms, then runs the parent body on the UI thread, where adapter calls are
        // allowed.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderXiangmuItem_.super.showDeleteItemResult();
            }

        }, 2000L);
    }

    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                // A throwable from the parent's network call is handed to the default
                // uncaught-exception handler, and the parent's delayed refresh is then never
                // scheduled.
                try {
                    HolderXiangmuItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
