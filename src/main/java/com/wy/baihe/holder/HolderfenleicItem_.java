/*
 * Creates HolderfenleicItem instances with the holder_leibiec_item layout already inflated and
 * their views wired. The constructor registers the instance with its own notifier. build then
 * calls onFinishInflate, which inflates once and notifies, and onViewChanged binds tvname and
 * routes clicks on tv_title to detail.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderfenleicItem_ extends HolderfenleicItem
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second inflation if the framework also calls onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderfenleicItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderfenleicItem build(Context context) {
        HolderfenleicItem_ instance = new HolderfenleicItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_leibiec_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Typed lookup used by onViewChanged; the result is cast to whatever type the caller assigns
     * it to.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvname = hasViews.internalFindViewById(R.id.tv_name);
        View view_tv_title = hasViews.internalFindViewById(R.id.tv_title);
        // The listener is attached only when the layout has a tv_title view; without one, detail
        // is never reached.
        if (view_tv_title != null) {
            view_tv_title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    detail();
                }
            });
        }

    }

}
