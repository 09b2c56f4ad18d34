/*
 * Builds a usable ShopListViewHeader: build passes the number to the constructor as the flag, then
 * inflates lv_header_shoplist into the instance. Inflation notifies the listener registered at
 * construction, which finds the eight category buttons and attaches click listeners that call the
 * matching goclass method, then runs init. Buttons missing from the layout are skipped. A flag
 * makes inflation happen once, so the listeners are attached once, and the init call comes after
 * all of them.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopListViewHeader_ extends ShopListViewHeader
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice and the listeners from being attached twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The number is passed to the superclass constructor as flag.
     */
    public ShopListViewHeader_(Context context, int number) {
        super(context, number);
        init_();
    }

    /**
     * Construction registers the listener, and onFinishInflate inflates the layout and triggers
     * the binding, so a header from build is ready to use.
     */
    public static ShopListViewHeader build(Context context, int number) {
        ShopListViewHeader_ instance = new ShopListViewHeader_(context, number);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the root, so the eight buttons become children of the
            // header.
            inflate(getContext(), R.layout.lv_header_shoplist, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier current only while registering, then restores the previous
     * one, so the registration does not reach another notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Looks up all eight buttons first, then attaches the listeners, each of which forwards to the
     * goclass method with the same number.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_goclass01 = hasViews.internalFindViewById(R.id.goclass01);
        View view_goclass02 = hasViews.internalFindViewById(R.id.goclass02);
        View view_goclass03 = hasViews.internalFindViewById(R.id.goclass03);
        View view_goclass04 = hasViews.internalFindViewById(R.id.goclass04);
        View view_goclass05 = hasViews.internalFindViewById(R.id.goclass05);
        View view_goclass06 = hasViews.internalFindViewById(R.id.goclass06);
        View view_goclass07 = hasViews.internalFindViewById(R.id.goclass07);
        View view_goclass08 = hasViews.internalFindViewById(R.id.goclass08);
        // A missing button gets no listener, and the rest are still bound.
        if (view_goclass01 != null) {
            view_goclass01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass01();
                }
            });
        }
        if (view_goclass02 != null) {
            view_goclass02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass02();
                }
            });
        }
        if (view_goclass03 != null) {
            view_goclass03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass03();
                }
            });
        }
        if (view_goclass04 != null) {
            view_goclass04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass04();
                }
            });
        }
        if (view_goclass05 != null) {
            view_goclass05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass05();
                }
            });
        }
        if (view_goclass06 != null) {
            view_goclass06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass06();
                }
            });
        }
        if (view_goclass07 != null) {
            view_goclass07.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass07();
                }
            });
        }
        if (view_goclass08 != null) {
            view_goclass08.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass08();
                }
            });
        }
        // Runs after every listener is attached, as the last step of binding.
        init();
    }
}
