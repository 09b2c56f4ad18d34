/*
 * Subclass of HolderWendaItem that inflates the holder_wenda_item layout into itself and fills its
 * three text-view fields. build runs the constructor, which registers the instance as a
 * view-change listener, and then calls onFinishInflate. That call inflates once and notifies
 * listeners, so onViewChanged can look up tv_title, tv_subtitle and tv_addtime. The fields stay
 * null until that inflation has run.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderWendaItem_ extends HolderWendaItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is added as children only once, even if it is called
     * again after build.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderWendaItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderWendaItem build(Context context) {
        HolderWendaItem_ instance = new HolderWendaItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_wenda_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering, so the listener lands on
        // onViewChangedNotifier_, and then restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        tvsubtitle = hasViews.internalFindViewById(R.id.tv_subtitle);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
    }
}
