/*
 * Shows a detail list of one kind of wallet data, picked by flag, under a QianBaoView2Header, with
 * a year filter set through EventBus. init sets the title, registers with EventBus, attaches the
 * header and adapter, and loads. getCourseAsync calls getQianbaoT on a background thread with
 * paging, user id, flag, selectedId and year, then passes the outcome to the base class on the
 * main thread. A YongjinEvent changes year and a tapped entry changes selectedId; both reload from
 * page 1.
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
import com.wy.baihe.event.YongjinEvent;
import com.wy.baihe.holder.HolderQianbaoTItem_;
import com.wy.baihe.holder.QianBaoView2Header;
import com.wy.baihe.holder.QianBaoView2Header_;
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

@EFragment(R.layout.frag_qianbaot)
public class QianBaoTFragment extends RefreshListViewFragment<Qianbao> implements
		AdapterView.OnItemClickListener {
	@ViewById(R.id.tv_cname)
	TextView tvcname;
	private List<Qianbao> qianbaos = new ArrayList<Qianbao>();
	private Adapter adapter;
	private int selectedId = 0;
	@FragmentArg
	String keyword;
	// 标志 区别是佣金还是积分

	@FragmentArg
	int flag;
	/**
	 * Null until the first YongjinEvent arrives, and sent unchanged with every request.
	 */
	private String year;

	@AfterViews
	void init() {
		if (flag == 1) {
			tvcname.setText("销售统计");
		}
		if (flag == 2) {
			tvcname.setText("积分详情");
		}

		// init runs again whenever the view is recreated. The check stops a second registration,
		// which EventBus rejects.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Added before setAdapter so the header shows on older ListView versions.
		header = QianBaoView2Header_.build(getActivity(), flag);
		lv.addHeaderView(header);
		adapter = new Adapter(getActivity(), qianbaos, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
	}

	/**
	 * EventBus calls this on the main thread. The event's year replaces the filter and the list is
	 * fetched again with it from the first page.
	 */
	public void onEventMainThread(YongjinEvent name) {
		year = name.getMyear();
		page = 1;
		getDatas();
	}

	@Override
	public void onDestroy() {
		// Unregistering here rather than in onDestroyView matches a registration that survives
		// view recreation.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private QianBaoView2Header header;

	@Override
	protected void onGetDataSuccess(List<Qianbao> datas, boolean haveNext,
			String[] headerMessages) {
		super.onGetDataSuccess(datas, haveNext, headerMessages);
		header.setData(headerMessages);
		qianbaos.clear();
		// The list is replaced, not appended, so each response becomes the whole visible list.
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
			ApiResponse<Qianbao> apiResponse = api.getQianbaoT(page, pageSize,
					LoginProvider.getInstance().getUserId(), flag, selectedId,
					year);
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
		// Position counts the header row, whose item is null and is skipped.
		Qianbao item = (Qianbao) parent.getAdapter().getItem(position);
		if (item != null) {
			selectedId = item.getId();
			// Paging restarts so results for the new filter begin at the first page.
			page = 1;
			getDatas();
		}

	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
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
			return HolderQianbaoTItem_.build(getContext(), flag);
		}
	}

}
