/*
 * Produces HolderFenqiItem rows. The constructor ties the instance to its own view-change
 * notifier, and build() inflates holder_fenqi_item once and fires that notifier. onViewChanged()
 * then stores the bt_title button in the inherited field and routes its clicks to sel01().
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderFenqiItem_
    extends HolderFenqiItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderFenqiItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Constructs and immediately inflates the row, so bttitle is set and wired before the adapter
     * calls bind().
     */
    public static HolderFenqiItem build(Context context) {
        HolderFenqiItem_ instance = new HolderFenqiItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_fenqi_item, this);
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
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bttitle = hasViews.internalFindViewById(R.id.bt_title);
        // The click handler is attached only if the layout contains bt_title. It forwards to
        // sel01(), which ignores taps until bind() has supplied an item.
        if (bttitle!= null) {
            bttitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderFenqiItem_.this.sel01();
                }
            });
        }
    }

}
