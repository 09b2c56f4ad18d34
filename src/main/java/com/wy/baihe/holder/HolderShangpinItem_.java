/*
 * Concrete subclass of HolderShangpinItem that inflates the layout, looks up the annotated views
 * and attaches the click listeners. It also reroutes the background and UI-thread methods through
 * AndroidAnnotations' executors. build creates an instance and forces inflation. init_ registers
 * the instance with its own OnViewChangedNotifier, and the first onFinishInflate inflates the
 * layout and notifies it, which runs onViewChanged to fill the view fields. Each overridden async
 * method queues the superclass body on BackgroundExecutor, and each result method posts the
 * superclass body to the UI thread after a fixed delay.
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

public final class HolderShangpinItem_ extends HolderShangpinItem
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation. build calls onFinishInflate directly, so any later call goes
     * straight to the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShangpinItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Create holders through build: the constructor alone leaves the view fields null until
     * onFinishInflate runs.
     */
    public static HolderShangpinItem build(Context context) {
        HolderShangpinItem_ instance = new HolderShangpinItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shangpin_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one so that registration goes to it, then
        // restores the previous notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the target field's type decides T, so a view of the wrong type fails at
        // the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the fields first, then attaches each listener only if its view exists in the
        // inflated layout.
        ettitle = hasViews.internalFindViewById(R.id.et_title);
        etprice = hasViews.internalFindViewById(R.id.et_price);
        btsj = hasViews.internalFindViewById(R.id.bt_sj);
        tvmod = hasViews.internalFindViewById(R.id.tv_mod);
        btdel = hasViews.internalFindViewById(R.id.bt_del);

        if (tvmod != null) {
            tvmod.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderShangpinItem_.this.mod();
                }
            });
        }
        if (btdel != null) {
            btdel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderShangpinItem_.this.delete();
                }
            });
        }
        if (btsj != null) {
            btsj.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderShangpinItem_.this.sj();
                }
            });
        }
    }

    @Override
    void showModItemResult(final ApiResponse<Common> response, final RetrofitError e) {
        // Posts the superclass body to the UI thread after 1000 ms, the delay declared on the
        // superclass method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderShangpinItem_.super.showModItemResult(response, e);
            }
        }, 1000L);
    }

    @Override
    void showSjItemResult(final ApiResponse<Common> response, final RetrofitError e) {
        // Same posting, with a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderShangpinItem_.super.showSjItemResult(response, e);
            }
        }, 2000L);
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> response, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderShangpinItem_.super.showDeleteItemResult(response, e);
            }
        }, 2000L);
    }

    @Override
    void modItemAsync() {
        // The task has an empty id, no delay and an empty serial. The superclass body runs off the
        // UI thread, so its blocking Retrofit call does not stall the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderShangpinItem_.super.modItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void sjItemAsync() {
        // Same routing, so sjItemAsync's flag toggle happens on the executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderShangpinItem_.super.sjItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void deleteItemAsync() {
        // The body reads deleting, which the dialog set on the UI thread before this task was
        // queued.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderShangpinItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
