/*
 * Builds a HolderQianbaoMItem in code. The constructor registers this instance with its own
 * notifier. build() inflates holder_qianbaom_item once and fires it, and onViewChanged then
 * assigns the text views and tables of both layouts. This class adds no click handling and no
 * threading.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderQianbaoMItem_
    extends HolderQianbaoMItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * flag is passed up unchanged; init_ must run before onFinishInflate so the field lookup
     * reaches this instance.
     */
    public HolderQianbaoMItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * A view made in code gets no framework onFinishInflate, so build() calls it to inflate and
     * fill the fields.
     */
    public static HolderQianbaoMItem build(Context context, int flag) {
        HolderQianbaoMItem_ instance = new HolderQianbaoMItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        // Inflates once per instance; repeated calls only run the superclass method.
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_qianbaom_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this instance's notifier so the registration lands there, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast; a wrong view type shows up as a ClassCastException at the assignment.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        // Any id not found in the inflated layout leaves its field null, and bind() would then
        // throw when it sets text or visibility.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvuname = hasViews.internalFindViewById(R.id.tv_uname);
        tvdengji = hasViews.internalFindViewById(R.id.tv_dengji);
        tvfen1 = hasViews.internalFindViewById(R.id.tv_fen1);
        tvfen2 = hasViews.internalFindViewById(R.id.tv_fen2);
        tvfen3 = hasViews.internalFindViewById(R.id.tv_fen3);
        tvuname2 = hasViews.internalFindViewById(R.id.tv_uname2);
        tvdengji2 = hasViews.internalFindViewById(R.id.tv_dengji2);
        tvfen11 = hasViews.internalFindViewById(R.id.tv_fen11);
        tvfen22 = hasViews.internalFindViewById(R.id.tv_fen22);
        table1 = hasViews.internalFindViewById(R.id.table1);
        table2 = hasViews.internalFindViewById(R.id.table2);
        tablesub1 = hasViews.internalFindViewById(R.id.tablesub1);
    }

}
