/*
 * Creates HolderChexianItem rows ready for binding. The constructor registers the instance with
 * its own view-change notifier. build() then inflates holder_chexian into the row once and fires
 * that notifier, and onViewChanged() copies the tv_title, tv_summary and img views into the
 * parent's fields. The parent's bind() dereferences those fields, so it must only run on an
 * instance that build() has produced or that has otherwise been inflated.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderChexianItem_
    extends HolderChexianItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderChexianItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderChexianItem build(Context context) {
        HolderChexianItem_ instance = new HolderChexianItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_chexian, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this instance's own one only long enough to
        // register the listener, then restored, so registrations made elsewhere stay on their
        // previous notifier.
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
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        tvsummary = hasViews.internalFindViewById(R.id.tv_summary);
        img = hasViews.internalFindViewById(R.id.img);
    }

}
