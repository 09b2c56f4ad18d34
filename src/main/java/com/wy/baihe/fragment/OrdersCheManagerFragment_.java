/*
 * Subclass of OrdersCheManagerFragment that supplies its wiring. It registers for view callbacks
 * during onCreate and inflates frag_ordersche_manager when the superclass returns no view. Once
 * the view exists, it binds the tab indicator and the pager, attaches back() to btn_top_out, and
 * then calls init(). The builder creates this subclass with whatever arguments it holds.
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

public final class OrdersCheManagerFragment_
    extends OrdersCheManagerFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in only for the length of onCreate, so the
        // registration in init_ attaches to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_ordersche_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields releases the destroyed views; internalFindViewById then returns
        // null.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
    }

    private void init_(Bundle savedInstanceState) {
        // There are no fragment arguments to inject, so only the listener is registered.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, so init() repeats on every view recreation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersCheManagerFragment_ .FragmentBuilder_ builder() {
        return new OrdersCheManagerFragment_ .FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tabPageIndicator and pager must be bound before init() uses them.
        tabPageIndicator = hasViews.internalFindViewById(R.id.tab_indicator);
        pager = hasViews.internalFindViewById(R.id.pager);
        View view_back = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersCheManagerFragment_ .this.back();
                }
            });
        }
        // Runs only after both fields and the back listener are set.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrdersCheManagerFragment_ .FragmentBuilder_, OrdersCheManagerFragment>
    {


        @Override
        public OrdersCheManagerFragment build() {
            OrdersCheManagerFragment_ fragment_ = new OrdersCheManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
