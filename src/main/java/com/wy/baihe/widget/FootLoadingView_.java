package com.wy.baihe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FootLoadingView_
    extends FootLoadingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation, since build and XML inflation both call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FootLoadingView_(Context context) {
        super(context);
        init_();
    }

    public FootLoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FootLoadingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * RefreshFragment makes its footer in code, where the framework never calls onFinishInflate,
     * so build calls it to inflate and bind.
     */
    public static FootLoadingView build(Context context) {
        FootLoadingView_ instance = new FootLoadingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.widget_foot_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers on this view's own notifier, then puts the previous notifier back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static FootLoadingView build(Context context, AttributeSet attrs, int defStyle) {
        FootLoadingView_ instance = new FootLoadingView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static FootLoadingView build(Context context, AttributeSet attrs) {
        FootLoadingView_ instance = new FootLoadingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Binds the bar and the text, then runs init.
     */
    public void onViewChanged(HasViews hasViews) {
        loadingBarView = hasViews.internalFindViewById(R.id.loading_bar);
        tv = hasViews.internalFindViewById(R.id.loading_text);
        init();
    }

}
