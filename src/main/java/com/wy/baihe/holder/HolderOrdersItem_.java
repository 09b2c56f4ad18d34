/*
 * Creates HolderOrdersItem views from code and wires them up. build() constructs the view, and
 * init_() registers it with its own OnViewChangedNotifier. build() then calls onFinishInflate(),
 * which inflates holder_orders_item into the view once and fires onViewChanged(). onViewChanged()
 * fills the superclass view fields and attaches click handlers to detail(), delete() and pay().
 * The four overridden methods do not run the superclass body inline. deleteItemAsync() and
 * querenItemAsync() hand it to BackgroundExecutor, and showJieItemResult() and
 * showDeleteItemResult() post it to the main thread 2000 ms later.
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

public final class HolderOrdersItem_ extends HolderOrdersItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate() call, so a second call (from build() and then the
     * framework) cannot inflate the layout twice and duplicate the children.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier; init_() registers this view on it, and notifyViewChanged() calls back
     * onViewChanged() once the layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Only build() runs onFinishInflate() for a view made in code, so instances created with the
     * bare constructor have null view fields until it is called.
     */
    public static HolderOrdersItem build(Context context) {
        HolderOrdersItem_ instance = new HolderOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this one is swapped in and the
        // previous one is put back afterwards, leaving other views being built unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched id/type surfaces as ClassCastException at the assigning
        // field, and a missing id yields null.
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        ordersitem = hasViews.internalFindViewById(R.id.ordersitem);
        all = hasViews.internalFindViewById(R.id.all);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvPrice = hasViews.internalFindViewById(R.id.tv_price);
        btndelete = hasViews.internalFindViewById(R.id.btn_delete);
        btnpay = hasViews.internalFindViewById(R.id.btn_pay);
        tvstate = hasViews.internalFindViewById(R.id.tv_state);
        // Each listener is attached only if the layout contains that id, so a layout without a
        // button leaves its action unreachable rather than crashing.
        if (ordersitem != null) {
            ordersitem.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    detail();
                }

            }
            );
        }
        if (btndelete != null) {
            btndelete.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    delete();
                }

            }
            );
        }
        if (btnpay != null) {
            btnpay.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    pay();
                }

            }
            );
        }
    }

    void showJieItemResult() {
        // Posts the superclass body to the main thread after 2000 ms, because it touches views.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderOrdersItem_.super.showJieItemResult();
            }

        }
        , 2000L);
    }

    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderOrdersItem_.super.showDeleteItemResult();
            }

        }
        , 2000L);
    }

    void deleteItemAsync() {
        // Runs the superclass body off the main thread with zero delay, which keeps the network
        // call off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    HolderOrdersItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Throwables from the task are handed to the default uncaught-exception
                    // handler, so failures are not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void querenItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    HolderOrdersItem_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
