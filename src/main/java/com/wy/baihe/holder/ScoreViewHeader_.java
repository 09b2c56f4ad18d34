/*
 * Builds a usable ScoreViewHeader: build passes the flag to the constructor, then inflates
 * lv_header_score into the instance. Inflation notifies the listener registered at construction,
 * which binds tvzscore and then runs init to show the score. A flag guards inflation, so the
 * layout is inflated once even if onFinishInflate runs again.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScoreViewHeader_ extends ScoreViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation and a second init when onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ScoreViewHeader_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static ScoreViewHeader build(Context context, int flag) {
        ScoreViewHeader_ instance = new ScoreViewHeader_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_score, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier current only while registering, then restores the previous
     * one.
     */
    private void init_() {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public  <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    /**
     * Binds the score view first, because init writes the score into it.
     */
    public void onViewChanged(HasViews hasViews) {

        tvzscore = hasViews.internalFindViewById(R.id.tv_zscore);
        init();
    }
}
