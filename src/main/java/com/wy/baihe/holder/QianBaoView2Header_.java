/*
 * Builds a QianBaoView2Header by inflating lv_header_qianbao2 into it and binding its seven child
 * views before calling the parent's init. The constructor registers the instance on its own
 * notifier, and build triggers onFinishInflate, whose single inflation fires onViewChanged.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QianBaoView2Header_
    extends QianBaoView2Header
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation and a second binding when onFinishInflate is reached again after
     * build.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QianBaoView2Header_(Context context, int flag) {
        super(context,flag);
        init_();
    }

    public static QianBaoView2Header build(Context context, int flag) {
        QianBaoView2Header_ instance = new QianBaoView2Header_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            View.inflate(getContext(), R.layout.lv_header_qianbao2, this);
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
        // Both spinners must be bound before init runs, because init sets their listeners without
        // null checks; a missing id for either causes a NullPointerException there.
        tvttt01 = hasViews.internalFindViewById(R.id.tv_ttt01);
        tvttt02 = hasViews.internalFindViewById(R.id.tv_ttt02);
        tvttt03 = hasViews.internalFindViewById(R.id.tv_ttt03);
        gyear = hasViews.internalFindViewById(R.id.g_year);
        gyear2 = hasViews.internalFindViewById(R.id.g_year2);
        table1 = hasViews.internalFindViewById(R.id.table1);
        table2 = hasViews.internalFindViewById(R.id.table2);
        init();
    }

}
