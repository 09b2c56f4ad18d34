/*
 * Produces inflated HolderContactusListItem rows. The constructor hooks the instance into its own
 * view-change notifier, and build() inflates holder_contact_us_list_item once before firing that
 * notifier. The notifier triggers onViewChanged(), which looks up tv_title, tv_action, img and
 * ll_msg and stores them in the inherited fields. Any lookup that finds no view leaves its field
 * null.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderContactusListItem_
    extends HolderContactusListItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderContactusListItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderContactusListItem build(Context context) {
        HolderContactusListItem_ instance = new HolderContactusListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_contact_us_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a view of the wrong type fails with ClassCastException at
        // the field assignment in onViewChanged(), not here.
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvAction = hasViews.internalFindViewById(R.id.tv_action);
        img = hasViews.internalFindViewById(R.id.img);
        llmsg = hasViews.internalFindViewById(R.id.ll_msg);
    }

}
