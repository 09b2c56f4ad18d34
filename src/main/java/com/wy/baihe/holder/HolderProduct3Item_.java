/*
 * Creates a HolderProduct3Item row in code. The constructor registers the view for view-change
 * callbacks, and build() then calls onFinishInflate, which inflates R.layout.holder_product3_item
 * once and triggers onViewChanged. onViewChanged fills the inherited widget fields and sends taps
 * on tv_select to select() and taps on star2 to star2(). The overrides of deleteItemAsync and
 * showDeleteItemResult keep the base logic but run it on a background thread and on the UI thread
 * after a 2000 ms delay.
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

public final class HolderProduct3Item_
    extends HolderProduct3Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a repeated call skips the inflate and the rebinding.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct3Item_(Context context, int flag, int flagger) {
        super(context, flag, flagger);
        init_();
    }

    public static HolderProduct3Item build(Context context, int flag, int flagger) {
        HolderProduct3Item_ instance = new HolderProduct3Item_(context, flag, flagger);
        // Without this call the layout is never inflated, and bind would hit null widget fields.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product3_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers through a temporarily installed notifier so only this instance's notifier
        // holds the listener, then puts the previous static notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvbrand = hasViews.internalFindViewById(R.id.tv_brand);
        tvText02 = hasViews.internalFindViewById(R.id.text_02);
        select = hasViews.internalFindViewById(R.id.tv_select);
        cn01 = hasViews.internalFindViewById(R.id.cn01);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        img = hasViews.internalFindViewById(R.id.img);
        // star2 is not kept as a field; it is looked up only to attach its handler, which is
        // skipped if the layout lacks that id.
        View view = hasViews.internalFindViewById(R.id.star2);
        // Hooks the stored select field, so taps reach select() and post the bound item's event.
        if (select!= null) {
            select.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    select();
                }

            }
            );
        }
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    star2();
                }

            }
            );
        }
    }

                /**
                 * Posts the base refresh to the main thread with a 2000 ms delay instead of
                 * running it on the calling background thread.
                 */
                void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {


                                public void run() {
                HolderProduct3Item_.super.showDeleteItemResult();
            }

        }
        , 2000L);
    }

                void deleteItemAsync() {
        // Moves the base delete request onto BackgroundExecutor, keeping the network call off the
        // UI thread that handled the dialog click.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


                                public void execute() {
                try {
                    HolderProduct3Item_.super.deleteItemAsync();
                } catch (Throwable e) {
                                // Reports failures through the default uncaught handler rather
                                // than letting them disappear in the executor.
                                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
