/*
 * Fills two spinners with fixed amount and kind choices, then loads the current user in the
 * background to fill the ad spinner. On save, the three selected items are sent as strings,
 * together with the user id, to posthongbao. On success a toast shows, the button is disabled and
 * the screen closes after 300 ms.
 */
package com.wy.baihe.fragment;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.User;
import com.wy.baihe.provider.LoginProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * 发红包界面: posts a red packet of the chosen amount and kind on one of the user's ads.
 */
@EFragment(R.layout.frag_hongbaoadd)
public class HongBaoaddFragment extends BaseFragment {
	@ViewById(R.id.hbprice)
	Spinner hbprice;
	@ViewById(R.id.hbtype)
	Spinner hbtype;
	@ViewById(R.id.ggsel)
	Spinner spggsel;
	@ViewById(R.id.btnSave)
	Button btnSave;

	@AfterViews
	void init() {
		// The amounts are strings, and save() sends the selected text as it is, so choosing "5"
		// posts "5".
		hbprice.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, new String[] { "1", "2", "5", "10" }));
		hbtype.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, new String[] { "普通红包", "拼手气红包" }));
		getDataAsync();
	}

	@Background
	void getDataAsync() {
		try {
			showGetDataInUiThread(api.getUser(LoginProvider.getInstance().getUserId()), null);
		} catch (RetrofitError e) {
			showGetDataInUiThread(null, e);
		}
	}

	/**
	 * The ad choices are the user's ad order numbers, kept "|"-separated in ordernums. On a failure
	 * the list stays empty and save() asks for an ad.
	 */
	@UiThread
	void showGetDataInUiThread(ApiResponse<User> ar, RetrofitError e) {
		// ar is used only when e is null; the RetrofitError path always passes null for ar, so
		// these checks must run in this order.
		if (e != null || !ar.isSuccess() || ar.getResults().isEmpty()) {
			return;
		}
		String nums = ar.getResults().get(0).getOrdernums();
		if (!TextUtils.isEmpty(nums)) {
			// split takes a regex, where a bare | would match the empty string, so the pipe is
			// escaped; for example "A1|B2" gives two choices, A1 and B2.
			spggsel.setAdapter(new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, nums.split("\\|")));
		}
	}

	@Click(R.id.btnSave)
	void save() {
		// Login is checked here at save time, while getDataAsync already ran with whatever
		// getUserId returned when the screen opened.
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity())
					.setTitleText("温馨提示").setContentText("您还没登录!")
					.show();
			return;
		}
		if (spggsel.getSelectedItem() == null) {
			Toast.makeText(getActivity(), "请选择广告", Toast.LENGTH_SHORT).show();
			return;
		}
		hongbaoAsync(spggsel.getSelectedItem().toString(), hbprice.getSelectedItem().toString(),
				hbtype.getSelectedItem().toString());
	}

	@Background
	void hongbaoAsync(String fgguid, String price, String type) {
		int uid = LoginProvider.getInstance().getUserId();
		try {
			showHongbaoResult(api.posthongbao(fgguid, price, type, uid), null);
		} catch (RetrofitError e) {
			showHongbaoResult(null, e);
		}
	}

	@UiThread
	void showHongbaoResult(ApiResponse<Common> result, RetrofitError e) {
		if (e == null && result.isSuccess()) {
			Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
			// Disabling the button before the delayed finish blocks a second post during the 300
			// ms window.
			btnSave.setEnabled(false);
			showSuccess();
		} else {
			String msg = e == null ? "提交失败：" + result.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@UiThread(delay = 300)
	void showSuccess() {
		finish();
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	protected String getAnalyticsName() {
		return "发红包页";
	}
}
