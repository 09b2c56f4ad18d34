/*
 * A concrete HolderQianbaoTItem that inflates holder_qianbaot_item into itself and assigns every
 * view field that the parent's bind reads. Callers use build, which constructs the view and calls
 * onFinishInflate at once. The constructor registers this object with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and then asks that notifier to
 * call onViewChanged, which looks up each view by id.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderQianbaoTItem_
    extends HolderQianbaoTItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated a second time when the framework also calls
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderQianbaoTItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderQianbaoTItem build(Context context, int flag) {
        HolderQianbaoTItem_ instance = new HolderQianbaoTItem_(context,flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_qianbaot_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration and then restores the
        // previous one. The listener ends up on this object's notifier, and the shared notifier is
        // left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvuname = hasViews.internalFindViewById(R.id.tv_uname);
        tvfen1 = hasViews.internalFindViewById(R.id.tv_fen1);
        tvfen2 = hasViews.internalFindViewById(R.id.tv_fen2);
        tvfen3 = hasViews.internalFindViewById(R.id.tv_fen3);
        table1 = hasViews.internalFindViewById(R.id.table1);
        tvuname2 = hasViews.internalFindViewById(R.id.tv_uname2);
        tvfen11 = hasViews.internalFindViewById(R.id.tv_fen11);
        tvfen22 = hasViews.internalFindViewById(R.id.tv_fen22);
        table2 = hasViews.internalFindViewById(R.id.table2);
    }

}
