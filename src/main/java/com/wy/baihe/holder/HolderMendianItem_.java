/*
 * AndroidAnnotations subclass for HolderMendianItem. build() constructs the row with its flag and
 * inflates holder_mendian. onViewChanged then fills the seven view fields and sends clicks on the
 * main picture to img().
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderMendianItem_ extends HolderMendianItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the single inflation of the layout, because onFinishInflate may be called more than
     * once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMendianItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * The flag goes through to the base constructor. onFinishInflate then inflates the row and
     * fills its views before it is returned.
     */
    public static HolderMendianItem build(Context context, int flag) {
        HolderMendianItem_ instance = new HolderMendianItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mendian, this);
            // Notifying here fills the view fields, so bind() must not run before this point.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is active only while the listener registers, and the earlier
        // one is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails when it is assigned in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        tvaddress = hasViews.internalFindViewById(R.id.tv_address);
        tvbiaoqian = hasViews.internalFindViewById(R.id.tv_biaoqian);
        img = hasViews.internalFindViewById(R.id.img);
        img1 = hasViews.internalFindViewById(R.id.tv_img1);
        img2 = hasViews.internalFindViewById(R.id.tv_img2);
        img3 = hasViews.internalFindViewById(R.id.tv_img3);
        // Only the main picture is clickable. The three small pictures and the text have no
        // listener here.
        if (img!= null) {
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderMendianItem_.this.img();
                }

            });
        }
    }

}
