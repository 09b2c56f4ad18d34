/*
 * Connects HolderMdRushOrdersItem to the holder_mdrushorders_item layout and moves its annotated
 * methods onto the right threads. Construction registers the instance with its own notifier.
 * build() calls onFinishInflate, which inflates the layout once and triggers onViewChanged to
 * store every child view and attach the title, delete and pay click handlers. The two async
 * methods run the parent's API calls on a background executor, and the two result methods post the
 * parent's list updates to the UI thread after 2000 ms.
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

public final class HolderMdRushOrdersItem_ extends HolderMdRushOrdersItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMdRushOrdersItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views made in code do not get onFinishInflate from the framework, so build calls it to
     * inflate and bind before returning the row.
     */
    public static HolderMdRushOrdersItem build(Context context) {
        HolderMdRushOrdersItem_ item_ = new HolderMdRushOrdersItem_(context);
        item_.onFinishInflate();
        return item_;
    }

    private void init_() {
        // The static registration goes to whichever notifier is current, so this instance's
        // notifier is swapped in for the call and the old one put back.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public void onFinishInflate() {
        // The flag makes repeat calls skip inflation and only reach the parent's onFinishInflate.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mdrushorders_item, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Item clicks on the product ListView are not wired here; the parent's bind sets that listener
     * on each bind.
     */
    public void onViewChanged(HasViews views) {
        this.divider = views.internalFindViewById(R.id.didiver);
        this.ordersitem = views.internalFindViewById(R.id.ordersitem);
        this.all = views.internalFindViewById(R.id.all);
        this.tvTitle = views.internalFindViewById(R.id.tv_title);
        this.tvPrice = views.internalFindViewById(R.id.tv_price);
        this.btndelete = views.internalFindViewById(R.id.btn_delete);
        this.btnpay = views.internalFindViewById(R.id.btn_pay);
        this.tvstate = views.internalFindViewById(R.id.tv_state);


        // Each listener is attached only when its view exists in the layout, so a missing view is
        // skipped rather than crashing.
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HolderMdRushOrdersItem_.this.detail();
                }
            });
        }


        if (btndelete != null) {
            btndelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HolderMdRushOrdersItem_.this.delete();
                }
            });
        }


        if (btnpay != null) {
            btnpay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HolderMdRushOrdersItem_.this.pay();
                }
            });
        }
    }

    void showJieItemResult() {
        // Scheduled from the background task after the confirm-receipt request returns; the
        // parent's removal and refresh then run on the UI thread 2000 ms later.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderMdRushOrdersItem_.super.showJieItemResult();
            }
        }, 2000L);
    }

    void showDeleteItemResult() {
        // Applies the same deferral to the delete result, which also shows the toast.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderMdRushOrdersItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    void deleteItemAsync() {
        // Any Throwable from the parent's call is handed to the default uncaught-exception handler
        // of the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    HolderMdRushOrdersItem_.super.deleteItemAsync();
                    return;
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    void querenItemAsync() {
        // Runs the confirm-receipt request the same way deleteItemAsync runs the delete request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    HolderMdRushOrdersItem_.super.querenItemAsync();
                    return;
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
