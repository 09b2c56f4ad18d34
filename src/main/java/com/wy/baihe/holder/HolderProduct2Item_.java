/*
 * Builds a HolderProduct2Item row in code and wires it up. build() runs the constructor, which
 * registers the view for view-change callbacks, and then calls onFinishInflate. That call inflates
 * R.layout.holder_product2_item once and fires onViewChanged. onViewChanged copies the inflated
 * children into the inherited fields and routes clicks on R.id.star2 and the comment button to
 * star2() and pinglun(). The two overridden methods move the inherited delete steps onto threads:
 * deleteItemAsync runs on BackgroundExecutor, and showDeleteItemResult runs on the UI thread 2000
 * ms later.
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

public final class HolderProduct2Item_
    extends HolderProduct2Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated, and the view fields from being rebound, when
     * onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct2Item_(Context context, int flag, int flagger) {
        super(context, flag, flagger);
        init_();
    }

    public static HolderProduct2Item build(Context context, int flag, int flagger) {
        HolderProduct2Item_ instance = new HolderProduct2Item_(context, flag, flagger);
        // This call must follow the constructor, because only then is the listener registered.
        // Until it runs no layout exists and every inherited view field is still null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's own notifier in only while registering, so the listener lands on it
        // and not on a notifier another view is using. Restoring the previous one afterwards
        // leaves that other view's setup untouched.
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
        tvNum = hasViews.internalFindViewById(R.id.tv_num);
        btnpinglun = hasViews.internalFindViewById(R.id.btn_pinglun);
        img = hasViews.internalFindViewById(R.id.img);
        {
            // star2 has no field, so it is looked up locally. A layout without that id simply gets
            // no click handler.
            View view = hasViews.internalFindViewById(R.id.star2);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    public void onClick(View view) {
                        star2();
                    }

                }
                );
            }
        }
        if (btnpinglun!= null) {
            btnpinglun.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    pinglun();
                }

            }
            );
        }
    }

                void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {


                                public void run() {
                // Runs the inherited body on the main thread after the 2000 ms delay passed to
                // runTask.
                HolderProduct2Item_.super.showDeleteItemResult();
            }

        }
        , 2000L);
    }

                void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


                                public void execute() {
                try {
                    HolderProduct2Item_.super.deleteItemAsync();
                } catch (Throwable e) {
                                // Any Throwable from the inherited body goes to the default
                                // uncaught handler, so it is reported rather than dropped inside
                                // the executor.
                                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
