/*
 * Creates a QianBaoViewHeader, inflates lv_header_qianbao into it once, and binds its five child
 * views before the parent's init runs. Registration on the instance's own notifier happens in the
 * constructor, so build's call to onFinishInflate is what triggers binding.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QianBaoViewHeader_
    extends QianBaoViewHeader
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QianBaoViewHeader_(Context context, int flag) {
        super(context,flag);
        init_();
    }

    /**
     * Use this rather than the constructor alone: without the onFinishInflate call the view has no
     * children, and setData would hit null fields.
     */
    public static QianBaoViewHeader build(Context context, int flag) {
        QianBaoViewHeader_ instance = new QianBaoViewHeader_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            View.inflate(getContext(), R.layout.lv_header_qianbao, this);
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
    public <T
        extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvttt01 = hasViews.internalFindViewById(R.id.tv_ttt01);
        tvttt02 = hasViews.internalFindViewById(R.id.tv_ttt02);
        tvttt03 = hasViews.internalFindViewById(R.id.tv_ttt03);
        table1 = hasViews.internalFindViewById(R.id.table1);
        table2 = hasViews.internalFindViewById(R.id.table2);
        // Called after binding so that init sees the views.
        init();
    }

}
