/*
 * Arguments travel as a Bundle: builder() collects zzprice, content and ordernum under the three
 * ARG keys, build() attaches them to a new GsetFragment_, and onCreate copies them back into the
 * parent's fields before super.onCreate runs. Once the view is created, onViewChanged binds the
 * labels and then calls init(), which reads those fields, so the arguments must be in place before
 * the view exists.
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
 * Concrete AndroidAnnotations subclass. It injects zzprice, content and ordernum, binds the two
 * labels and wires the pay and back buttons. Instantiate this class.
 */
public final class GsetFragment_
    extends GsetFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These Bundle keys are shared by the builder and injectFragmentArguments_, so changing one
     * string here changes both sides at once.
     */
    public final static String ZZPRICE_ARG = "zzprice";
    public final static String CONTENT_ARG = "content";
    public final static String ORDERNUM_ARG = "ordernum";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while this fragment's notifier is installed, so its listener registration
        // lands there; the earlier notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_gset, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the bound views drops references to the destroyed hierarchy; they are bound
        // again on the next onViewChanged.
        orderprice = null;
        tvordernum = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected in onCreate, before onCreateView and onViewChanged, so init()
        // sees zzprice and ordernum already set.
        injectFragmentArguments_();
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
    public void onViewChanged(HasViews hasViews) {
        orderprice = hasViews.internalFindViewById(R.id.orderprice);
        tvordernum = hasViews.internalFindViewById(R.id.ordernum);
        View view_btn_pay = hasViews.internalFindViewById(R.id.btn_pay);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);

        if (view_btn_pay!= null) {
            view_btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pay();
                }
            });
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        // init() runs after the two labels are bound and uses them without null checks, so the
        // layout must contain orderprice and ordernum.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each key is read only if present, so a missing zzprice leaves the field at 0.0 and
            // the label reads "￥0.0", while a missing string leaves its field null.
            if (args.containsKey(ZZPRICE_ARG)) {
                zzprice = args.getDouble(ZZPRICE_ARG);
            }
            if (args.containsKey(CONTENT_ARG)) {
                content = args.getString(CONTENT_ARG);
            }
            if (args.containsKey(ORDERNUM_ARG)) {
                ordernum = args.getString(ORDERNUM_ARG);
            }
        }
    }

    /**
     * A composite of {@link android.app.Fragment} and {@link org.androidannotations.api.builder.FragmentBuilder}
     * for creating {@link GsetFragment} fragment instances
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GsetFragment>
    {


        @Override
        public GsetFragment build() {
            GsetFragment_ fragment_ = new GsetFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Example: builder().zzprice(99.5).ordernum("A1").build() puts 99.5 and "A1" in the
         * Bundle, and the price label later reads ￥99.5.
         */
        public FragmentBuilder_ zzprice(double zzprice) {
            args.putDouble(ZZPRICE_ARG, zzprice);
            return this;
        }

        public FragmentBuilder_ content(String content) {
            args.putString(CONTENT_ARG, content);
            return this;
        }

        public FragmentBuilder_ ordernum(String ordernum) {
            args.putString(ORDERNUM_ARG, ordernum);
            return this;
        }

    }

}
