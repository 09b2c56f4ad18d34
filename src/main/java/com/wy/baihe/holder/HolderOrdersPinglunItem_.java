/*
 * Creates HolderOrdersPinglunItem views from code, loading holder_orderspinglun_item into the view
 * on the first onFinishInflate(). The view registers on its own notifier, and the notifier then
 * calls onViewChanged() to look up the text and image fields and the delete button. Deleting is
 * split across threads. deleteItemAsync() runs the superclass body through BackgroundExecutor.
 * showDeleteItemResult() posts its superclass body to the main thread with a 2000 ms delay.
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

public final class HolderOrdersPinglunItem_ extends HolderOrdersPinglunItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time when onFinishInflate() is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersPinglunItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Constructs the view and inflates it immediately, so the returned view's fields are set.
     */
    public static HolderOrdersPinglunItem build(Context context) {
        HolderOrdersPinglunItem_ instance = new HolderOrdersPinglunItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderspinglun_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only while registering, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        tvpname = hasViews.internalFindViewById(R.id.tv_pname);
        tvcomment = hasViews.internalFindViewById(R.id.tv_comment);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
        ivimg = hasViews.internalFindViewById(R.id.iv_img);
        // The button has no field, so it is held in a local variable only to attach the click
        // handler that calls delete().
        View view_btndelete = hasViews.internalFindViewById(R.id.btn_delete);
        if (view_btndelete!= null) {
        	view_btndelete.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    delete();
                }

            }
            );
        }
    }

    void showDeleteItemResult() {
        // Delayed 2000 ms and run on the main thread, where the list, adapter and toast may be
        // touched.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderOrdersPinglunItem_.super.showDeleteItemResult();
            }

        }
        , 2000L);
    }

    void deleteItemAsync() {
        // Moves the delete API call onto a background thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    HolderOrdersPinglunItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Forwards any failure to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
