/*
 * Subclass of HolderTcOrderdetailItem that does the view wiring. The constructor registers this
 * view with its own notifier, and build inflates the layout once through onFinishInflate. The
 * resulting notification fills eight view fields. It also overrides showDeleteItemResult so that
 * the base version runs on the main thread 2000 ms after the call.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderTcOrderdetailItem_ extends HolderTcOrderdetailItem
		implements HasViews, OnViewChangedListener {
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderTcOrderdetailItem_(Context context, int flag) {
		super(context, flag);
		init_();
	}

	/**
	 * Passes flag through to the base constructor and then inflates, so the returned row is ready
	 * for bind.
	 */
	public static HolderTcOrderdetailItem build(Context context, int flag) {
		HolderTcOrderdetailItem_ instance = new HolderTcOrderdetailItem_(
				context, flag);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// Prevents a second inflation when the framework also calls onFinishInflate.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_tcorderdetail_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		divider = hasViews.internalFindViewById(R.id.didiver);
		tvTitle = hasViews.internalFindViewById(R.id.tv_title);
		tvText02 = hasViews.internalFindViewById(R.id.text_02);
		cnln = hasViews.internalFindViewById(R.id.cnln);
		cn01 = hasViews.internalFindViewById(R.id.cn01);
		cn02 = hasViews.internalFindViewById(R.id.cn02);
		cn03 = hasViews.internalFindViewById(R.id.cn03);
		img = hasViews.internalFindViewById(R.id.img);
	}

	@Override
	void showDeleteItemResult() {
		// The base method is queued, not run, so this returns at once and may be called from any
		// thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				HolderTcOrderdetailItem_.super.showDeleteItemResult();
			}
		}, 2000L);
	}
}
