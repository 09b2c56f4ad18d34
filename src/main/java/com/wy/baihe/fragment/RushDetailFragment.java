/*
 * Shows one flash-sale product fetched by productId. Once views exist, init adds a picture header
 * to head_frame and starts the fetch. getDataAsync calls the API off the main thread and passes
 * the response or the RetrofitError to showGetDataInUiThread, which forwards both to the base
 * class's showGetDataResult on the main thread. onGetDataSuccess keeps the product that gobuy
 * later reads, so buying does nothing until a load has succeeded.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Product;
import com.wy.baihe.holder.RushViewHeader;
import com.wy.baihe.holder.RushViewHeader_;
import com.wy.baihe.provider.LoginProvider;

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
 * Flash-sale detail screen: a picture header with the quantity picker, and a buy action that
 * opens the flash-sale order form.
 */
@EFragment(R.layout.frag_rush_detail)
public class RushDetailFragment extends RefreshFragment<Product> {

	@ViewById(R.id.tv_title)
	TextView tvTitle;

	@ViewById(R.id.head_frame)
	FrameLayout head_frame;

	@FragmentArg
	int productId;

	@FragmentArg
	int flag;

	private RushViewHeader header;
	Product product;

	@AfterViews
	void init() {
		// The header must exist before getDatas starts the load, because onGetDataSuccess binds
		// the picture and product into it.
		header = RushViewHeader_.build(getActivity());
		head_frame.addView(header);
		getDatas();
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}

	@Background
	void getDataAsync() {
		// At most one of the two ends up non-null: a returned call sets response, and a thrown
		// RetrofitError sets error.
		ApiResponse<Product> response = null;
		RetrofitError error = null;
		try {
			// Only RetrofitError is caught here; any other throwable leaves this method without
			// reaching showGetDataInUiThread.
			response = api.getRush(productId, LoginProvider.getInstance().getUserId());
		} catch (RetrofitError e) {
			error = e;
		}
		showGetDataInUiThread(response, error);
	}

	@UiThread
	void showGetDataInUiThread(ApiResponse<Product> response, RetrofitError e) {
		showGetDataResult(response, e);
	}

	@Override
	protected void onGetDataSuccess(List<Product> datas, boolean isLoadMore, String[] filterConditions) {
		// Only the first element is used.
		product = datas.get(0);
		// Writes the requested id onto the returned product, so the product passed to the order
		// form in gobuy carries that id.
		product.setId(productId);
		tvTitle.setText("秒杀详情");
		header.bind(ApiClient.WEB_SERVER + "/uppic/" + product.getPic());
		header.setData(product, null);
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Click(R.id.gobuy)
	void gobuy() {
		// Nothing to buy until the product has loaded.
		if (product == null) {
			return;
		}
		if (LoginProvider.getInstance().isLogin()) {
			// The quantity is read from the header's picker at the moment of the click.
			startFragment(ShopRushOrderFragment_.builder().product(product).num(header.getQuantity()).build(), true);
		} else {
			startFragment(LoginFrament_.builder().build(), false);
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "秒杀详情页";
	}
}
