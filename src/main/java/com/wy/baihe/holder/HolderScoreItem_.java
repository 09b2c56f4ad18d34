/*
 * Subclass that inflates holder_score_item into the holder and fills its three text fields. build
 * constructs the instance, and its constructor registers it as a view-change listener. The forced
 * onFinishInflate then inflates the layout once and triggers onViewChanged, which looks up each
 * field by id. No click listeners or thread dispatch are added here.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderScoreItem_ extends HolderScoreItem
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation, so a repeated onFinishInflate call does not inflate the layout
     * twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderScoreItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor alone; the text fields stay null until onFinishInflate
     * has run.
     */
    public static HolderScoreItem build(Context context) {
        HolderScoreItem_ instance = new HolderScoreItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_score_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Briefly swaps in this instance's notifier so registration targets it, then restores the
        // previous global notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtype = hasViews.internalFindViewById(R.id.tv_type);
        tvscore = hasViews.internalFindViewById(R.id.tv_score);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
    }
}
