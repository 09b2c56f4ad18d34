/*
 * Subclass of HolderAddressItem that inflates the row layout, binds the three text views and
 * attaches click listeners that call mod and delete. It also reroutes the two delete steps:
 * deleteItemAsync goes to a background executor, and showDeleteItemResult runs on the main thread
 * after 2000 ms. Use build() to get a working row, because the constructor only registers with
 * this view's notifier. Inflation happens in onFinishInflate and is guarded so it runs only once.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Address;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderAddressItem_
    extends HolderAddressItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops repeated onFinishInflate calls from inflating the layout again and adding duplicate
     * children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderAddressItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderAddressItem build(Context context) {
        HolderAddressItem_ instance = new HolderAddressItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_address_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        order_receiver_name_content = hasViews.internalFindViewById(R.id.order_receiver_name_content);
        order_receiver_mobile_content = hasViews.internalFindViewById(R.id.order_receiver_mobile_content);
        order_receiver_addr_content = hasViews.internalFindViewById(R.id.order_receiver_addr_content);
        // The buttons stay in locals rather than fields; their only use is the click wiring below.
        View view_mod = hasViews.internalFindViewById(R.id.btn_mod);
        View view_delete = hasViews.internalFindViewById(R.id.btn_delete);
        if (view_mod!= null) {
            view_mod.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderAddressItem_.this.mod();
                }

            }
            );
        }
        if (view_delete!= null) {
            view_delete.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderAddressItem_.this.delete();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Address> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderAddressItem_.super.showDeleteItemResult(ar, e);
            }

        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Called from the dialog's click handler on the main thread, so the API call moves off
        // that thread. A Throwable from the parent body goes to the default uncaught-exception
        // handler instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderAddressItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
