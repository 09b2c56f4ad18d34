/*
 * Binds MainFragment's views and builds its instances. onCreate temporarily installs this
 * instance's notifier so that init_ can register the fragment. onViewCreated then fires
 * onViewChanged, which finds the tab container and frame and only then calls init, so
 * MainFragment's setup runs against bound views. The builder passes its arguments to a new
 * instance.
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

public final class MainFragment_ extends MainFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle saveInstanceState) {
        // The notifier must be current while init_ registers the listener; the previous one is put
        // back after the superclass onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(saveInstanceState);
        super.onCreate(saveInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, before onCreateView and after onDestroyView.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates frag_main when the superclass returns no view, without attaching it to the
            // container.
            contentView_ = inflater.inflate(R.layout.frag_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // These are released together with the view and set again by onViewChanged.
        this.tabContainer = null;
        this.frameLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainFragment_ .FragmentBuilder_ builder() {
        return new MainFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabContainer = hasViews.internalFindViewById(R.id.tab_container);
        frameLayout = hasViews.internalFindViewById(R.id.frame);
        // Called after both fields are assigned, because initTabs reads tabContainer.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MainFragment_ .FragmentBuilder_, MainFragment> {


        @Override
        public MainFragment build() {
            MainFragment_ fragment_ = new MainFragment_();
            // Carries the builder's arguments into the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
