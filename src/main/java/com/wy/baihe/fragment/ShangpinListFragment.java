/*
 * Shows a paged list of Xiangmu items loaded from the api, with a ShopListViewHeader row above the
 * items and a back button. init builds the header and an adapter over the shared courses list,
 * starts the first load and subscribes to EventBus. getDatas runs getCourseAsync on a background
 * thread, which passes the response or RetrofitError to the UI thread through
 * showGetCourseResultInUi and the inherited showGetDataResult. onGetDataSuccess merges each page
 * into courses. A CateEvent restarts loading from page 1, and tapping an item row opens
 * ShangpinaddFragment.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Xiangmu;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderShangpinItem_;
import com.wy.baihe.holder.ShopListViewHeader;
import com.wy.baihe.holder.ShopListViewHeader_;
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

@EFragment(R.layout.frag_shangpinlist)
public class ShangpinListFragment extends RefreshListViewFragment<Xiangmu>
		implements AdapterView.OnItemClickListener {  

	/**
	 * Backing list shared with the adapter; it is only cleared and appended in place, so the
	 * adapter keeps seeing the same list object.
	 */
	private List<Xiangmu> courses = new ArrayList<Xiangmu>();  
	private Adapter adapter;
	private ShopListViewHeader header;
	@FragmentArg
	int cid;
	@FragmentArg
	String keyword;

	@ViewById(R.id.btn_top_out)
	Button btntopout; 

	@AfterViews
	void init() {
		header = ShopListViewHeader_.build(getActivity(), 1);
		// The header is added before setAdapter, which older ListView versions require.
		lv.addHeaderView(header);
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// First load uses whatever page value the base class starts with.
		getDatas();
		// init runs again each time the view is recreated, and registering an already registered
		// subscriber makes EventBus throw, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the register call in init.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(CateEvent event) {
		// Back to page 1 so onGetDataSuccess clears the old rows instead of appending to them.
		page = 1;
		getDatas();
	}

	@Click(R.id.btn_top_out)
	void back() {
			finish(); 
		 
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Override
	protected void onGetDataSuccess(List<Xiangmu> datas, boolean hasMore,
			String[] notices) { 
		super.onGetDataSuccess(datas, hasMore, notices);
		// Page 1 replaces the content and later pages append: 10 rows on page 1 give 10 items, and
		// 10 more on page 2 give 20.
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(datas);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	@Background
	void getCourseAsync() {
		ApiResponse<Xiangmu> ar = null;
		RetrofitError error = null;
		try {
			// Sends the page, pageSize, logged-in user id, keyword argument (null when the builder
			// never set it) and the app's city.
			ar = api.getXiangmu(page, pageSize, LoginProvider.getInstance().getUserId(), keyword, app.getCity());
		} catch (RetrofitError e) {
			error = e;
		}
		showGetCourseResultInUi(ar, error);
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Xiangmu> ar, RetrofitError error) {
		showGetDataResult(ar, error);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The header sits at position 0 and its item is null, so the check skips header taps;
		// position 1 maps to courses.get(0).
		Xiangmu news =(Xiangmu) parent.getAdapter().getItem(position);
		if (news != null) {
			startFragment(ShangpinaddFragment_.builder().build(), true);
		}
	}

	private class Adapter extends MyBaseAdapter<Xiangmu, MyBaseAdapterHolder<Xiangmu>> {

		public Adapter(Context cxt, List<Xiangmu> list, Object obj) {
			super(cxt, list, obj);
		}

		@Override
		public MyBaseAdapterHolder<Xiangmu> getHolder() {
			// Every row is built as a HolderShangpinItem_ view.
			return HolderShangpinItem_.build(getContext());
		}
	}
	
	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}


}
