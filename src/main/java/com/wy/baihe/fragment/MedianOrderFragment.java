/*
 * Shows the store name, item title and price it receives as fragment arguments, and lets a
 * logged-in user order that item. save checks login, then orderAsync posts the order off the main
 * thread and hands either the response or the RetrofitError to showOrderResult on the UI thread.
 * On success the button is disabled and, 300 ms later, showSuccess closes this screen and opens
 * the detail of the new order. The threading and argument injection live in MedianOrderFragment_,
 * so instances come from its builder.
 */
package com.wy.baihe.fragment;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Xiangmu;
import com.wy.baihe.provider.LoginProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * 门店项目下单界面: shows the chosen store service item, posts an order for it at its price and
 * then shows that order.
 */
@EFragment(R.layout.frag_medianorder)
public class MedianOrderFragment extends BaseFragment {
	@ViewById(R.id.tv_mendian)
	TextView tvmendian;
	@ViewById(R.id.tv_xiangmu)
	TextView tvxiangmu;
	@ViewById(R.id.tv_price)
	TextView tvprice;
	@ViewById(R.id.btnSave)
	Button btnSave;
	@FragmentArg
	Xiangmu xm;
	@FragmentArg
	String mendianname;
	@FragmentArg
	int mendianid;

	@AfterViews
	void init() {
		tvmendian.setText(mendianname);
		tvxiangmu.setText(xm.getTitle());
		// The price is appended to a yuan sign, so a price of 88 shows as "￥88".
		tvprice.setText("￥" + xm.getPrice());
	}

	@Click(R.id.btnSave)
	void save() {
		// A logged-out user only sees the dialog; no request is sent.
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity())
					.setTitleText("温馨提示").setContentText("您还没登录!")
					.show();
			return;
		}
		orderAsync();
	}

	@Background
	void orderAsync() {
		int uid = LoginProvider.getInstance().getUserId();
		try {
			// The price is sent as text, built by string concatenation; any RetrofitError is
			// passed on rather than thrown.
			showOrderResult(api.postOrdersxm(uid, mendianid, xm.getId(), "" + xm.getPrice()), null);
		} catch (RetrofitError e) {
			showOrderResult(null, e);
		}
	}

	@UiThread
	void showOrderResult(ApiResponse<Common> result, RetrofitError e) {
		// result is only read when e is null, since a network failure passes null for it.
		if (e == null && result.isSuccess()) {
			Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
			// Disabling the button keeps this form from posting the same order twice.
			btnSave.setEnabled(false);
			// The new order id is taken from the first entry of the response's results.
			showSuccess(result.getResults().get(0).getId());
		} else {
			// A server rejection shows its own message after a prefix; a RetrofitError shows a
			// fixed retry message instead.
			String msg = e == null ? "下单失败：" + result.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Closes the form and opens the new order.
	 */
	@UiThread(delay = 300)
	void showSuccess(int orderId) {
		finish();
		startFragment(OrdersXmDetailFragment_.builder().orderId(orderId).build(), false);
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	protected String getAnalyticsName() {
		return "门店项目下单页";
	}
}
