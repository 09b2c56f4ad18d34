/*
 * Concrete PopupHongbao that inflates popup_hongbao into itself and binds its views. The
 * constructor registers this object with its own OnViewChangedNotifier. build calls
 * onFinishInflate, which inflates once and triggers onViewChanged. That assigns tvopentitle and
 * layoutavatar, wires btn_close to close(), and then runs init().
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopupHongbao_ extends PopupHongbao
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PopupHongbao_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor so the layout is inflated and the fields are set before
     * open_money or close can use them.
     */
    public static PopupHongbao build(Context context) {
        PopupHongbao_ instance = new PopupHongbao_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once even if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.popup_hongbao, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped to this instance's one only while registering, then
        // restored.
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
        tvopentitle = hasViews.internalFindViewById(R.id.tv_open_title);
        layoutavatar = hasViews.internalFindViewById(R.id.layout_avatar);
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
        // If the layout has no btn_close, no close handler is attached.
        if (view_btn_close != null) {
            view_btn_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PopupHongbao_.this.close();
                }
            });
        }
        init();
    }

}
