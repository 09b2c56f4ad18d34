/*
 * Shows a three-column grid of Sing items next to a pull-to-refresh category list. init() runs
 * once the views are bound and sets up the popup and both adapters, loads the grid and the
 * categories, and subscribes to EventBus. Grid data flows from getDatas to getCourseAsync on a
 * background thread, which calls api.getsinglist(classid). The result goes to
 * showGetCourseResultInUi on the main thread, then to the base class's showGetDataResult, and the
 * onGetDataSuccess override fills courses. Picking a category, choosing a popup entry or receiving
 * a CateEvent with morder 8 resets page to 1 and reloads. The EventBus subscription taken in
 * init() is released in onDestroy.
 */
package com.wy.baihe.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Leibie_i;
import com.wy.baihe.bean.Sing;
import com.wy.baihe.dao.ShopCart;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderLeibieItem_;
import com.wy.baihe.holder.HolderSing2Item_;
import com.wy.baihe.holder.ShopListViewHeader;
import com.wy.baihe.provider.UserPrefsProvider_;
import com.wy.baihe.widget.ActionItem;
import com.wy.baihe.widget.TitlePopup;
import com.wy.baihe.widget.time.WheelMain;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_sing)
public class SingFragment extends RefreshGridViewFragment<Sing> implements AdapterView.OnItemClickListener {
	/**
	 * Backing list of the grid adapter; the adapter holds this same list, so mutating it and
	 * calling notifyDataSetChanged is enough to refresh.
	 */
	private List<Sing> courses = new ArrayList<Sing>();
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");
	/**
	 * Category rows for lvv, replaced wholesale by each successful class request.
	 */
	private List<Leibie_i> items = new ArrayList<Leibie_i>();
	private ShopListViewHeader header;

	List<ShopCart> listcart;
	private TitlePopup titlePopup;
	Dialog bottomDialog;
	WheelMain wheelMain;

	/**
	 * 0 means no category chosen; it is the only filter sent to getsinglist and it suppresses the
	 * empty-result prompt.
	 */
	private int classid = 0;
	private int addid = 0;
	 int mprice = 0;
	 int morder = 0;
	 String mkey = "";
	 String ggfl = "";

	/**
	 * Fragment arguments are copied in before onCreate; keyword is later overwritten by category
	 * clicks and CateEvents.
	 */
	@FragmentArg
	String keyword;

	@FragmentArg
	int flag;

	@FragmentArg
	int uid;

	// title
	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.tv_cate)
	TextView tvcate;

	@ViewById(R.id.p_head)
	RelativeLayout p_head;
	@ViewById(R.id.lvv)
	PullToRefreshListView lvv;
	@Pref
	UserPrefsProvider_ userPrefsProvider;

	@AfterViews
	void init() {
		if (flag == 1) {
			p_head.setVisibility(View.GONE);
		}
		// 实例化标题栏弹窗
		titlePopup = new TitlePopup(getContext(), LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// A popup choice stores the item's title in ggfl and restarts loading from page 1.
		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

			@Override
			public void onItemClick(ActionItem item, int position) {
				ggfl = item.mTitle.toString();
				page = 1;
				getDatas();

			}
		});

		initData();
		if (flag > 0) {
			p_head.setVisibility(View.GONE);
		}
		// The third constructor argument is passed as null to both adapters.
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setNumColumns(3);

		getDatas();
		initClassList();
		// init() runs on every view creation, but the subscription is taken only once and released
		// in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	void initClassList() {
		classAdapter = new ClassAdapter(getActivity(), items, null);
		lvv.setAdapter(classAdapter);
		// The category list shares this fragment's click handler with the grid; onItemClick tells
		// them apart by item type.
		lvv.setOnItemClickListener(this);

		getClasses();

	}

	protected void getClasses() {
		getClassesAsync();
	}

	@Background
	void getClassesAsync() {
		try {
			// Always requests classes with argument 0; a RetrofitError is passed on as a null
			// response.
			ApiResponse<Leibie_i> ar = api.getingclass(0);
			showClassesInUi(ar, null);
		} catch (RetrofitError e) {

			showClassesInUi(null, e);

		}
	}

	@UiThread
	void showClassesInUi(ApiResponse<Leibie_i> ar, RetrofitError err) {

		// On error the current category rows are left unchanged and nothing is shown.
		if (ar != null) {
			// Results replace the current items.
			items.clear();
			items.addAll(ar.getResults());
			classAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in init() so the bus stops delivering to a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(CateEvent cateEvent) {
		// Only events whose morder is 8 trigger a reload; every other CateEvent is ignored here.
		if (cateEvent.getMorder() == 8) {
			if (cateEvent.getMkey() != "") {
				keyword = cateEvent.getMkey();
			}

			page = 1;
			getDatas();
		}

	}

	@Click(R.id.btn_top_out)
	void back() {

		finish();
	}

	@Override
	protected void onGetDataSuccess(List<Sing> data, boolean isFirstRequest, String[] extras) {
		super.onGetDataSuccess(data, isFirstRequest, extras);
		// Page 1 means a fresh load, so earlier rows are dropped; later pages append to what is
		// already shown.
		if (page == 1) {
			courses.clear();
		}
		// An empty first page with no category picked shows a prompt, and confirming it closes
		// the fragment.
		if (data.size() > 0) {
			courses.addAll(data);
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetChanged();
			// Later pages or a chosen category just end with the list as it is.
			if (page > 1 || classid != 0) {
				return;
			}

			SweetAlertDialog pDialog = new SweetAlertDialog(getActivity())
					.setTitleText("温馨提示")
					.setContentText("请先设置我的供应商!")
					.setConfirmClickListener(
							new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									sweetAlertDialog.dismissWithAnimation();
									finish();
								}
							});
			pDialog.show();

			return;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Grid clicks yield a Sing, so item is null and nothing happens; only category rows change
		// the filter.
		Object clicked = parent.getAdapter().getItem(position);
		Leibie_i item = clicked instanceof Leibie_i ? (Leibie_i) clicked : null;

		if (item != null) {
			classid = item.getId();
			// Clears any search term so the category selection is not combined with an earlier
			// keyword.
			keyword = "";

			Toast.makeText(getActivity(), "ddd" + classid, Toast.LENGTH_SHORT).show();

			// Resetting to page 1 makes onGetDataSuccess replace the grid instead of appending to
			// it.
			page = 1;
			getDatas();
		}

	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	@Background
	void getCourseAsync() {
		try {
			// Only RetrofitError is caught here; any other exception reaches the background
			// wrapper in SingFragment_.
			ApiResponse<Sing> ar = api.getsinglist(classid);
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {

			showGetCourseResultInUi(null, e);

		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Sing> ar, RetrofitError err) {
		// The base class decides between success and failure and calls onGetDataSuccess on
		// success.
		showGetDataResult(ar, err);
	}

	private class Adapter extends MyBaseAdapter<Sing, MyBaseAdapterHolder<Sing>> {
		public Adapter(Context ctx, List<Sing> list, Object object) {
			super(ctx, list, object);
		}

		@Override
		public MyBaseAdapterHolder<Sing> getHolder() {
			return HolderSing2Item_.build(getContext());
		}
	}

	private ClassAdapter classAdapter;

	private class ClassAdapter extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {
		public ClassAdapter(Context ctx, List<Leibie_i> list, Object object) {
			super(ctx, list, object);
		}

		@Override
		public MyBaseAdapterHolder<Leibie_i> getHolder() {
			return HolderLeibieItem_.build(getContext());
		}
	}

	private Adapter adapter;

	/**
	 * 初始化菜单信息
	 */
	private void initData() {

		// Two fixed popup entries; the int passed to each ActionItem differs, and only the title
		// is read back in the click handler.
		titlePopup.addAction(new ActionItem(getContext(), "私人订制", 1));
		titlePopup.addAction(new ActionItem(getContext(), "白酒窖藏", 2));

	}

	@Override
	protected String getAnalyticsName() {
		return "商品列表页";
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Background
	void singAsync(String inginfo, String inginfo2) {

	}

	@UiThread
	void showSingResult(ApiResponse<Common> ar, RetrofitError err) {
		// Success needs both no transport error and a success flag in the response; otherwise the
		// server message is prefixed, or a network message is used when err is set.
		if (err == null && ar.isSuccess()) {
			Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
		} else {
			String result = "";
			if (err == null) {
				result = "失败：" + ar.getMsg();
			} else {
				result = "网络连接异常，请重试！";
			}

			Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
		}
	}

	@UiThread
	void showRegisterResult(ApiResponse<Common> ar, RetrofitError err) {

		// On success the grid is refreshed, the message toasted, and showSuccess closes the
		// fragment.
		if (err == null && ar.isSuccess()) {

			adapter.notifyDataSetChanged();
			Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
			showSuccess();

		} else {
			String result = "";
			if (err == null) {
				result = "失败：" + ar.getMsg();
			} else {

				result = "网络连接异常，请重试！";
			}

			Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
		}
	}

	void showSuccess() {

		// Broadcasts a CateEvent so subscribers can refresh, then closes this fragment.
		EventBus.getDefault().post(new CateEvent("", 1, 1));
		this.finish();

	}
}
