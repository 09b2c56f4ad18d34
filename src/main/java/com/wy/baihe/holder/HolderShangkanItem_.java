/*
 * Subclass that makes HolderShangkanItem usable. It inflates holder_shangkan_item into the holder,
 * binds the seven view fields and the delete button's click, and moves the delete flow onto the
 * right threads. build runs the constructor, where init_ registers this instance for view changes,
 * then forces onFinishInflate, which inflates once and calls onViewChanged. deleteItemAsync hands
 * the parent's API call to the background executor. showDeleteItemResult posts the parent's list
 * removal to the main thread 2000 ms later.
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

public final class HolderShangkanItem_ extends HolderShangkanItem
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShangkanItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor alone, because every view field is null until
     * onFinishInflate runs.
     */
    public static HolderShangkanItem build(Context context) {
        HolderShangkanItem_ instance = new HolderShangkanItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shangkan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration happens against this instance's notifier, swapped in briefly, and the
        // previous global notifier is restored afterwards.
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
        tvshuoming = hasViews.internalFindViewById(R.id.tv_shuoming);
        tvggti = hasViews.internalFindViewById(R.id.tv_ggti);
        tvywy = hasViews.internalFindViewById(R.id.tv_ywy);
        tvguangao = hasViews.internalFindViewById(R.id.tv_guangao);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
        tvstate = hasViews.internalFindViewById(R.id.tv_state);
        // btn_delete has no field in the parent, so it is looked up only to attach the delete
        // click; without that id the button stays inert.
        View view_delete = hasViews.internalFindViewById(R.id.btn_delete);
        if (view_delete != null) {
            view_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderShangkanItem_.this.delete();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Delays the parent's list removal by 2000 ms and runs it on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderShangkanItem_.super.showDeleteItemResult();
            }
        }, 2000);
    }

    @Override
    void deleteItemAsync() {
        // Executes the parent's API call on the background executor, and any Throwable goes to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HolderShangkanItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
