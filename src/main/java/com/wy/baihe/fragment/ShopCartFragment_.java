/*
 * Wraps ShopCartFragment so its view fields, click handlers and "flagger" argument are filled in
 * around the fragment lifecycle. onCreate installs a per-instance notifier and reads the argument
 * from the bundle. onCreateView inflates frag_shopcart when the superclass supplies no view.
 * onViewCreated fires the notifier, so onViewChanged looks up the views, binds the clicks and then
 * calls init. FragmentBuilder_ writes the flagger int into the same bundle that onCreate later
 * reads.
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

public final class ShopCartFragment_ extends ShopCartFragment implements HasViews, OnViewChangedListener {

    /**
     * Same key as the literal that the builder writes and injectFragmentArguments_ reads; all
     * three must stay equal.
     */
    public static final String FLAGGER_ARG = "flagger";

    /**
     * Root view from onCreateView. It is null before the view exists and after onDestroyView, and
     * lookups then return null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, so the
        // listener attaches to onViewChangedNotifier_. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root view every lookup yields null, which the null checks in onViewChanged
        // tolerate.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the layout is inflated only as a fallback, with
        // attachToRoot false because the fragment's container attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shopcart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        lv = null;
        txt_total_price = null;
        ccc01 = null;
        btntopout = null;
    }

    /**
     * Runs before super.onCreate, so flagger already holds the argument value when the
     * superclass's onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only once the root view exists, so the lookups in onViewChanged search a real
        // hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv = hasViews.internalFindViewById(R.id.lsv_content);
        txt_total_price = hasViews.internalFindViewById(R.id.cart_count_price_tv);
        ccc01 = hasViews.internalFindViewById(R.id.ccc);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        // These two views only receive click handlers and are not kept in fields.
        View view_btn_go = hasViews.internalFindViewById(R.id.go_home);
        View view_btn_cart = hasViews.internalFindViewById(R.id.paybutton);
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCartFragment_.this.back();
                }
            });
        }
        if (view_btn_go != null) {
            view_btn_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCartFragment_.this.go_home();
                }
            });
        }
        if (view_btn_cart != null) {
            view_btn_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCartFragment_.this.doorder();
                }
            });
        }
        // Called last, so every field and listener is set before init runs.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no bundle or no key, flagger keeps its current value.
        if (args != null) {
            if (args.containsKey("flagger")) {
                flagger = args.getInt("flagger");
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ShopCartFragment> {

        @Override
        public ShopCartFragment build() {
            ShopCartFragment_ fragment_ = new ShopCartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * For example, builder().flagger(1).build() yields a fragment whose flagger is 1 after
         * onCreate.
         */
        public FragmentBuilder_ flagger(int flagger) {
            args.putInt("flagger", flagger);
            return this;
        }

    }

}
