/*
 * Creates HolderOrdersSjItem views from code. build() constructs the view and calls
 * onFinishInflate(), which inflates holder_orderssj_item once and fires onViewChanged().
 * onViewChanged() then looks up the four text views. The layout has no click handlers or thread
 * hand-offs, so bind() can be called as soon as build() returns.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderOrdersSjItem_ extends HolderOrdersSjItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only on the first onFinishInflate() call.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersSjItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made with only the constructor has null text fields, so bind() would fail; build()
     * avoids that by inflating first.
     */
    public static HolderOrdersSjItem build(Context context) {
        HolderOrdersSjItem_ instance = new HolderOrdersSjItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderssj_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier current so the registration lands on it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong view type fails when the result is assigned.
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        tvordernum = hasViews.internalFindViewById(R.id.tv_ordernum);
        tvxiangmuname = hasViews.internalFindViewById(R.id.tv_xiangmuname);
        tvzprice = hasViews.internalFindViewById(R.id.tv_zprice);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
    }

}
