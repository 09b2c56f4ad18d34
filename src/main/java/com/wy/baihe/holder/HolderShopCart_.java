/*
 * Subclass of HolderShopCart that inflates holder_shopcart_item into itself and fills the parent's
 * fields, using the md_name, men_dian and shang_pin ids. Construction registers the instance with
 * a private notifier. build then calls onFinishInflate, which inflates once and triggers
 * onViewChanged to look up the views and hook add, reduce and delete to their buttons. Three
 * parent methods are wrapped: the progress dialog and delete result run on the UI thread, the
 * delete call on a background thread.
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

public final class HolderShopCart_
    extends HolderShopCart
    implements HasViews, OnViewChangedListener
{

    /**
     * Flips to true before inflate, so repeated onFinishInflate calls, from build and from XML
     * inflation, add the layout only once.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Private per instance; firing it only reaches the listener registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShopCart_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a ready view: onFinishInflate has already inflated the layout and set all view
     * fields and listeners.
     */
    public static HolderShopCart build(Context context) {
        HolderShopCart_ instance = new HolderShopCart_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shopcart_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this notifier current so registerOnViewChangedListener attaches to it,
        // then puts the earlier notifier back for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for ids not in the layout; the parent fields are set
        // regardless, so parent code reading them must allow for null.
        txt_name = hasViews.internalFindViewById(R.id.cart_single_product_name_new);
        mdname = hasViews.internalFindViewById(R.id.md_name);
        mendian = hasViews.internalFindViewById(R.id.men_dian);
        shangpin = hasViews.internalFindViewById(R.id.shang_pin);
        txt_price = hasViews.internalFindViewById(R.id.cart_single_product_price);
        count = hasViews.internalFindViewById(R.id.cart_single_product_et_num);
        img = hasViews.internalFindViewById(R.id.cart_single_product_image);
        View viewAdd = hasViews.internalFindViewById(R.id.cart_single_product_et_num_add);
        View viewRe = hasViews.internalFindViewById(R.id.cart_single_product_et_num_reduce);
        View viewDel = hasViews.internalFindViewById(R.id.img_del);
        // Clicks call the parent's add, reduce and delete; a missing button simply gets no
        // listener.
        if (viewAdd!= null) {
            viewAdd.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    add();
                }

            });
        }
        if (viewRe!= null) {
            viewRe.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    reduce();
                }

            });
        }
        if (viewDel!= null) {
            viewDel.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    delete();
                }

            });
        }
    }

    @Override
    void showProgressDialog() {
        // Posts with 0 ms delay, so the parent's dialog code always runs on the UI thread whatever
        // thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderShopCart_.super.showProgressDialog();
            }

        }, 0L);
    }

    @Override
    void showDeleteItemResult() {
        // Delayed 2000 ms on the UI thread; the call returns immediately.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderShopCart_.super.showDeleteItemResult();
            }

        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs the parent's deletion immediately on a background worker, returning to the caller
        // at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderShopCart_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Routes every failure from the background body to the thread's default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
