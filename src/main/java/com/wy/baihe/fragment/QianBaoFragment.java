/*
 * Shows the logged-in user's balance in a price label, loading the user once the views are bound.
 * getDataAsync fetches the user on a background thread by the LoginProvider id. It passes the
 * response or the RetrofitError to showGetDataInUiThread, where RefreshFragment's
 * showGetDataResult takes over on the main thread and onGetDataSuccess fills tvprice.
 */
package com.wy.baihe.fragment;

import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.User;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.BitmapUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_qianbao)
public class QianBaoFragment  extends RefreshFragment<User> {

	private User user;
	@ViewById(R.id.tv_price)
	TextView tvprice;
	@AfterViews
	void init(){
		BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
		getDatas();
	}
	@Override
	protected void getDatas() {
		getDataAsync();
	}
	
	@Background
	void getDataAsync() {
		// A RetrofitError is not rethrown. It travels to the UI thread with a null response, so
		// success and failure share one display path.
		try {
			ApiResponse<User> apiResponse = api.getUser(LoginProvider.getInstance().getUserId());
			showGetDataInUiThread(apiResponse, null);
		} catch (RetrofitError e) {
			showGetDataInUiThread(null, e);
		}
	}
	
	@UiThread
	void showGetDataInUiThread(ApiResponse<User> apiResponse, RetrofitError e) {
		showGetDataResult(apiResponse, e);
	}
	
	@Override
	protected void onGetDataSuccess(List<User> datas, boolean haveNext,
			String[] headerMessages) {
		// Only the first element is read, so the list must hold at least one user. A balance of
		// 12.5, for example, is shown as ￥12.5.
		user = datas.get(0);
		tvprice.setText("￥"+user.getMoneys());
	}
	
	
	
	


	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}
	
	/*****************************************************************
	 * region 5 其他
	 ***************************************************************/

	@Override
	protected String getAnalyticsName() {
		return "地址页面";
	}

}
