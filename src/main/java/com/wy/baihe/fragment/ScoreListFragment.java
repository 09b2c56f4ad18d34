/*
 * Shows the logged-in user's points records as a paged list with a header above it. init() sets
 * the title, adds the header, attaches an adapter backed by courses and requests data. getDatas
 * starts getCourseAsync on a background thread, which calls api.getIntegral with the inherited
 * page and pageSize, the user id and the city. It hands the response or the RetrofitError to
 * showGetCourseResultInUi on the main thread, which forwards it to the inherited
 * showGetDataResult. onGetDataSuccess merges each received page into courses and refreshes the
 * adapter.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Integral;
import com.wy.baihe.holder.HolderScoreItem_;
import com.wy.baihe.holder.ScoreViewHeader;
import com.wy.baihe.holder.ScoreViewHeader_;
import com.wy.baihe.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Paged list of the logged-in user's points records, under a header with the total score.
 */
@EFragment(R.layout.frag_scorelist)
public class ScoreListFragment extends RefreshListViewFragment<Integral> {



	private Adapter adapter;
	/**
	 * The adapter's backing list is only cleared and appended in place, never reassigned, so the
	 * adapter always sees the current rows.
	 */
	private List<Integral> courses = new ArrayList<Integral>();
	private ScoreViewHeader header;
	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.btn_top_out)
	Button btntopout;
	@AfterViews
	void init() {
		tvtitle.setText("我的积分");
		// The header is added before setAdapter, as QianBaoMFragment does. Flag 2 stands for
		// points there.
		header = ScoreViewHeader_.build(getActivity(), 2);
		lv.addHeaderView(header);
		adapter = new Adapter(getActivity(),courses,null);
		lv.setAdapter(adapter);
		getDatas();
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	protected void onGetDataSuccess(List<Integral> list, boolean isRefash, String[] tag) {
		super.onGetDataSuccess(list, isRefash, tag);
		// Page 1 replaces the rows and later pages append.
		if (page == 1) {//刷新
			courses.clear();
		}
		// Example: page 1 with 10 rows and then page 2 with 10 rows leaves 20 rows; a later page-1
		// refresh resets the list to that page's rows only.
		courses.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	@Background
	void getCourseAsync() {
		// The user id is read on the background thread each time a page is fetched.
		int userid = LoginProvider.getInstance().getUserId();
		try {
			ApiResponse<Integral> result = api.getIntegral(page,pageSize,userid,null,app.getCity());
			showGetCourseResultInUi(result, null);
		} catch (RetrofitError e) {
			// A failed request does not escape; the error takes the same UI path with a null
			// result.
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Integral> result, RetrofitError e) {
		showGetDataResult(result, e);
	}

	@Override
	protected String getAnalyticsName() {
		return "积分列表页";
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	/**
	 * Each row's holder comes from HolderScoreItem_.build, and the constructor's third argument is
	 * passed through to the base adapter unchanged.
	 */
	private class Adapter extends MyBaseAdapter<Integral, MyBaseAdapterHolder<Integral>> {

		public Adapter(Context context, List<Integral> list, Object object) {
			super(context, list, object);
		}

		@Override
		public MyBaseAdapterHolder<Integral> getHolder() {
			return HolderScoreItem_.build(getContext());
		}
	}

}
