/*
 * Subclass that carries out NewsCateFragment's annotations. It inflates frag_newscate when the
 * base class supplies no view, and once the view exists it binds the three news buttons to news01,
 * news02 and news03 before calling init. onCreate registers this fragment for view-change
 * notifications and onViewCreated fires them, so click handling exists only after the view is
 * created. The builder takes no arguments and returns this subclass, which is what makes the
 * wiring happen.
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

public final class NewsCateFragment_ extends NewsCateFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced while init_ runs, so the registration targets this
        // fragment's own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no view exists.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_newscate, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root is cleared, because the buttons are held by their listeners, not by
        // fields.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_news01 = hasViews.internalFindViewById(R.id.news01);
        View view_news02 = hasViews.internalFindViewById(R.id.news02);
        View view_news03 = hasViews.internalFindViewById(R.id.news03);
        // Each button is wired only if the layout contains it.
        if (view_news01 != null) {
            view_news01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    news01();
                }
            });
        }
        if (view_news02 != null) {
            view_news02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    news02();
                }
            });
        }
        if (view_news03 != null) {
            view_news03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    news03();
                }
            });
        }
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NewsCateFragment> {

        @Override
        public NewsCateFragment build() {
            // The arguments stay empty, since NewsCateFragment declares none.
            NewsCateFragment_ fragment_ = new NewsCateFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
