/*
 * Ties HolderProductMdCangItem to its layout and threads. The constructor registers this instance
 * with its own notifier. build() inflates holder_productmdcang_item once and fires that notifier,
 * and onViewChanged then fills the view fields and routes tv_delete clicks to delete(). The
 * overrides send deleteItemAsync to a background executor and showDeleteItemResult to the main
 * thread after 2000 ms, each running the superclass body there.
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

public final class HolderProductMdCangItem_
    extends HolderProductMdCangItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation: later onFinishInflate calls skip the inflate and only run the superclass
     * method.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductMdCangItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * The superclass constructor casts context to Activity, so the context passed here must be
     * one.
     */
    public static HolderProductMdCangItem build(Context context, int flag) {
        HolderProductMdCangItem_ instance = new HolderProductMdCangItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productmdcang_item, this);
            // Firing after the inflate is what assigns the view fields; calling bind() before this
            // point would hit null views.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this instance's notifier; the previous notifier is restored right
        // after so other views under construction are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatch with the real view type fails only at the assignment in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvbrand = hasViews.internalFindViewById(R.id.tv_brand);
        tvdelete = hasViews.internalFindViewById(R.id.tv_delete);
        tvText02 = hasViews.internalFindViewById(R.id.text_02);
        select = hasViews.internalFindViewById(R.id.tv_select);
        cn01 = hasViews.internalFindViewById(R.id.cn01);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        img = hasViews.internalFindViewById(R.id.img);
        // tv_delete is looked up twice, once for the tvdelete field and once to attach the click.
        View view_delete = hasViews.internalFindViewById(R.id.tv_delete);
        if (view_delete != null) {
            view_delete.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    delete();
                }
            });
        }
    }

    /**
     * Called from the background task; the post moves the list removal and adapter refresh onto
     * the main thread, 2000 ms later.
     */
    void showDeleteItemResult() {
        Runnable r = new Runnable() {


            public void run() {
                HolderProductMdCangItem_.super.showDeleteItemResult();
            }

        }
        ;
        UiThreadExecutor.runTask("", r, 2000L);
    }

    void deleteItemAsync() {
        // Each call queues one task with no delay, matching the one entry delete() added to
        // pendingDeletes; any Throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    HolderProductMdCangItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
