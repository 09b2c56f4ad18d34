/*
 * Ties HolderKaquanItem to holder_kaquan_item. The constructor builds the CityProvider_ preference
 * helper and registers this row with its own notifier. onFinishInflate inflates the layout once
 * and lets onViewChanged bind the views and route bt_send clicks to send. sendItemAsync runs the
 * parent's body on BackgroundExecutor, and showItemResult runs it on the UI thread after 2000 ms.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;
import com.wy.baihe.provider.CityProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//二次设计，生成HolderKaquanItem_
public final class HolderKaquanItem_
		extends HolderKaquanItem
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private boolean alreadyInflated_ = false;

	public HolderKaquanItem_(Context context,int flag) {
		super(context, flag);
		init_();
	}

	
	//以下是方法
	public static HolderKaquanItem build(Context context,int flag) {
		HolderKaquanItem_ instance = new HolderKaquanItem_(context,flag);
		instance.onFinishInflate();
		return instance;
	}
	
	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_kaquan_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
	
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// cityProvider is created in init_, before inflation, so it is set even when a row is made
		// without build.
		cityProvider = new CityProvider_(getContext());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvtitle = hasViews.internalFindViewById(R.id.tv_title);
		tvsubtitle = hasViews.internalFindViewById(R.id.tv_subtitle);
		tvprice = hasViews.internalFindViewById(R.id.tv_price);
		tvyxtime = hasViews.internalFindViewById(R.id.tv_yxtime);
		btsend = hasViews.internalFindViewById(R.id.bt_send);

		// If the layout has no bt_send, the row has no click handling.
		if (btsend != null) {
			btsend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HolderKaquanItem_.this.send();
				}
			});
		}
	}

	@Override
	void showItemResult() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				HolderKaquanItem_.super.showItemResult();
			}
		}, 2000L);
	}

	@Override
	void sendItemAsync() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					HolderKaquanItem_.super.sendItemAsync();
				} catch (Throwable e) {
					// Exceptions from the parent's body, including a failed ActMain cast, go to
					// the thread's default uncaught-exception handler.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}
