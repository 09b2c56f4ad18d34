/*
 * Subclass of HolderBannerItem that inflates the banner layout into itself once and binds the img
 * field. build() passes the flag to the parent constructor and then triggers inflation. Without
 * that step img stays null and bind would fail on it.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderBannerItem_
    extends HolderBannerItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes repeated onFinishInflate calls skip inflation and binding after the first.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderBannerItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderBannerItem build(Context context, int flag) {
        HolderBannerItem_ instance = new HolderBannerItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_banner_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The only lookup; unlike the other rows, no init hook runs after binding.
        img = hasViews.internalFindViewById(R.id.img);
    }

}
