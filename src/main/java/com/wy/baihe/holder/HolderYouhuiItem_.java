/*
 * Subclass that completes HolderYouhuiItem. It inflates holder_youhui_item into itself, assigns
 * the six view fields, and wires btn_delete to delete. build runs the constructor, where init_
 * registers the instance on its own notifier, and then onFinishInflate, which inflates once and
 * fires onViewChanged. deleteItemAsync runs the parent's server call through BackgroundExecutor,
 * and showDeleteItemResult runs the parent's list removal on the UI thread after 2000 ms.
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

public final class HolderYouhuiItem_ extends HolderYouhuiItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderYouhuiItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderYouhuiItem build(Context context) {
        HolderYouhuiItem_ instance = new HolderYouhuiItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_youhui_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        // The view with id didiver is stored in the divider field.
        divider = hasViews.internalFindViewById(R.id.didiver);
        yhmoban = hasViews.internalFindViewById(R.id.yhmoban);
        yxdate = hasViews.internalFindViewById(R.id.yxdate);
        shuoming = hasViews.internalFindViewById(R.id.shuoming);
        price = hasViews.internalFindViewById(R.id.price);
        btndelete = hasViews.internalFindViewById(R.id.btn_delete);
        // Without a btn_delete view in the layout no handler is attached, and delete is never
        // reached from a tap.
        if (btndelete!= null) {
            btndelete .setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    delete();
                }

            });

        }
    }

    void showDeleteItemResult() {
        // The 2000 ms delay and the UI thread both apply before the parent removes deleting from
        // list.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderYouhuiItem_.super.showDeleteItemResult();
            }

        }, 2000L);
    }

    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    // A throwable from delpinglun goes to the default uncaught-exception handler,
                    // so the row is then not removed from list.
                    HolderYouhuiItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
