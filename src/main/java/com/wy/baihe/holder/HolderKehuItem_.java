/*
 * Inflates holder_kehu_item into a HolderKehuItem once and assigns divider through onViewChanged.
 * Before that, the constructor registers this row with its own OnViewChangedNotifier. build runs
 * onFinishInflate immediately, so rows made through it have divider set before bind.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderKehuItem_
		extends HolderKehuItem
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Guards against inflating the layout a second time on repeated onFinishInflate calls.
	 */
	private boolean alreadyInflated_ = false;

	public HolderKehuItem_(Context context) {
		super(context);
		init_();
	}

	
	//以下是方法
	public static HolderKehuItem build(Context context) {
		HolderKehuItem_ instance = new HolderKehuItem_(context);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_kehu_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
	
	private void init_() {
		// The previous notifier is restored afterwards so that only this row's notifier holds the
		// registration.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		divider = hasViews.internalFindViewById(R.id.didiver);
	}
}
