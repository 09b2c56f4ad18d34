/*
 * Supplies the inflation, view binding, star2 click and threading that HolderGuanggaoRWItem
 * declares through annotations. The constructor registers the instance with its own notifier.
 * build then calls onFinishInflate, which inflates holder_guanggaorw_item once and triggers
 * onViewChanged to fill the view fields and attach the click. deleteItemAsync is overridden to run
 * the parent body on a background executor. showDeleteItemResult is overridden to run the parent
 * body on the UI thread after a 2000 ms delay.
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

public final class HolderGuanggaoRWItem_
        extends HolderGuanggaoRWItem
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderGuanggaoRWItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Only build triggers inflation before it returns the holder. An instance from the bare
     * constructor has null view fields until onFinishInflate is called.
     */
    public static HolderGuanggaoRWItem build(Context context) {
        HolderGuanggaoRWItem_ instance = new HolderGuanggaoRWItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and looks up views, so a repeated call cannot add a second
        // copy of the layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext() , R.layout.holder_guanggaorw_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The instance's notifier is made active just long enough to register this listener. The
     * previous one is then put back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast trusts the type of the receiving variable. A wrong view type fails
        // with ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        tvadtitle = hasViews.internalFindViewById(R.id.tv_adtitle);
        tvarea = hasViews.internalFindViewById(R.id.tv_area);
        tvstate = hasViews.internalFindViewById(R.id.tv_state);
        tvadmi = hasViews.internalFindViewById(R.id.tv_admi);
        tvadtype = hasViews.internalFindViewById(R.id.tv_adtype);
        tvadggfl = hasViews.internalFindViewById(R.id.tv_adggfl);
        tvadtime = hasViews.internalFindViewById(R.id.tv_adtime);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
        tvadprice = hasViews.internalFindViewById(R.id.tv_adprice);
        tvUserbanner = hasViews.internalFindViewById(R.id.userbanner);
        // star2 is looked up into a local variable only to attach the click. If the layout lacks
        // it, star2() can never be triggered.
        View star = hasViews.internalFindViewById(R.id.star2);
        if (star != null) {
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderGuanggaoRWItem_.this.star2();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Runs the parent body on the UI thread after 2000 ms, so the list change and adapter
        // refresh happen there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderGuanggaoRWItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs the parent body on the BackgroundExecutor at once. Any Throwable is passed to the
        // default uncaught exception handler instead of ending silently on the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderGuanggaoRWItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
