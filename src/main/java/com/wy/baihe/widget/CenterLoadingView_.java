/*
 * Subclass that inflates widget_center_loading into this view, binds the three child views to the
 * parent's fields, then calls the parent's init, which fills the state table and shows loading.
 * Each constructor registers the instance with its own notifier, and onFinishInflate inflates the
 * layout and fires that notifier, which leads to onViewChanged. The static build methods construct
 * an instance and call onFinishInflate themselves, because a view built in code is not finished by
 * an inflater.
 */
package com.wy.baihe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CenterLoadingView_
    extends CenterLoadingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a later call skips inflation and goes straight to the
     * parent.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CenterLoadingView_(Context context) {
        super(context);
        init_();
    }

    public CenterLoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CenterLoadingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static CenterLoadingView build(Context context) {
        CenterLoadingView_ instance = new CenterLoadingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.widget_center_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call targets whichever notifier is current. This instance's notifier
        // is swapped in around that call and the earlier one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static CenterLoadingView build(Context context, AttributeSet attrs, int defStyle) {
        CenterLoadingView_ instance = new CenterLoadingView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static CenterLoadingView build(Context context, AttributeSet attrs) {
        CenterLoadingView_ instance = new CenterLoadingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        img = hasViews.internalFindViewById(R.id.loading_img);
        loadingBarView = hasViews.internalFindViewById(R.id.loading_bar);
        tv = hasViews.internalFindViewById(R.id.loading_text);
        // Must come after the field assignments, because init calls loading, whose updateUI reads
        // img, loadingBarView and tv.
        init();
    }

}
