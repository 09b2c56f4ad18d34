/*
 * Wraps WebFragment so that url is read from the fragment arguments during onCreate, and so that
 * centerLoadingView and webView are bound and init() is called once the view exists.
 * builder().url(...) stores the address under URL_ARG, and injectFragmentArguments_ reads it back
 * under the same key. The notifier installed during onCreate is fired from onViewCreated and
 * drives onViewChanged. Nothing in this subclass changes threads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding and argument injection on top of WebFragment. Create instances through
 * builder() so the url key matches.
 */
public final class WebFragment_ extends WebFragment implements HasViews, OnViewChangedListener {

    /**
     * The builder setter and injectFragmentArguments_ share this key; they must stay identical for
     * url to arrive.
     */
    public static final String URL_ARG = "url";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // url is set before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Gives null when no view exists, so the bindings in onViewChanged would then be null.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; frag_web is inflated only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_web, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so no reference to the old hierarchy remains.
        contentView_ = null;
        centerLoadingView = null;
        webView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views and calls init(), which loads url.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebFragment_.FragmentBuilder_ builder() {
        return new WebFragment_.FragmentBuilder_();
    }

    /**
     * Fields are bound before init() runs. A missing id leaves its field null, and init() is still
     * called.
     */
    public void onViewChanged(HasViews hasViews) {
        centerLoadingView = hasViews.internalFindViewById(R.id.center_loading_view);
        webView = hasViews.internalFindViewById(R.id.webview2);
        init();
    }

    /**
     * With no arguments or no url key, url keeps the value it already had.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(URL_ARG)) {
                this.url = args.getString(URL_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<WebFragment_.FragmentBuilder_, WebFragment> {


        @Override
        public WebFragment build() {
            // Always builds the subclass so that injection and binding happen.
            WebFragment_ fragment_ = new WebFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns this for chaining; a second call replaces the earlier url.
         */
        public WebFragment_.FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

    }

}
