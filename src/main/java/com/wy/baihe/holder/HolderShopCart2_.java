/*
 * Subclass of HolderShopCart2 that inflates holder_shopcart2_item into itself, fills the parent's
 * view fields from it and moves three parent methods onto fixed threads. The constructor registers
 * this object with its own OnViewChangedNotifier. build then calls onFinishInflate, which inflates
 * the layout once and fires that notifier. This runs onViewChanged, which assigns txt_name,
 * txt_price, count, img and the md_name2, men_dian2 and shang_pin2 labels, and hooks add, reduce
 * and delete to their buttons. showProgressDialog and showDeleteItemResult post the parent's body
 * to the UI thread, while deleteItemAsync runs it on a background thread.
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

public final class HolderShopCart2_
    extends HolderShopCart2
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating so a second onFinishInflate call skips the inflate. build calls it
     * explicitly, and Android calls it again if this view is itself inflated from XML.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds only this instance as listener, so notifyViewChanged here reaches onViewChanged and no
     * other view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShopCart2_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the bare constructor: until onFinishInflate runs, every view field is
     * null and no click handler is set.
     */
    public static HolderShopCart2 build(Context context) {
        HolderShopCart2_ instance = new HolderShopCart2_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shopcart2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call goes to whichever notifier is current, so this one is swapped
        // in first and the previous one restored right after, leaving other views' registration
        // untouched.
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
        // Fields are assigned even when an id is missing from the layout (null); only the three
        // clickable views are null-checked before listeners are attached.
        txt_name = hasViews.internalFindViewById(R.id.cart_single_product_name_new);
        txt_price = hasViews.internalFindViewById(R.id.cart_single_product_price);
        count = hasViews.internalFindViewById(R.id.cart_single_product_et_num);
        img = hasViews.internalFindViewById(R.id.cart_single_product_image);
        mdname = hasViews.internalFindViewById(R.id.md_name2);
        mendian = hasViews.internalFindViewById(R.id.men_dian2);
        shangpin = hasViews.internalFindViewById(R.id.shang_pin2);
        View viewAdd = hasViews.internalFindViewById(R.id.cart_single_product_et_num_add);
        View viewRe = hasViews.internalFindViewById(R.id.cart_single_product_et_num_reduce);
        View viewDel = hasViews.internalFindViewById(R.id.img_del);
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
        // Zero delay: the dialog opens on the next UI-thread turn, so background code can call
        // this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderShopCart2_.super.showProgressDialog();
            }

        }, 0L);
    }

    @Override
    void showDeleteItemResult() {
        // Runs the parent's body on the UI thread 2000 ms after the call rather than at once.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderShopCart2_.super.showDeleteItemResult();
            }

        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // The parent's delete work runs off the UI thread with no start delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderShopCart2_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Any Throwable, checked or not, is handed to the default uncaught-exception
                    // handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
