/*
 * Wires HolderKabaoItem to its layout and to its threads. The constructor registers this row with
 * its own OnViewChangedNotifier. onFinishInflate inflates holder_kaquan_item once and triggers
 * onViewChanged, which looks up the views and attaches the cn001 and cn002 click listeners to
 * delete and delete2. The async methods are overridden so that calls from the parent's dialog
 * handlers run the parent's body on BackgroundExecutor. The result methods run the parent's body
 * on the UI thread 2000 ms later via UiThreadExecutor.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderKabaoItem_
        extends HolderKabaoItem
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    public HolderKabaoItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }


    //以下是方法
    public static HolderKabaoItem build(Context context,final int flag) {
        HolderKabaoItem_ instance = new HolderKabaoItem_(context,flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_kaquan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is put back right after registration, so only this row's notifier
        // holds the listener.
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
        yhmoban = hasViews.internalFindViewById(R.id.yhmoban);
        yxdate = hasViews.internalFindViewById(R.id.yxdate);
        shuoming = hasViews.internalFindViewById(R.id.shuoming);
        price = hasViews.internalFindViewById(R.id.price);
        btndelete = hasViews.internalFindViewById(R.id.btn_delete);
        cn001 = hasViews.internalFindViewById(R.id.cn001);
        cn002 = hasViews.internalFindViewById(R.id.cn002);

        // Listeners are set only when the layout contains the view, so a layout without cn001 or
        // cn002 simply gets no action for it.
        if (cn001 != null) {
            cn001.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderKabaoItem_.this.delete();
                }
            });
        }
        if (cn002 != null) {
            cn002.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderKabaoItem_.this.delete2();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> response, final RetrofitError e) {
        // Wraps the parent body in a Runnable posted to the main thread with a 2000 ms delay; the
        // caller returns at once.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderKabaoItem_.super.showDeleteItemResult(response, e);
            }
        }, 2000L);
    }

    @Override
    void showDelete2ItemResult(final ApiResponse<Common> response, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderKabaoItem_.super.showDelete2ItemResult(response, e);
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs the parent body on BackgroundExecutor with no delay. The parent already catches
        // RetrofitError, so anything caught here is another failure and is handed to the thread's
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderKabaoItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void delete2ItemAsync(final String tel) {
        // tel is final so the task can capture it. Failures are routed the same way as in
        // deleteItemAsync.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderKabaoItem_.super.delete2ItemAsync(tel);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
