/*
 * Supplies the inflation, view binding, click handling and threading that HolderGuanggaoMyItem
 * declares through annotations. build creates the instance, and the constructor registers it as a
 * view-change listener. build then calls onFinishInflate, which inflates the layout once and
 * notifies the listener so onViewChanged can look up every view field and attach the delete click.
 * deleteItemAsync is overridden to run the parent body on a background executor.
 * showDeleteItemResult is overridden to run the parent body on the UI thread after 2000 ms.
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

public final class HolderGuanggaoMyItem_
        extends HolderGuanggaoMyItem
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderGuanggaoMyItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Create holders through build rather than the constructor, because only build triggers
     * inflation. A holder made with the bare constructor keeps null view fields until something
     * calls onFinishInflate.
     */
    public static HolderGuanggaoMyItem build(Context context) {
        HolderGuanggaoMyItem_ instance = new HolderGuanggaoMyItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes only the first call inflate the layout and look up views, so repeated
        // calls do not add a second copy of the children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext() , R.layout.holder_guanggaomy_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, after the views are in place.
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is active only while registering, so the listener is attached
        // to onViewChangedNotifier_. The notifier that was active before is then restored for
        // other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast trusts the target type. If a layout view does not match its field
        // type, a ClassCastException is thrown at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        tvadtitle = hasViews.internalFindViewById(R.id.tv_adtitle);
        tvstate = hasViews.internalFindViewById(R.id.tv_state);
        tvadmi = hasViews.internalFindViewById(R.id.tv_admi);
        tvadtype = hasViews.internalFindViewById(R.id.tv_adtype);
        tvadggfl = hasViews.internalFindViewById(R.id.tv_adggfl);
        tvadtime = hasViews.internalFindViewById(R.id.tv_adtime);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
        tvadprice = hasViews.internalFindViewById(R.id.tv_adprice);
        btndelete = hasViews.internalFindViewById(R.id.btn_delete);
        tvUserbanner = hasViews.internalFindViewById(R.id.userbanner);
        // If the layout has no btn_delete, btndelete stays null and no click handler is attached,
        // so deleteorder can never run.
        if (btndelete != null) {
            btndelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderGuanggaoMyItem_.this.deleteorder();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Waits 2000 ms, then runs the parent body on the UI thread, where the list change and
        // adapter refresh belong.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderGuanggaoMyItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs the parent body on the BackgroundExecutor with no delay. Any Throwable, including a
        // failed network call, goes to the default uncaught exception handler rather than being
        // lost on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderGuanggaoMyItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
