/*
 * Wires HolderProduct001Item to its layout. The constructor registers this object as a listener on
 * its own notifier. build then calls onFinishInflate, which inflates holder_product001_item into
 * this view once and fires the notifier. That makes onViewChanged look up every annotated view and
 * attach the cn04 click. Holders must come from build, or have onFinishInflate run, before bind;
 * until then the view fields are null.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderProduct001Item_ extends HolderProduct001Item implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when build has already called onFinishInflate and the
     * framework calls it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct001Item_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Returns a holder whose child views already exist, so bind can be called at once.
     */
    public static HolderProduct001Item build(Context context, int flag) {
        HolderProduct001Item_ instance = new HolderProduct001Item_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates the layout and fills the fields; later calls go straight to
        // the parent's onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product001_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static registration below attaches to it, then
        // restores the previous global notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A caller asking for the wrong view type fails with a ClassCastException
        // at the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvText02 = hasViews.internalFindViewById(R.id.text_02);
        cn01 = hasViews.internalFindViewById(R.id.cn01);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        cn03 = hasViews.internalFindViewById(R.id.cn03);
        cn04 = hasViews.internalFindViewById(R.id.cn04);
        time = hasViews.internalFindViewById(R.id.tv_time);
        img = hasViews.internalFindViewById(R.id.img);
        img001 = hasViews.internalFindViewById(R.id.img001);
        // If the layout has no cn04 the lookup returns null, and the click is simply not wired.
        if (cn04 != null) {
            cn04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderProduct001Item_.this.cn4();
                }
            });
        }
    }

}
