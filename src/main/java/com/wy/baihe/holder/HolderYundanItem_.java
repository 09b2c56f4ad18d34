/*
 * Builds a HolderYundanItem whose child views come from the holder_yundan_item layout, inflated
 * into the instance itself. build runs the constructor, which registers the instance on its own
 * notifier, and then calls onFinishInflate, which inflates once and notifies so that onViewChanged
 * can look up the divider view.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderYundanItem_ extends HolderYundanItem
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so that later onFinishInflate calls do not add the layout a
     * second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderYundanItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderYundanItem build(Context context) {
        HolderYundanItem_ instance = new HolderYundanItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_yundan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier only while registering, then restores the previous one so
     * other views being built are unaffected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
            .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
    }

}
