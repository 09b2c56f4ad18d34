/*
 * Wires SijiaddFragment into the AndroidAnnotations lifecycle. During onCreate it registers itself
 * with its own view notifier. onCreateView keeps the superclass view or inflates frag_sijiadd.
 * onViewCreated fires the notifier, which binds four click handlers and then calls init(). The
 * result methods showGaddResult and showSuccess are re-posted to the main thread, gaddAsync runs
 * on a background executor, and FragmentBuilder_ creates this subclass with the collected
 * arguments.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class SijiaddFragment_ extends SijiaddFragment implements HasViews, OnViewChangedListener {

	/**
	 * Collects the listeners registered while onCreate runs and fires them in onViewCreated, once
	 * the layout exists.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, so lookups made then yield
		// null and the null checks in onViewChanged skip those views.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		// A view returned by the superclass wins; frag_sijiadd is inflated only when it returns
		// null, with attachToRoot false because the fragment manager attaches the view itself.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.frag_sijiadd, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the destroyed hierarchy makes internalFindViewById return null until the next
		// onCreateView.
		contentView_ = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs onViewChanged(this) only after the superclass has handled the new view.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
		View view_btnSave = hasViews.internalFindViewById(R.id.btn_save);
		View view_uppic = hasViews.internalFindViewById(R.id.uppic);
		View view_upmap = hasViews.internalFindViewById(R.id.upmap);
		// Each view is optional in the layout; a missing id simply leaves that action unbound.
		if (view_btn_top_out!= null) {
			view_btn_top_out.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SijiaddFragment_.this.back();
				}

			});
		}
		if (view_btnSave!= null) {
			view_btnSave.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SijiaddFragment_.this.save();
				}

			});
		}
		if (view_uppic!= null) {
			view_uppic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SijiaddFragment_.this.uppic();
				}

			});
		}
		if (view_upmap!= null) {
			view_upmap.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SijiaddFragment_.this.upmap();
				}

			});
		}
		// Called after every listener is attached, so init() always sees a fully wired view; it
		// runs again each time the view is recreated.
		init();
	}

	@Override
	void showGaddResult(final ApiResponse<Common> ar, final RetrofitError e) {
		// Hands the superclass call to UiThreadExecutor with zero delay so the result is shown on
		// the main thread even when called from the background task.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SijiaddFragment_.super.showGaddResult(ar, e);
			}
		}, 0L);
	}

	@Override
	void showSuccess() {
		// Same main-thread hand-off, but delayed by 300 ms.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SijiaddFragment_.super.showSuccess();
			}
		}, 300L);
	}

	@Override
	void gaddAsync(final String adarea, final String adarea2, final String admi, final String adtime, final String adtype, final String content, final String adprice, final String pic, final String hbprice, final String hbtype, final String adggfl, final String adtitle, final String adtel) {
		// Runs the superclass request on BackgroundExecutor. Any Throwable is passed to the
		// default uncaught-exception handler, so a failure in the request reaches the process-wide
		// handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					SijiaddFragment_.super.gaddAsync(adarea, adarea2, admi, adtime, adtype, content, adprice, pic, hbprice, hbtype, adggfl, adtitle, adtel);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, SijiaddFragment> {

		@Override
		public SijiaddFragment build() {
			// Instantiates the subclass rather than SijiaddFragment so the wiring above takes
			// effect, and attaches the builder's argument bundle.
			SijiaddFragment_ fragment_ = new SijiaddFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
