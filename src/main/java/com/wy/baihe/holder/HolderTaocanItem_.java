/*
 * Subclass of HolderTaocanItem that passes the store id and name through and inflates
 * holder_taocan_item into itself. It assigns the five parent view fields and routes clickview taps
 * to click. build creates the instance, which registers it with its own notifier, then calls
 * onFinishInflate to inflate once and fire that notifier.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderTaocanItem_
    extends HolderTaocanItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflate so later onFinishInflate calls skip inflating.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderTaocanItem_(Context context, int mendianId, String mendianName) {
        super(context, mendianId, mendianName);
        init_();
    }

    /**
     * Store id and name go to the parent unchanged; views are bound before return.
     */
    public static HolderTaocanItem build(Context context, int mendianId, String mendianName) {
        HolderTaocanItem_ instance = new HolderTaocanItem_(context, mendianId, mendianName);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_taocan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current static notifier is swapped for this one during registration, then restored.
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
        tvbeizhu1 = hasViews.internalFindViewById(R.id.tv_beizhu1);
        tvprice1 = hasViews.internalFindViewById(R.id.tv_price1);
        tvname = hasViews.internalFindViewById(R.id.tv_name);
        image1 = hasViews.internalFindViewById(R.id.img1);
        mo1 = hasViews.internalFindViewById(R.id.mo1);
        // A layout without clickview leaves the cell unclickable rather than failing.
        View view_click = hasViews.internalFindViewById(R.id.clickview);
        if (view_click!= null) {
            view_click.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    click();
                }

            });
        }
    }

}
