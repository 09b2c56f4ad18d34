/*
 * Builds a HolderJiluItem list row. The constructor registers this object with its own
 * OnViewChangedNotifier. onFinishInflate inflates holder_jilu_item into this view group once, then
 * has that notifier call onViewChanged, which fills tvowner, tvchehao and tvmodel by id. build
 * calls onFinishInflate itself, so a row made with build is ready for binding, while a row made
 * with the constructor alone has null views until onFinishInflate runs.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderJiluItem_
        extends HolderJiluItem
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate, so a repeated call adds no second copy of the layout to
     * this view group.
     */
    private boolean alreadyInflated_ = false;

    public HolderJiluItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderJiluItem build(Context context) {
        HolderJiluItem_ instance = new HolderJiluItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_jilu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this row's notifier just long enough to register the listener, then restores
        // the previous one, so the registration lands only on this row's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if an id is paired with the wrong view type, the assignment in
        // onViewChanged throws ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvowner = hasViews.internalFindViewById(R.id.tv_owner);
        tvchehao = hasViews.internalFindViewById(R.id.tv_chehao);
        tvmodel = hasViews.internalFindViewById(R.id.tv_model);
    }

}
