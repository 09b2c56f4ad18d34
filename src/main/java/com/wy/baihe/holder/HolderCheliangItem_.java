/*
 * Builds HolderCheliangItem rows ready for use. The constructor registers the instance as a
 * listener on a view-change notifier of its own. build() then inflates holder_cheliang_item into
 * the row and fires that notifier, and onViewChanged() looks up the tv_owner, tv_chehao and
 * tv_model views and stores them in the inherited fields. Callers should get instances through
 * build(), because those fields stay null until the first onFinishInflate().
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderCheliangItem_
    extends HolderCheliangItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate() so that a later call of the same method cannot add a
     * second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderCheliangItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderCheliangItem build(Context context) {
        HolderCheliangItem_ instance = new HolderCheliangItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_cheliang_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvowner = hasViews.internalFindViewById(R.id.tv_owner);
        tvchehao = hasViews.internalFindViewById(R.id.tv_chehao);
        tvmodel = hasViews.internalFindViewById(R.id.tv_model);
    }

}
