/*
 * Subclass of MdorderSelectFragment that binds its views and back click, then calls init once they
 * are ready. onCreate registers this fragment as a view-change listener while its own notifier is
 * current. onCreateView keeps the layout in contentView_, and onViewCreated fires the notifier.
 * Its onViewChanged looks up the indicator, pager and back button through internalFindViewById,
 * then runs init. onDestroyView drops these references again.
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

public final class MdorderSelectFragment_
    extends MdorderSelectFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise frag_mdorder_select is inflated
        // without being attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mdorder_select, container, false);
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
        // Swaps in this instance's notifier so the registration in init_ lands on it, then
        // restores the previous notifier after super.onCreate.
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
        // Clearing these keeps no views from the destroyed layout. The fields init uses stay null
        // until the next onViewChanged.
        contentView_ = null;
        this.tabPageIndicator = null;
        this.pager = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabPageIndicator = hasViews.internalFindViewById(R.id.tab_indicator);
        pager = hasViews.internalFindViewById(R.id.pager);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // A layout without btn_top_out simply gets no back handler.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MdorderSelectFragment_.this.back();
                }

            }
            );
        }
        // init runs last, once tabPageIndicator and pager are set, because it uses both.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MdorderSelectFragment>
    {

        @Override
        public MdorderSelectFragment build() {
            // Only the arguments put on the builder are carried over; this fragment declares none
            // of its own.
            MdorderSelectFragment_ fragment_ = new MdorderSelectFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
