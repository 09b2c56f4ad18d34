/*
 * Form that submits a title and content to the server through api.postgadd, with buttons that open
 * SimpleActivity and CitiesActivity for a result. Each action first checks LoginProvider and shows
 * a dialog instead when no user is logged in. save validates on the UI thread, gaddAsync sends the
 * request in the background with the logged-in user id, and showGaddResult reports on the UI
 * thread, closing the screen 300 ms after a success.
 */
package com.wy.baihe.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.baihe.R;
import com.wy.baihe.CitiesActivity;
import com.wy.baihe.SimpleActivity;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.HeSuan;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.BitmapUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_kehuadd)
public class KehuaddFragment extends RefreshFragment<HeSuan> {

	@ViewById(R.id.et_title)
	TextView ettitle;

	@ViewById(R.id.et_content)
	TextView etcontent;

	@AfterViews
	void init() {
		BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Click(R.id.tv_save)
	void save() {
		if (!LoginProvider.getInstance().isLogin()) {
			SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
					getActivity());
			sweetAlertDialog.setTitleText("温馨提示").setContentText("您还没登录!")
					.show();
		} else {
			String title = ettitle.getText().toString();
			String content = etcontent.getText().toString();

			// The title is checked before the content, so with both empty only the title prompt
			// appears.
			if (TextUtils.isEmpty(title)) {
				Toast.makeText(getActivity(), "请输入标题", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			gaddAsync(title, content);
		}
	}

	@Background
	void gaddAsync(String title, String content) {
		// Runs on a background thread; a RetrofitError goes on with a null response, otherwise the
		// response goes on with a null error.
		int userid = LoginProvider.getInstance().getUserId();
		ApiResponse<Common> response = null;
		try {
			response = api.postgadd(title, content, userid);
		} catch (RetrofitError e) {
			showGaddResult(null, e);
			return;
		}
		showGaddResult(response, null);

	}

	@UiThread
	void showGaddResult(ApiResponse<Common> result, RetrofitError e) {

		// Success needs both no network error and the server's success flag; a server failure
		// shows its message after a fixed prefix, a network error shows a fixed retry message.
		if (e == null && result.isSuccess()) {
			Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT)
					.show();
			// The server's message is toasted first, and showSuccess waits 300 ms before calling
			// finish.
			showSuccess();
		} else {
			String msg;
			if (e == null) {
				msg = "提交失败：" + result.getMsg();
			} else {
				msg = "网络连接异常，请重试！";
			}
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}

	}

	@UiThread(delay = 300)
	void showSuccess() {
		finish();
	}

	@Click(R.id.uppic)
	void uppic() {

		if (!LoginProvider.getInstance().isLogin()) {
			SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
					getActivity());
			sweetAlertDialog.setTitleText("温馨提示").setContentText("您还没登录!")
					.show();
		} else {
			Intent intent = new Intent();
			intent.setClass(getActivity(), SimpleActivity.class);
			// Request code 1 marks a SimpleActivity result and 2 a CitiesActivity result in
			// onActivityResult.
			startActivityForResult(intent, 1);
		}

	}

	@Click(R.id.upmap)
	void upmap() {
		if (!LoginProvider.getInstance().isLogin()) {
			SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
					getActivity());
			sweetAlertDialog.setTitleText("温馨提示").setContentText("您还没登录!")
					.show();
		} else {
			Intent intent = new Intent();
			intent.setClass(getActivity(), CitiesActivity.class);
			startActivityForResult(intent, 2);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception here, for instance from a null data intent when the child activity returns
		// nothing, is caught so super.onActivityResult still runs.
		try {
			Log.i("TEST", requestCode + "===");
			Log.i("TEST2", resultCode + "===");
			if (requestCode == 1) {
				// Shows the change01 extra of the SimpleActivity result as a toast.
				String a = data.getStringExtra("change01");
				Toast.makeText(getActivity(), a, Toast.LENGTH_SHORT).show();
			}
			if (requestCode == 2) {
				data.getStringExtra("change02");
				// For request code 2 only the change03 extra is shown.
				String b = data.getStringExtra("change03");
				Toast.makeText(getActivity(), b, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected String getAnalyticsName() {
		return "地址页面";
	}

}
