/*
 * Shows a paged list of News rows for the category in cid, filtered by keyword and the app's
 * current city. init sets the title, binds the adapter to the courses list and starts the first
 * load. getDatas runs getCourseAsync off the UI thread, and showGetCourseResultInUi hands the
 * reply to the base class's showGetDataResult, which leads to onGetDataSuccess. A CateEvent from
 * the EventBus resets page to 1 and reloads. Tapping a row opens the add form.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.News;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderKehuItem_;

import de.greenrobot.event.EventBus;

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

@EFragment(R.layout.frag_kehulist)
public class KehuListFragment extends RefreshListViewFragment<News> implements
		AdapterView.OnItemClickListener {

	/**
	 * Category id received as a fragment argument; it picks the title in init and is sent to
	 * api.getNews.
	 */
	@FragmentArg
	int cid;
	@FragmentArg
	String keyword;

	@ViewById(R.id.btn_top_out)
	Button btntopout;

	@ViewById(R.id.tv_title)
	TextView tvtitle;

	private Adapter adapter;

	private List<News> courses = new ArrayList<>();

	@AfterViews
	void init() {

		// Only cid 1, 2 and 3 change the title; any other value, including 0 when no argument was
		// set, leaves the layout's own text.
		if (cid == 1) {
			tvtitle.setText("公告");
		}
		if (cid == 2) {
			tvtitle.setText("资讯");
		}
		if (cid == 3) {
			tvtitle.setText("问答");
		}

		// The adapter shares the courses list that onGetDataSuccess edits, so notifyDataSetChanged
		// is enough to refresh the rows.
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
		// init runs again whenever the view is recreated, so the check keeps the same subscriber
		// from being registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(CateEvent event) {
		// Resetting page before reloading makes the reply replace the rows rather than append to
		// them.
		page = 1;
		getDatas();
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	protected void onGetDataSuccess(List<News> results, boolean canLoadMore,
			String[] otherInfo) {
		// The base class updates paging state first. Page 1 replaces the rows and later pages
		// append to them.
		super.onGetDataSuccess(results, canLoadMore, otherInfo);
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(results);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	@Background
	void getCourseAsync() {
		// Runs on a background thread; a RetrofitError is reported with a null response, otherwise
		// the response goes on with a null error.
		ApiResponse<News> response = null;
		try {
			response = api.getNews(page, pageSize, cid, keyword,
					app.getCity());
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
			return;
		}
		showGetCourseResultInUi(response, null);
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<News> result, RetrofitError e) {
		showGetDataResult(result, e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked row only decides whether the add screen opens; it is not passed to it.
		News news = (News) parent.getAdapter().getItem(position);
		if(news!=null){
			startFragment(KehuaddFragment_.builder().build(), true);
		}
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}

	private class Adapter extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {

		public Adapter(Context context, List<News> datas, Object other) {
			super(context, datas, other);
		}

		@Override
		public MyBaseAdapterHolder<News> getHolder() {
			return HolderKehuItem_.build(getContext());
		}

	}

}
