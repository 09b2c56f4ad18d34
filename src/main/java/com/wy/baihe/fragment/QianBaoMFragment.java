/*
 * Lists the user's wallet entries of the kind picked by the flag argument, in a paged ListView
 * under a header view. init sets the title and header from flag, binds an adapter over qianbaos
 * and loads data. getCourseAsync calls getQianbaoMy on a background thread with page, pageSize,
 * user id, flag and selectedId, and the result reaches the base class on the main thread. Tapping
 * an entry makes its id the new filter and reloads. Tapping tv_cate opens QianBaoTFragment with
 * the same flag.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Qianbao;
import com.wy.baihe.holder.HolderQianbaoMItem_;
import com.wy.baihe.holder.QianBaoViewHeader;
import com.wy.baihe.holder.QianBaoViewHeader_;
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

@EFragment(R.layout.frag_qianbaom)
public class QianBaoMFragment extends RefreshListViewFragment<Qianbao> implements
		AdapterView.OnItemClickListener {
	@ViewById(R.id.tv_cname)
	TextView tvcname;
	private List<Qianbao> qianbaos = new ArrayList<Qianbao>();
	private Adapter adapter;
	/**
	 * Stays 0 until an entry is tapped, and is sent with every request as a filter.
	 */
	private int selectedId = 0;
	@FragmentArg
	String keyword;
	// 标志 区别是佣金还是积分

	@FragmentArg
	int flag;

	@AfterViews
	void init() {

		if (flag == 1) {
			tvcname.setText("我的佣金");
		}
		if (flag == 2) {
			tvcname.setText("我的积分");
		}

		// The header is added before setAdapter, which older ListView versions need in order to
		// show headers.
		header = QianBaoViewHeader_.build(getActivity(), flag);
		lv.addHeaderView(header);
		// The adapter wraps qianbaos itself, so onGetDataSuccess can change that list in place and
		// only notify.
		adapter = new Adapter(getActivity(), qianbaos, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
	}

	private QianBaoViewHeader header;

	@Override
	protected void onGetDataSuccess(List<Qianbao> datas, boolean haveNext,
			String[] headerMessages) {
		super.onGetDataSuccess(datas, haveNext, headerMessages);
		header.setData(headerMessages);
		// Each success replaces the entries instead of appending, so the list shows only the
		// latest response.
		qianbaos.clear();
		qianbaos.addAll(datas);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	@Background
	void getCourseAsync() {
		try {
			ApiResponse<Qianbao> apiResponse = api.getQianbaoMy(page, pageSize,
					LoginProvider.getInstance().getUserId(), flag, selectedId);
			showGetCourseResultInUi(apiResponse, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Qianbao> apiResponse,
			RetrofitError e) {
		showGetDataResult(apiResponse, e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The parent's adapter includes the header, so position counts it. The header row yields a
		// null item, which the check ignores.
		Qianbao item = (Qianbao) parent.getAdapter().getItem(position);
		if (item != null) {
			selectedId = item.getId();
			getDatas();
		}

	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Click(R.id.tv_cate)
	void tvcate() {
		// Passing flag on makes the detail screen load the same kind of entries.
		QianBaoTFragment qianBaoTFragment_ = QianBaoTFragment_.builder()
				.flag(flag).build();
		startFragment(qianBaoTFragment_, true);
	}

	@Override
	protected String getAnalyticsName() {
		return "我的订单页";
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	private class Adapter extends MyBaseAdapter<Qianbao, MyBaseAdapterHolder<Qianbao>> {

		public Adapter(Context context, List<Qianbao> objects, Object param) {
			super(context, objects, param);
		}

		@Override
		public MyBaseAdapterHolder<Qianbao> getHolder() {
			// Every row holder gets the same flag as the screen.
			return HolderQianbaoMItem_.build(getContext(), flag);
		}
	}

}
