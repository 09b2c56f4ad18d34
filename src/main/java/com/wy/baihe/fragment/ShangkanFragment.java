/*
 * Loads the put-up records of ad gid page by page, queried with the logged-in user's id. init sets
 * the title, binds the adapter to courses and asks for the first page; getCourseAsync sends page,
 * pageSize, flag, user id and gid on a background thread, and showGetCourseResultInUi passes the
 * reply or RetrofitError to showGetDataResult on the main thread. onGetDataSuccess then merges the
 * rows and refreshes the list.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Shangkan;
import com.wy.baihe.holder.HolderShangkanItem_;
import com.wy.baihe.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Paged list of the put-up (上刊) reports of one ad. flag 6 is the advertiser's view; the default
 * 0 the salesman's.
 */
@EFragment(R.layout.frag_shangkan)
public class ShangkanFragment extends RefreshListViewFragment<Shangkan> {

	private Adapter adapter;
	/**
	 * The adapter is bound to this list. It is changed in place and never replaced.
	 */
	private List<Shangkan> courses = new ArrayList<Shangkan>();
	@ViewById(R.id.tv_title)
	TextView tvtitle;
	/**
	 * flag and gid come from the fragment arguments and stay 0 when absent.
	 */
	@FragmentArg
	int flag;
	@FragmentArg
	int gid;

	@AfterViews
	void init() {
		tvtitle.setText("上刊记录");
		adapter = new Adapter(getActivity(), courses, null);
		// The adapter is set before the first request, so any result has an adapter to notify.
		lv.setAdapter(adapter);
		getDatas();
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	protected void onGetDataSuccess(List<Shangkan> list, boolean isRefash, String[] tag) {
		super.onGetDataSuccess(list, isRefash, tag);
		// Page 1 replaces the rows and later pages append.
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	@Background
	void getCourseAsync() {
		// Read on the background thread at request time.
		int userid = LoginProvider.getInstance().getUserId();
		try {
			showGetCourseResultInUi(api.getShangkan(page, pageSize, flag, userid, gid), null);
		} catch (RetrofitError e) {
			// A network error reaches the UI as a null result plus the error.
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Shangkan> result, RetrofitError e) {
		showGetDataResult(result, e);
	}

	@Override
	protected String getAnalyticsName() {
		return "上刊列表页";
	}

	private class Adapter extends MyBaseAdapter<Shangkan, MyBaseAdapterHolder<Shangkan>> {

		public Adapter(Context context, List<Shangkan> list, Object object) {
			super(context, list, object);
		}

		@Override
		public MyBaseAdapterHolder<Shangkan> getHolder() {
			// Each row view comes from HolderShangkanItem_.
			return HolderShangkanItem_.build(getContext());
		}
	}

}
