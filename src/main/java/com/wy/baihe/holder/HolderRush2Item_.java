/*
 * A concrete HolderRush2Item that inflates holder_product2_item into itself, assigns the view
 * fields, wires the star2 and review-button clicks, and moves the two annotated methods onto their
 * threads. build constructs the view and calls onFinishInflate. That call inflates the layout once
 * and triggers onViewChanged through the notifier registered in the constructor. deleteItemAsync
 * hands the parent's body to BackgroundExecutor, and showDeleteItemResult posts the parent's body
 * to the UI thread after 2000 ms. As a result, the network call runs off the UI thread and the
 * adapter refresh runs on it.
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

public final class HolderRush2Item_
    extends HolderRush2Item
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderRush2Item_(Context context,int f) {
        super(context,f);
        init_();
    }

    public static HolderRush2Item build(Context context,int f) {
        HolderRush2Item_ instance = new HolderRush2Item_(context,f);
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
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvNum = hasViews.internalFindViewById(R.id.tv_num);
        btnpinglun = hasViews.internalFindViewById(R.id.btn_pinglun);
        img = hasViews.internalFindViewById(R.id.img);
        // star2 has no field, so it is looked up locally. The null checks let the layout leave out
        // star2 or the review button without crashing.
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        if (view_star2!= null) {
            view_star2 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    star2();
                }

            }
            );
        }
        if (btnpinglun!= null) {
            btnpinglun .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    pinglun();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Calls the parent's body, not this override, so the delayed task does not
                // schedule itself again.
                HolderRush2Item_.super.showDeleteItemResult();
            }

        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderRush2Item_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // An exception from the background call goes to the thread's default
                    // uncaught-exception handler instead of being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
