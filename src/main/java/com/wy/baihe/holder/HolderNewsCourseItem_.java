/*
 * Builds a ready HolderNewsCourseItem. The constructor registers this object with its own
 * OnViewChangedNotifier. build then calls onFinishInflate, which inflates holder_news_course_item
 * into this view group and fires that notifier, and onViewChanged copies each child view into the
 * parent's fields by id. alreadyInflated_ keeps a second onFinishInflate call, such as one from
 * the framework, from inflating the layout again.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 资讯课堂树状子
 */
public final class HolderNewsCourseItem_
    extends HolderNewsCourseItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderNewsCourseItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderNewsCourseItem build(Context context) {
        HolderNewsCourseItem_ instance = new HolderNewsCourseItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_news_course_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This object's notifier is installed only for the registration call and the previous one
        // is put back, so this listener is registered on onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = hasViews.internalFindViewById(R.id.title);
        price = hasViews.internalFindViewById(R.id.price);
        price2 = hasViews.internalFindViewById(R.id.price2);
        qg = hasViews.internalFindViewById(R.id.qg);
        img = hasViews.internalFindViewById(R.id.img);
    }

}
