/*
 * Paged two-column grid of products fetched for the current user with api.getProductcang(page,
 * pageSize, userId, flag). init builds a title popup, hides the header when flag is positive,
 * attaches the adapter, starts the first load and registers on EventBus. A load runs getDatas,
 * then getCourseAsync off the UI thread, then showGetCourseResultInUi on it, which hands the
 * result to the parent's showGetDataResult. CateEvent and ShopEvent restart from page 1, and
 * TaocanEvent closes the screen. Tapping an item opens the product's detail page.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Product;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.ShopEvent;
import com.wy.baihe.event.TaocanEvent;
import com.wy.baihe.holder.HolderProductCangItem_;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.widget.ActionItem;
import com.wy.baihe.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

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
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_productcang)
public class ProductCangFragment extends RefreshGridViewFragment<Product> implements AdapterView.OnItemClickListener {
	@Pref
	CityProvider_ cityProvider;

	/**
	 * Same list instance the adapter displays. It is changed in place, so the grid shows changes
	 * after notifyDataSetChanged.
	 */
	private List<Product> courses = new ArrayList<Product>();// 数据列表
	private Adapter adapter;// 数据适配器

	@FragmentArg
	int cid;
	@FragmentArg
	int uid;
	@FragmentArg
	int sid;
	@FragmentArg
	int tid;
	
	private TitlePopup titlePopup;

	private int constellationPosition = 0;
	@FragmentArg
	String keyword;

	@FragmentArg
	int pkid = 0;

	@ViewById(R.id.et_search)
	EditText etsearch;
	@ViewById(R.id.tv_title)
	TextView tvtitle;

	@ViewById(R.id.p_head)
	RelativeLayout p_head;
	@FragmentArg
	int flag;
	@ViewById(R.id.dropDownMenu)
	DropDownMenu mDropDownMenu;
	@AfterViews
	void init() {
        titlePopup = new TitlePopup(getContext(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(final ActionItem item, final int position) {
				// The chosen item's title goes into ggfl, and paging restarts from page 1 before
				// reloading.
				ggfl = item.mTitle.toString();
				page = 1;
				getDatas();
			}
		});
		// A positive flag hides the header; flag is also sent with the request and passed to each
		// item holder.
		if(flag>0){
			p_head.setVisibility(View.GONE);
		}

		adapter = new Adapter(getActivity(), courses, null);

		lv.setAdapter(adapter);
		// Two columns, so ten products fill five rows.
		lv.setNumColumns(2);

		lv.setOnItemClickListener(this);
		getDatas();
		// Registered only after the first load is requested and unregistered in onDestroy.
		// EventBus delivers the onEventMainThread handlers on the main thread, so they can touch
		// views and paging state directly.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	int mprice = 0, morder = 0, kaiguan = 0;
	String mkey = "",ggfl="";

	public void onEventMainThread(CateEvent event){
		mkey = event.getMkey();
		mprice = event.getMprice();
		morder = event.getMorder();
		page = 1;
		getDatas();
	}
	public void onEventMainThread(ShopEvent event){
		Toast.makeText(getActivity(),"刷新",Toast.LENGTH_SHORT).show();
		// Replaces cid with the event's value before reloading page 1.
		cid = event.getMcid();
		page = 1;
		getDatas();
	}
	public void onEventMainThread(TaocanEvent event){
		finish();
	}

	protected void onGetDataSuccess(List<Product> datas, boolean hasMore,
			String[] exInfo) {
		super.onGetDataSuccess(datas, hasMore, exInfo);
		// Page 1 replaces the list and later pages append. A first page of 10 followed by a second
		// of 10 leaves 20 items.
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
		try {
			// The user id is read at request time, so a login change affects the next page
			// fetched.
			ApiResponse<Product> response = api.getProductcang(page, pageSize, LoginProvider.getInstance().getUserId(), this.flag);
			showGetCourseResultInUi(response, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Product> response,
			RetrofitError e) {
		showGetDataResult(response, e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items come from the adapter, so the position matches what the grid shows. A null item
		// opens nothing.
		Product course = (Product) parent.getAdapter().getItem(position);
		if (course != null) {
			startFragment(
					ProductDetailFragment_.builder()
							.productId(course.getPid()).flag(1).build(), true);
		}
	}

	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
		public Adapter(Context context, List<Product> courses, Object params) {
			super(context, courses, params);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			// Every row holder gets this fragment's flag, so rows can render according to the mode
			// the list was opened in.
			return HolderProductCangItem_.build(getContext(), flag);
		}
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Override
	protected String getAnalyticsName() {
		return "商品列表页";
	}

	@Click(R.id.tv_cate)
	void cate(View v){
	}

}
