/*
 * Subclass of HolderSing2Item that inflates holder_sing2_item once and assigns tvname and img from
 * it. It also routes clicks on dianji to the parent's handler and defers showDeleteItemResult to
 * the UI thread. build constructs the instance, which registers it with a private notifier, then
 * calls onFinishInflate to inflate and fire that notifier.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderSing2Item_
    extends HolderSing2Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps onFinishInflate from inflating a second copy of the layout when called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderSing2Item_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views and the click handler exist only after onFinishInflate, which this calls before
     * returning.
     */
    public static HolderSing2Item build(Context context) {
        HolderSing2Item_ instance = new HolderSing2Item_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_sing2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets the current static notifier, so this one is swapped in and the old
        // one restored.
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
        tvname = hasViews.internalFindViewById(R.id.tv_name);
        img = hasViews.internalFindViewById(R.id.img);
        // If dianji is absent from the layout no listener is attached and taps do nothing.
        View view_dianji = hasViews.internalFindViewById(R.id.dianji);
        if (view_dianji!= null) {
            view_dianji.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    dianji();
                }

            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Adapter refresh runs on the UI thread 2000 ms after the call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderSing2Item_.super.showDeleteItemResult();
            }

        }, 2000L);
    }

}
