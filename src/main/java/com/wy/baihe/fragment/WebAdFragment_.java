/*
 * Subclass of WebAdFragment that fills its arguments and binds its views. onCreate registers the
 * instance with its own notifier and copies url, title and flag from the arguments. onViewCreated
 * fires the notifier, and onViewChanged binds the loading view and WebView, wires the back button
 * and then calls init.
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

public final class WebAdFragment_ extends WebAdFragment
    implements HasViews, OnViewChangedListener
{

    public static final String FLAG_ARG = "flag";
    public static final String TITLE_ARG = "title";
    public static final String URL_ARG = "url";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WebAdFragment_()
    {
    }

    public <T extends View> T internalFindViewById(int id)
    {
        // Yields null when no view exists yet or the view has been destroyed.
        return contentView_ != null ? contentView_.findViewById(id) : null;
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.frag_webad, viewgroup, false);
        return contentView_;
    }

    public void onCreate(Bundle bundle)
    {
        // The current notifier is swapped for this instance's one so that init_'s static
        // registration lands on it. The previous notifier is put back afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public void onDestroyView()
    {
        // super destroys the WebView first. The fields are cleared only afterwards, so later
        // callbacks and lookups see null.
        super.onDestroyView();
        contentView_ = null;
        centerLoadingView = null;
        webView = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Firing the notifier here calls onViewChanged on this instance, since init_ registered
        // it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        centerLoadingView = hasviews.internalFindViewById(R.id.center_loading_view);
        webView = hasviews.internalFindViewById(R.id.webview2);
        View view = hasviews.internalFindViewById(R.id.btn_top_out);
        if (view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    back();
                }
            }
);
        init();
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // Only keys present in the bundle overwrite a field. With no arguments, url stays null
            // and flag stays 0.
            if (bundle.containsKey("url"))
                url = bundle.getString("url");
            if (bundle.containsKey("title"))
                title = bundle.getString("title");
            if (bundle.containsKey("flag"))
                flag = bundle.getInt("flag");
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WebAdFragment>
    {

        public WebAdFragment build()
        {
            // build returns this subclass rather than a plain WebAdFragment, so the wiring above
            // takes effect, and it attaches the accumulated args bundle.
            WebAdFragment_ webadfragment_ = new WebAdFragment_();
            webadfragment_.setArguments(args);
            return webadfragment_;
        }

        public FragmentBuilder_ flag(int i)
        {
            args.putInt("flag", i);
            return this;
        }

        public FragmentBuilder_ title(String s)
        {
            args.putString("title", s);
            return this;
        }

        public FragmentBuilder_ url(String s)
        {
            // Each setter writes into the shared args bundle and returns the builder for chaining,
            // as in builder().url(u).title(t).build().
            args.putString("url", s);
            return this;
        }

        public FragmentBuilder_()
        {
        }
    }

}
