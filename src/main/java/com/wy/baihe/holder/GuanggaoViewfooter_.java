/*
 * Subclass of GuanggaoViewfooter that inflates the footer layout into itself, binds the webView
 * field and then calls init(), which loads the page. build() is the entry point. The constructor
 * only registers this view with its own notifier, and the alreadyInflated_ flag limits inflation
 * and binding to one pass.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuanggaoViewfooter_
    extends GuanggaoViewfooter
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GuanggaoViewfooter_(Context context) {
        super(context);
        init_();
    }

    /**
     * Without the onFinishInflate call, webView stays null and init() never runs.
     */
    public static GuanggaoViewfooter build(Context context) {
        GuanggaoViewfooter_ instance = new GuanggaoViewfooter_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_footer_guanggao, this);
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
        // Binding must come before init(), because setWebView dereferences webView.
        webView = hasViews.internalFindViewById(R.id.webview);
        init();
    }

}
