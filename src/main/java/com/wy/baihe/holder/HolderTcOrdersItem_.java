/*
 * Subclass of HolderTcOrdersItem that inflates the layout once through build, fills the view
 * fields, and routes title clicks to detail and delete-button clicks to delete. Its two overrides
 * move work between threads: deleteItemAsync hands the base body to BackgroundExecutor, and
 * showDeleteItemResult posts the base body to the main thread after 2000 ms. A confirmed delete
 * therefore goes from the dialog, to the background delorder call, to a delayed main-thread list
 * update.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wy.baihe.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderTcOrdersItem_ extends HolderTcOrdersItem implements
		HasViews, OnViewChangedListener {
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderTcOrdersItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderTcOrdersItem build(Context context) {
		HolderTcOrdersItem_ instance = new HolderTcOrdersItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// Inflation and view lookup happen only on the first call, whether it comes from build or
		// from the framework.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_tcorders_item, this);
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
		ordersitem = (LinearLayout) hasViews
				.internalFindViewById(R.id.ordersitem);
		tvTitle = hasViews.internalFindViewById(R.id.tv_title);
		tvPrice = hasViews.internalFindViewById(R.id.tv_price);
		btndelete = hasViews.internalFindViewById(R.id.btn_delete);
		tvtcname = hasViews.internalFindViewById(R.id.tv_tcname);
		tvmdname = hasViews.internalFindViewById(R.id.tv_mdname);
		tvmdimg = hasViews.internalFindViewById(R.id.tv_mdimg);
		tvtcimg = hasViews.internalFindViewById(R.id.tv_tcimg);
		tvstate = hasViews.internalFindViewById(R.id.tv_state);
		// The null checks leave a click unwired if the layout lacks that view.
		if (tvTitle != null) {
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HolderTcOrdersItem_.this.detail();
				}
			});
		}
		if (btndelete != null) {
			btndelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HolderTcOrdersItem_.this.delete();
				}
			});
		}
	}

	@Override
	void showDeleteItemResult() {
		// Returns at once; the base body runs 2000 ms later on the main thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				HolderTcOrdersItem_.super.showDeleteItemResult();
			}
		}, 2000L);
	}

	@Override
	void deleteItemAsync() {
		// The task has zero delay, so it starts as soon as the executor takes it.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				// Any throwable from the base body, including one from delorder, goes to the
				// thread's default uncaught-exception handler rather than being dropped.
				try {
					HolderTcOrdersItem_.super.deleteItemAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}
