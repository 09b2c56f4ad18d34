/*
 * Wraps OrdersManagerFragment so its two views are bound, the back button is wired and init() runs
 * once the view exists. onCreate registers this object with its own notifier. onViewCreated fires
 * it, and onViewChanged looks up tab_indicator, pager and btn_top_out before calling init().
 * onDestroyView drops the bound views so a new view binds fresh ones.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.baihe.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Create instances through builder(); the parent class alone does no binding.
 */
public final class OrdersManagerFragment_
    extends OrdersManagerFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-fragment notifier that receives this object as listener in onCreate and fires in
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_orders_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so registration attaches to this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The fields are cleared with the view, and onViewChanged sets them again on the next view
        // creation.
        this.tabPageIndicator = null;
        this.pager = null;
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
        // Binding happens before init(), which uses pager and tabPageIndicator.
        tabPageIndicator = hasViews.internalFindViewById(R.id.tab_indicator);
        pager = hasViews.internalFindViewById(R.id.pager);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // A layout without btn_top_out is skipped and gets no click listener.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersManagerFragment_.this.back();
                }

            }
            );
        }
        // Runs after all bindings, so init() sees non-null views when the layout has them.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, OrdersManagerFragment>
    {

        @Override
        public OrdersManagerFragment build() {
            // Builds the subclass so the binding and click wiring take effect.
            OrdersManagerFragment_ fragment_ = new OrdersManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
