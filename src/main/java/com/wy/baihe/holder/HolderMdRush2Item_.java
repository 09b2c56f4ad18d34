/*
 * Connects HolderMdRush2Item to the holder_productmdrush_item layout and to its threading
 * annotations. build() constructs the view and calls onFinishInflate, which inflates the layout
 * once and lets onViewChanged store the divider, title, quantity and image views and route star2
 * clicks to star2(). deleteItemAsync runs the parent's work on a background executor, and
 * showDeleteItemResult runs the parent's refresh on the UI thread after a 2000 ms delay.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.baihe.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderMdRush2Item_ extends HolderMdRush2Item
		implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderMdRush2Item_(Context context,int f) {
		super(context, f);
		init_();
	}

	/**
	 * The f value is passed straight through to the parent constructor.
	 */
	public static HolderMdRush2Item build(Context context,int f) {
		HolderMdRush2Item_ item_ = new HolderMdRush2Item_(
				context, f);
		item_.onFinishInflate();
		return item_;
	}

	private void init_() {
		// Makes the static listener registration target this instance's notifier, then restores
		// whichever notifier was current before.
		OnViewChangedNotifier notifier = OnViewChangedNotifier
				.replaceNotifier(this.onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(notifier);
	}

	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	public void onFinishInflate() {
		// Guards against inflating the layout twice when onFinishInflate is called again.
		if (!this.alreadyInflated_) {
			this.alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_productmdrush_item, this);
			this.onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews views) {
		this.divider = views.internalFindViewById(R.id.didiver);
		this.tvTitle = ((TextView) views
				.internalFindViewById(R.id.tv_title));
		this.tvNum = ((TextView) views
				.internalFindViewById(R.id.tv_num));
		this.img = views.internalFindViewById(R.id.img);

		View starView = views.internalFindViewById(R.id.star2);
		if (starView != null) {
			starView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					HolderMdRush2Item_.this.star2();
				}
			});
		}

	}

	void showDeleteItemResult() {
		// The parent's refresh is posted to the UI thread after 2000 ms; it is scheduled from the
		// background task once the API call returns.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				HolderMdRush2Item_.super.showDeleteItemResult();
			}
		}, 2000L);
	}

	void deleteItemAsync() {
		// The parent's API call runs on the background executor with no delay. Any Throwable goes
		// to the thread's default uncaught-exception handler instead of escaping the task.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			public void execute() {
				try {
					HolderMdRush2Item_.super.deleteItemAsync();
					return;
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(),
									e);
				}
			}
		});
	}

}
