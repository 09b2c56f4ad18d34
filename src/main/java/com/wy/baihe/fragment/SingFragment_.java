/*
 * Wires SingFragment into the AndroidAnnotations lifecycle. During onCreate it creates the
 * preference provider, registers for view callbacks and copies the keyword, flag and uid
 * arguments, all before the superclass onCreate. onCreateView keeps the superclass view or
 * inflates frag_sing. onViewCreated triggers onViewChanged, which binds the four view fields and
 * the back button, then calls init(). Each @UiThread method is re-posted to the main thread and
 * each @Background method runs on BackgroundExecutor. FragmentBuilder_ writes arguments under the
 * same keys that injectFragmentArguments_ reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Leibie_i;
import com.wy.baihe.bean.Sing;
import com.wy.baihe.provider.UserPrefsProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class SingFragment_ extends SingFragment implements HasViews, OnViewChangedListener {
	
	/**
	 * Bundle keys read by injectFragmentArguments_; the builder writes the same literal strings,
	 * so a rename must change both places.
	 */
	public static final String KEYWORD_ARG = "keyword";
	public static final String FLAG_ARG = "flag";
	public static final String UID_ARG = "uid";

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This fragment's notifier is made current only while init_ and super.onCreate run, then
		// the previous notifier is restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Runs before super.onCreate so that arguments and preferences are already in place for
		// the superclass and for init().
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Null while no view exists, which leaves the fields bound in onViewChanged null.
		return (contentView_ == null)?null:contentView_.findViewById(id);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			// frag_sing is inflated only when the superclass supplies no view.
			contentView_ = inflater.inflate(R.layout.frag_sing, container, false);
		}
		return contentView_;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		// The view fields are cleared with the hierarchy and rebound by onViewChanged the next
		// time the view is created.
		tvtitle = null;
		tvcate = null;
		p_head = null;
		lvv = null;
	}
	
	private void init_(Bundle savedInstanceState) {
		userPrefsProvider = new UserPrefsProvider_(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding happens only after the superclass has processed the new view.
		onViewChangedNotifier_.notifyViewChanged(this);
	}
	
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		// These fields must be set before init() runs, because init() uses p_head and lvv
		// directly.
		tvtitle = hasViews.internalFindViewById(R.id.tv_title);
		tvcate = hasViews.internalFindViewById(R.id.tv_cate);
		p_head = hasViews.internalFindViewById(R.id.p_head);
		lvv = hasViews.internalFindViewById(R.id.lvv);
		View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
		if (view_btn_top_out!= null) {
			view_btn_top_out.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SingFragment_.this.back();
				}

			});
		}
		// Called last, after all fields and the back button are bound; it repeats on every view
		// recreation.
		init();
	}
	
	private void injectFragmentArguments_() {
		Bundle args = getArguments();
		// Missing keys leave the field defaults: keyword null, flag 0, uid 0. For example,
		// builder().flag(1).build() yields flag 1, so init() hides p_head.
		if (args!= null) {
			if (args.containsKey(KEYWORD_ARG)) {
				keyword = args.getString(KEYWORD_ARG);
			}
			if (args.containsKey(FLAG_ARG)) {
				flag = args.getInt(FLAG_ARG);
			}
			if (args.containsKey(UID_ARG)) {
				uid = args.getInt(UID_ARG);
			}
		}
	}

	@Override
	void showClassesInUi(final ApiResponse<Leibie_i> ar, final RetrofitError err) {
		// Each result method re-posts its superclass body through UiThreadExecutor with zero
		// delay, so background callers may invoke it directly.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SingFragment_.super.showClassesInUi(ar, err);
			}
		}, 0L);
	}

	@Override
	void showGetCourseResultInUi(final ApiResponse<Sing> ar, final RetrofitError err) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SingFragment_.super.showGetCourseResultInUi(ar, err);
			}
		}, 0L);
	}

	@Override
	void showSingResult(final ApiResponse<Common> ar, final RetrofitError err) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SingFragment_.super.showSingResult(ar, err);
			}
		}, 0L);
	}

	@Override
	void showRegisterResult(final ApiResponse<Common> ar, final RetrofitError err) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SingFragment_.super.showRegisterResult(ar, err);
			}
		}, 0L);
	}

	@Override
	void getClassesAsync() {
		// Each @Background method runs its superclass body on BackgroundExecutor and forwards any
		// Throwable to the default uncaught-exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					SingFragment_.super.getClassesAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void getCourseAsync() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					SingFragment_.super.getCourseAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void singAsync(final String inginfo, final String inginfo2) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					SingFragment_.super.singAsync(inginfo, inginfo2);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, SingFragment> {

		@Override
		public SingFragment build() {
			// Returns the subclass so that argument injection and view binding happen, and
			// attaches the builder's argument bundle.
			SingFragment_ fragment_ = new SingFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		public FragmentBuilder_ keyword(String keyword) {
			// Uses the same string as KEYWORD_ARG; flag and uid below match FLAG_ARG and UID_ARG
			// in the same way.
			args.putString("keyword", keyword);
			return this;
		}

		public FragmentBuilder_ flag(int flag) {
			args.putInt("flag", flag);
			return this;
		}

		public FragmentBuilder_ uid(int uid) {
			args.putInt("uid", uid);
			return this;
		}
	}
}
