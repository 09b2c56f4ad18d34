/*
 * Creates HolderPinglunListItem views from code, inflating holder_pinglunlist_item once on the
 * first onFinishInflate() and then firing onViewChanged(). onViewChanged() looks up the name,
 * comment and image views and makes the delete button call delete(). The delete path is split
 * across threads. deleteItemAsync() runs the superclass API call through BackgroundExecutor.
 * showDeleteItemResult() posts the superclass list update to the main thread after 2000 ms.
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

public final class HolderPinglunListItem_ extends HolderPinglunListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set once inflation has happened, so a later onFinishInflate() skips inflating and notifying.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderPinglunListItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Constructs and inflates in one step, so the returned view is ready for bind().
     */
    public static HolderPinglunListItem build(Context context) {
        HolderPinglunListItem_ instance = new HolderPinglunListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_pinglunlist_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the current notifier, so this instance's notifier is swapped in and
        // the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        tvuname = hasViews.internalFindViewById(R.id.tv_uname);
        tvcomment = hasViews.internalFindViewById(R.id.tv_comment);
        ivimg = hasViews.internalFindViewById(R.id.iv_img);
        // Looked up only to attach the click handler; a layout without this id leaves delete()
        // unreachable instead of crashing.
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
        // Runs the list removal and toast on the main thread after 2000 ms.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                HolderPinglunListItem_.super.showDeleteItemResult();
            }

        }
        , 2000L);
    }

    void deleteItemAsync() {
        // Runs the delete API call on a background thread with zero delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    HolderPinglunListItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Failures are passed to the default uncaught-exception handler rather than
                    // swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
