/*
 * Subclass that inflates widget_empty_loading into this view, assigns the image, progress bar and
 * text children to the parent's fields, then runs the parent's init. Each constructor registers
 * the instance as a listener on its own notifier. onFinishInflate inflates the layout once and
 * fires that notifier, which calls onViewChanged. The build factories create an instance in code
 * and trigger that inflation directly.
 */
package com.wy.baihe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmptyLoadingView_
    extends EmptyLoadingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate call from adding the layout's children again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EmptyLoadingView_(Context context) {
        super(context);
        init_();
    }

    public EmptyLoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EmptyLoadingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static EmptyLoadingView build(Context context) {
        EmptyLoadingView_ instance = new EmptyLoadingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.widget_empty_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one so the static register call lands on it,
        // then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static EmptyLoadingView build(Context context, AttributeSet attrs, int defStyle) {
        EmptyLoadingView_ instance = new EmptyLoadingView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static EmptyLoadingView build(Context context, AttributeSet attrs) {
        EmptyLoadingView_ instance = new EmptyLoadingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        loadingImageView = hasViews.internalFindViewById(R.id.loading_img);
        loadingBarView = hasViews.internalFindViewById(R.id.loading_bar);
        loadingTextView = hasViews.internalFindViewById(R.id.loading_text);
        // Runs after the fields are set, so the click listener that init attaches sits on a fully
        // bound view.
        init();
    }

}
