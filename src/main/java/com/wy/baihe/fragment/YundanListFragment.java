/*
 * Shows a paged list of News items fetched by category id and keyword, and opens a detail screen
 * for a tapped item. init sets the header from cid, attaches an adapter over the shared courses
 * list, starts the first load and subscribes to EventBus, where any CateEvent resets paging and
 * reloads. getDatas runs getCourseAsync off the UI thread, which hands either the response or the
 * RetrofitError to showGetCourseResultInUi on the UI thread. onGetDataSuccess replaces courses on
 * page 1 and appends on later pages.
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
import com.wy.baihe.holder.HolderYundanItem_;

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

@EFragment(R.layout.frag_yundanlist)
public class YundanListFragment extends RefreshListViewFragment<News> implements AdapterView.OnItemClickListener {

	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.btn_top_out)
	Button btntopout;
	@FragmentArg
	String keyword;
	@FragmentArg
	int cid;
	private Adapter adapter;
	private List<News> courses = new ArrayList<News>();

	@AfterViews
	void init() {
		// cid picks the header text only for values 1 to 3; any other value keeps the layout's own
		// title.
		if(cid == 1){
			tvtitle.setText("公告");
		}
		if(cid == 2){
			tvtitle.setText("资讯");
		}
		if(cid == 3){
			tvtitle.setText("问答");
		}
		// The adapter wraps the same courses list that onGetDataSuccess changes, so
		// notifyDataSetChanged is enough to redraw the rows.
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		// Registration comes after the first fetch starts, so a CateEvent posted before this point
		// is not received.
		getDatas();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		// Pairs with the register in init so the bus stops delivering CateEvent once the fragment
		// is destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Any CateEvent, whatever its fields, resets paging to the first page so the next success
	 * clears the old rows.
	 */
	public void onEventMainThread(CateEvent event) {
		page = 1;
		getDatas();
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}



	@Override
	protected void onGetDataSuccess(List<News> list, boolean hasMore, String[] needUpdateAdapter) {
		super.onGetDataSuccess(list, hasMore, needUpdateAdapter);
		// Page 1 replaces the list while later pages append; for example, 10 rows plus a second
		// page of 10 gives 20 rows.
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(list);
		adapter.notifyDataSetChanged();
	}



	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	@Background
	void getCourseAsync() {
		try {
			// Runs on a background thread; the current page, pageSize, cid, keyword and the app's
			// city all go to api.getNews.
			ApiResponse<News> json = api.getNews(page, pageSize, cid,keyword, app.getCity());
			// Success passes a null error and failure passes a null response, so the UI side can
			// tell them apart.
			showGetCourseResultInUi(json, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<News> json, RetrofitError e) {
		showGetDataResult(json, e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the view's adapter rather than from courses, and a null item is
		// ignored.
		News news = (News) parent.getAdapter().getItem(position);
		if (news != null) {
			// The news id is handed to the detail fragment as its orderId argument.
			startFragment(YundanDetailFragment_.builder().orderId(news.getId()).build(), true);
		}
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	/**
	 * Rows are built from HolderYundanItem_ views; list handling is left to MyBaseAdapter.
	 */
	private class Adapter extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {

		public Adapter(Context context, List<News> list, Object extra) {
			super(context, list, extra);
		}

		@Override
		public MyBaseAdapterHolder<News> getHolder() {
			return HolderYundanItem_.build(getContext());
		}
	}
}
