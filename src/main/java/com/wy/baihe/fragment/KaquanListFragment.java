/*
 * Shows a paged list of Youhuiquan records for the logged-in user. It fetches them in the
 * background through api.getYouhuiquan and hands the result to showGetDataResult on the main
 * thread. Page 1 replaces the list, and later pages are appended. A CateEvent resets to page 1 and
 * reloads. The flag argument is passed to every row holder the adapter builds.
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
import com.wy.baihe.bean.Youhuiquan;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderKaquanItem_;
import com.wy.baihe.provider.LoginProvider;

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

@EFragment(R.layout.frag_kaquanlist)
public class KaquanListFragment extends RefreshListViewFragment<Youhuiquan> implements AdapterView.OnItemClickListener {



	private Adapter adapter;
	/**
	 * Backing list given to the adapter; it is changed in onGetDataSuccess before the adapter is
	 * notified.
	 */
	private List<Youhuiquan> courses = new ArrayList<Youhuiquan>();
	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.btn_top_out)
	Button btntopout;
	@AfterViews
	void init() {


		adapter = new Adapter(getActivity(),courses,null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
		// Registering here lets onEventMainThread receive CateEvents; onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Setting page to 1 makes the reload replace the current rows instead of appending to them.
	 */
	public void onEventMainThread(CateEvent event) {
		page = 1;
		getDatas();
	}
	@FragmentArg
	String keyword; //关键字
	@FragmentArg
	int cid;
	/**
	 * Passed to each HolderKaquanItem_ row; it stays 0 unless the builder sets it.
	 */
	@FragmentArg
	int flag;
	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	protected void onGetDataSuccess(List<Youhuiquan> list, boolean isRefash, String[] tag) {
		super.onGetDataSuccess(list, isRefash, tag);
		// Only a page-1 result clears the list, so a refresh does not keep stale rows.
		if (page == 1) {//刷新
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
		try {
			// Passes the current page, page size, user id, keyword and city. A RetrofitError is
			// caught and passed on as the error argument instead of a result.
			ApiResponse<Youhuiquan> result = api.getYouhuiquan(page,pageSize, LoginProvider.getInstance().getUserId(),keyword,app.getCity());
			showGetCourseResultInUi(result, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Youhuiquan> result, RetrofitError e) {
		showGetDataResult(result, e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Youhuiquan model = (Youhuiquan)parent.getAdapter().getItem(position);
	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	private class Adapter extends MyBaseAdapter<Youhuiquan, MyBaseAdapterHolder<Youhuiquan>> {

		public Adapter(Context context, List<Youhuiquan> list, Object object) {
			super(context, list, object);
		}

		@Override
		public MyBaseAdapterHolder<Youhuiquan> getHolder() {
			// Each row holder receives this fragment's flag.
			return HolderKaquanItem_.build(getContext(), flag);
		}
	}

}
