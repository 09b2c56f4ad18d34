/*
 * A concrete HolderRushOrderdetailItem that inflates holder_orderdetail_item into itself, assigns
 * all the view fields, hooks up the star2 click and runs the two annotated methods on their
 * threads. Callers use build, which constructs the view and calls onFinishInflate at once. The
 * constructor's init_ registers this object as a listener on its own notifier. The first
 * onFinishInflate inflates the layout and fires onViewChanged through that notifier.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.baihe.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderRushOrderdetailItem_
    extends HolderRushOrderdetailItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderRushOrderdetailItem_(Context context, int pflag) {
        super(context, pflag);
        init_();
    }

    public static HolderRushOrderdetailItem build(Context context, int pflag) {
        HolderRushOrderdetailItem_ instance = new HolderRushOrderdetailItem_(context, pflag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates. Later calls, such as one from the framework, go straight
        // to the parent, so the views are not added twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderdetail_item, this);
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
        // Unchecked cast: the type the caller expects must match the real view type for that id,
        // or a ClassCastException is thrown at the assignment.
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvText02 = hasViews.internalFindViewById(R.id.text_02);
        cn01 = hasViews.internalFindViewById(R.id.cn01);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        cn03 = hasViews.internalFindViewById(R.id.cn03);
        img = hasViews.internalFindViewById(R.id.img);
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        if (view_star2 != null) {
            view_star2 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    star2();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult() {
        // Posts the parent's body to the UI thread after 2000 ms. deleteItemAsync's background
        // body calls this method, so the adapter refresh happens on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderRushOrderdetailItem_.super.showDeleteItemResult();
            }

        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs the parent's body on BackgroundExecutor's pool with no delay. Any Throwable is
        // passed to the default uncaught-exception handler instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderRushOrderdetailItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
