/*
 * Collects an ad body, an optional note and a picture name, and submits them as a put-up report
 * for ad gid. save checks login and the two required fields, then shangkanAsync sends them with
 * the current user id on a background thread and hands the response or RetrofitError to
 * showShangkanResult on the main thread. On success the button is disabled and the screen closes
 * 300 ms later through showSuccess. uppic opens SimpleActivity with request code 1, and
 * onActivityResult copies the returned name into the picture field.
 */
package com.wy.baihe.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.baihe.R;
import com.wy.baihe.SimpleActivity;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.provider.LoginProvider;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * 上刊发布界面: the salesman reports an ad as put up on a carrier, with a note and a photo.
 */
@EFragment(R.layout.frag_sadd)
public class SaddFragment extends BaseFragment {
	@ViewById(R.id.ggti)
	EditText ggti;
	@ViewById(R.id.shuoming)
	EditText shuoming;
	@ViewById(R.id.pic)
	EditText pic;
	@ViewById(R.id.btnSave)
	Button btnSave;
	/**
	 * Filled from the "gid" argument before onCreate; stays 0 when that argument is missing.
	 */
	@FragmentArg
	int gid;

	@Click(R.id.btnSave)
	void save() {
		// Login is checked first, so a logged-out user gets no field messages and no request.
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity())
					.setTitleText("温馨提示").setContentText("您还没登录!")
					.show();
			return;
		}
		String g = ggti.getText().toString();
		String sm = shuoming.getText().toString();
		String p = pic.getText().toString();
		// Only the ad body and the picture are required; an empty note is sent as an empty string.
		if (TextUtils.isEmpty(g)) {
			Toast.makeText(getActivity(), "请输入广告体", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(p)) {
			Toast.makeText(getActivity(), "请上传图片", Toast.LENGTH_SHORT).show();
			return;
		}
		shangkanAsync(g, sm, p);
	}

	@Background
	void shangkanAsync(String g, String sm, String p) {
		int uid = LoginProvider.getInstance().getUserId();
		try {
			showShangkanResult(api.postshangkan(g, sm, uid, p, gid), null);
		} catch (RetrofitError e) {
			showShangkanResult(null, e);
		}
	}

	@UiThread
	void showShangkanResult(ApiResponse<Common> result, RetrofitError e) {
		// The reply can arrive after the view or activity is gone, and btnSave is cleared when the
		// view is destroyed, so either null means there is nothing to update.
		if (getActivity() == null || btnSave == null) {
			return;
		}
		if (e == null && result.isSuccess()) {
			Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
			// Disabling the button stops a second submit during the delay before the screen
			// closes.
			btnSave.setEnabled(false);
			showSuccess();
		} else {
			// A server refusal shows "提交失败：" plus the reply's msg; a RetrofitError shows a fixed
			// network message instead.
			String msg = e == null ? "提交失败：" + result.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@UiThread(delay = 300)
	void showSuccess() {
		finish();
	}

	@Click(R.id.uppic)
	void uppic() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		startActivityForResult(intent, 1);
	}

	/**
	 * 1: the uploaded picture's name, from SimpleActivity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with a non-null "change01" extra updates the field; resultCode is
		// not checked.
		if (requestCode == 1 && data != null && data.getStringExtra("change01") != null) {
			pic.setText(data.getStringExtra("change01"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	protected String getAnalyticsName() {
		return "上刊发布页";
	}
}
