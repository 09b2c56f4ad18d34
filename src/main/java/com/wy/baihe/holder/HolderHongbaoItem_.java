/*
 * Inflates holder_hongbao_item into a HolderHongbaoItem and fills its view fields. The constructor
 * registers the instance with its own notifier. build then calls onFinishInflate, which inflates
 * the layout once and notifies the listener so onViewChanged can assign each field. No clicks or
 * threads are wired here, because the parent declares only @ViewById fields.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderHongbaoItem_
        extends HolderHongbaoItem
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderHongbaoItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * build passes flag through to the constructor and then triggers inflation, so the view fields
     * are filled before the holder is returned.
     */
    public static HolderHongbaoItem build(Context context, int flag) {
        HolderHongbaoItem_ instance = new HolderHongbaoItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and view lookup to the first call. The parent's
        // onFinishInflate still runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext() , R.layout.holder_hongbao_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is active only during registration, so this listener attaches
        // to it. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned from the inflated layout. A view id missing from that layout
        // leaves its field null, and bind then fails when it calls setText on that field.
        divider = hasViews.internalFindViewById(R.id.didiver);
        companyname = hasViews.internalFindViewById(R.id.tv_companyname);
        pricelast = hasViews.internalFindViewById(R.id.tv_pricelast);
        yxdate = hasViews.internalFindViewById(R.id.tv_yxdate);
        renshu = hasViews.internalFindViewById(R.id.tv_renshu);
        price = hasViews.internalFindViewById(R.id.tv_price);
        btndelete = hasViews.internalFindViewById(R.id.btn_delete);
    }
}
