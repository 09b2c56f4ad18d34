/*
 * Wires HolderProduct002Item to its layout. The constructor registers the instance with its own
 * notifier. build calls onFinishInflate, which inflates holder_product002_item once and fires the
 * notifier. onViewChanged then assigns the ten annotated views and attaches seven click listeners:
 * two per picture handler and one for gomore. bind must not run before this, or the image fields
 * are still null.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderProduct002Item_ extends HolderProduct002Item implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when the framework calls onFinishInflate after build has already
     * done so.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct002Item_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Factory that returns a fully inflated holder with its view fields and listeners set.
     */
    public static HolderProduct002Item build(Context context, int flag) {
        HolderProduct002Item_ instance = new HolderProduct002Item_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies. Later calls just reach the parent's
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product002_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this instance on its own notifier by swapping the global one in temporarily,
        // then puts the previous global notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the assignment expects; a mismatch throws
        // ClassCastException there.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is looked up again on each notification, and a missing id leaves that field
        // null.
        divider = hasViews.internalFindViewById(R.id.didiver);
        Title = hasViews.internalFindViewById(R.id.title);
        zuo = hasViews.internalFindViewById(R.id.zuo);
        you = hasViews.internalFindViewById(R.id.you);
        img001 = hasViews.internalFindViewById(R.id.img001);
        img002 = hasViews.internalFindViewById(R.id.img002);
        img003 = hasViews.internalFindViewById(R.id.img003);
        img004 = hasViews.internalFindViewById(R.id.img004);
        img005 = hasViews.internalFindViewById(R.id.img005);
        img006 = hasViews.internalFindViewById(R.id.img006);
        // Kept local because no field holds it; it is needed only to attach the gomore click.
        View view_gomore = hasViews.internalFindViewById(R.id.gomore);
        // The left picture and the matching right picture, img001 and img004, share img1, so both
        // open classid1.
        if (img001 != null) {
            img001.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderProduct002Item_.this.img1();
                }
            });
        }
        // Same handler as img001 because this copy shows the same pic1.
        if (img004 != null) {
            img004.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderProduct002Item_.this.img1();
                }
            });
        }
        // img002 and img005 both call img2, which uses classid2.
        if (img002 != null) {
            img002.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderProduct002Item_.this.img2();
                }
            });
        }
        if (img005 != null) {
            img005.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderProduct002Item_.this.img2();
                }
            });
        }
        // img003 and img006 both call img3, which uses classid3.
        if (img003 != null) {
            img003.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderProduct002Item_.this.img3();
                }
            });
        }
        if (img006 != null) {
            img006.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderProduct002Item_.this.img3();
                }
            });
        }
        // Skipped when the layout has no gomore view, so the "more" link then does nothing.
        if (view_gomore != null) {
            view_gomore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderProduct002Item_.this.gomore();
                }
            });
        }
    }

}
