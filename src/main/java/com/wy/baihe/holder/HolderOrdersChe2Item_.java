/*
 * Builds a ready HolderOrdersChe2Item. build constructs it and calls onFinishInflate, which
 * inflates holder_orderspinglun_item into this view group only the first time, guarded by
 * alreadyInflated_, and then fires the notifier.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 评论列表item
 */
public final class HolderOrdersChe2Item_ extends HolderOrdersChe2Item implements HasViews {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersChe2Item_(Context context) {
        super(context);
        init_();
    }

    public static HolderOrdersChe2Item build(Context context) {
        HolderOrdersChe2Item_ instance = new HolderOrdersChe2Item_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderspinglun_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The inner call installs onViewChangedNotifier_ and returns the previous notifier, which
        // the outer call puts back. No listener is registered in between, because this class is
        // not one, so notifyViewChanged on this notifier reaches no listener.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_));
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }
}
