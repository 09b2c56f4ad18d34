/*
 * Supplies inflated HolderGuanggaoItem rows and moves the parent's delete steps onto the right
 * threads. The constructor registers the instance with its own notifier, and build() inflates
 * holder_guanggao_item once and fires that notifier. onViewChanged() then fills the six view
 * fields and wires star2 to the confirmation dialog. deleteItemAsync() is moved to a background
 * executor and showDeleteItemResult() to the main thread with a 2000 ms delay; each then calls the
 * parent's version.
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

public final class HolderGuanggaoItem_
    extends HolderGuanggaoItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderGuanggaoItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderGuanggaoItem build(Context context) {
        HolderGuanggaoItem_ instance = new HolderGuanggaoItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_guanggao_item, this);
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
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle2 = hasViews.internalFindViewById(R.id.tv_title2);
        cn01 = hasViews.internalFindViewById(R.id.cn01);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        cn03 = hasViews.internalFindViewById(R.id.cn03);
        img = hasViews.internalFindViewById(R.id.img);
        // star2 has no field of its own; it is looked up only to attach the click handler, and if
        // the layout lacks it no handler is attached.
        View view = hasViews.internalFindViewById(R.id.star2);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderGuanggaoItem_.this.star2();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Calling super inside the task reaches the parent's body. Calling
        // this.showDeleteItemResult() there would schedule itself again in a loop.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderGuanggaoItem_.super.showDeleteItemResult();
            }
        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        // The task starts with no delay. The parent body it calls makes the network request and
        // then calls showDeleteItemResult(), which lands in the override above and is therefore
        // posted back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderGuanggaoItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Any failure, including a failed request, is handed to the default uncaught
                    // exception handler rather than being swallowed, and the delayed list update
                    // is never scheduled.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
