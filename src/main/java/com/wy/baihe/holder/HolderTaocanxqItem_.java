/*
 * Subclass of HolderTaocanxqItem that does the view wiring. The constructor runs init_, which
 * creates the taocan preference accessor and registers this view with its own notifier. build then
 * calls onFinishInflate, which inflates the layout once and fires onViewChanged to fill the base
 * class's view fields and attach both button listeners. Rows should be made through build, since a
 * bare constructor leaves every view field null until onFinishInflate runs.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;
import com.wy.baihe.provider.TaocanProvider_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderTaocanxqItem_ extends HolderTaocanxqItem
		implements HasViews, OnViewChangedListener {
	/**
	 * onFinishInflate can be reached both from build and from the framework; this flag limits
	 * inflation to the first call.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderTaocanxqItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderTaocanxqItem build(Context context) {
		HolderTaocanxqItem_ instance = new HolderTaocanxqItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_taocanxq_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// registerOnViewChangedListener adds to whichever notifier is current. So this one is made
		// current for the call, and the caller's notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		taocanProvider = new TaocanProvider_(getContext());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvtitle = hasViews.internalFindViewById(R.id.tv_title);
		tvtitle_fu = hasViews.internalFindViewById(R.id.tv_title_fu);
		biaoti =  hasViews.internalFindViewById(R.id.biaoti);
		neirong =  hasViews.internalFindViewById(R.id.neirong);
		tvbiaoti = hasViews.internalFindViewById(R.id.tv_biaoti);
		gomore = hasViews.internalFindViewById(R.id.tv_gomore);
		gomore2 = hasViews.internalFindViewById(R.id.tv_gomore2);
		ptitle = hasViews.internalFindViewById(R.id.tv_ptitle);
		brand = hasViews.internalFindViewById(R.id.tv_brand);
		model = hasViews.internalFindViewById(R.id.tv_model);
		tpic = hasViews.internalFindViewById(R.id.t_pic);
		// A layout without either button leaves that listener unset instead of failing.
		if (gomore != null) {
			gomore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HolderTaocanxqItem_.this.tv_gomore();
				}
			});
		}
		if (gomore2 != null) {
			gomore2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HolderTaocanxqItem_.this.tv_gomore2();
				}
			});
		}
	}
}
