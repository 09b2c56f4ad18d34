/*
 * Resets a forgotten password. getyzmmsg disables the code button and starts a countdown while the
 * SMS SDK sends a code. findpwd checks the three fields, shows a dialog and has the SDK check the
 * code. On success, findpwdAsync calls api.findpwd on a background thread and hands either the
 * answer or the RetrofitError to showFindpwdResult on the UI thread. The countdown state (timess,
 * timer, timerTask) is shared by startTimer, the timer ticks, stopTimer and onDestroyView.
 */
package com.wy.baihe.fragment;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiRegisterResponse;
import com.wy.baihe.api.ApiResponse;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Password recovery by phone. An SMS code is requested and checked, then the new password is
 * sent through findpwd and the screen closes.
 */
@EFragment(R.layout.frag_findpwd)
public class FindPwdFragment extends BaseFragment {

	@ViewById(R.id.tv_username)
	EditText tvusername;

	@ViewById(R.id.edit_pwd)
	EditText tvpwd;
	@ViewById(R.id.yzm)
	EditText yzm;

	@ViewById(R.id.btnSave)
	Button btnSave;

	@ViewById(R.id.getyzm)
	Button getyzm;

	private ProgressDialog progressDialog;

	/**
	 * Seconds left on the code button; timer and timerTask are non-null only while a countdown
	 * runs.
	 */
	private int timess;
	private Timer timer;
	private TimerTask timerTask;

	@AfterViews
	void init() {
		progressDialog = new ProgressDialog(getActivity());
	}

	/**
	 * 获取验证码
	 */
	@Click(R.id.getyzm)
	void getyzmmsg() {
		String phone = tvusername.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// The button stays unclickable until stopTimer runs, when the countdown ends or the
			// SDK reports a failure, so repeated taps send no second request.
			getyzm.setClickable(false);
			startTimer();
			SMSSDK.getInstance().getSmsCodeAsyn(phone, "1", new SmscodeListener() {
				@Override
				public void getCodeSuccess(String s) {
					Toast.makeText(getActivity(), "获取验证码", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void getCodeFail(int i, String s) {
					// A failed request ends the countdown at once and re-enables the button for an
					// immediate retry.
					stopTimer();
					Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 找回密码
	 */
	@Click(R.id.btnSave)
	void findpwd() {
		final String phone = tvusername.getText().toString().trim();
		final String pwd = tvpwd.getText().toString().trim();
		String code = yzm.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog.setTitle("正在验证...");
		progressDialog.show();
		// The password is changed only after the SMS service accepts the code.
		SMSSDK.getInstance().checkSmsCodeAsyn(phone, code, new SmscheckListener() {
			@Override
			public void checkCodeSuccess(String s) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// The AndroidAnnotations-generated subclass runs findpwdAsync on a background
				// thread, so the network call stays off the UI thread.
				findpwdAsync(phone, pwd);
			}

			@Override
			public void checkCodeFail(int i, String s) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(getActivity(), "验证码验证失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Background
	void findpwdAsync(String phone, String pwd) {
		try {
			ApiResponse<ApiRegisterResponse> response = api.findpwd(phone, pwd);
			showFindpwdResult(response, null);
		} catch (RetrofitError e) {
			showFindpwdResult(null, e);
		}
	}

	@UiThread
	void showFindpwdResult(ApiResponse<ApiRegisterResponse> response, RetrofitError e) {
		// With e null, the API call returned an answer; a RetrofitError gives the network message
		// instead of the server's msg.
		if (e == null && response.isSuccess()) {
			Toast.makeText(getActivity(), "密码已重置，请登录", Toast.LENGTH_SHORT).show();
			showSuccess();
		} else {
			String msg = e == null ? "找回密码失败：" + response.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@UiThread(delay = 300)
	void showSuccess() {
		// Runs 300 ms after the success toast is shown.
		finish();
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	public void onDestroyView() {
		// A running countdown must not touch the button once the view is gone.
		if (timer != null) {
			stopTimer();
		}
		super.onDestroyView();
	}

	private void startTimer() {
		// The countdown length comes from the SMS SDK interval in milliseconds, in whole seconds.
		timess = (int) (SMSSDK.getInstance().getIntervalTime() / 1000);
		getyzm.setText(timess + "s");
		// For example, an interval of 60000 ms gives 60; the first tick, one second later, shows
		// "59s", and the tick that reaches 0 calls stopTimer, which shows "重新获取" after 60 seconds.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// getActivity() can return null once the fragment is detached; the exception is
				// caught so the tick ends quietly.
				try {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The count changes on the UI thread, the same thread that sets and
							// resets the button.
							timess--;
							if (timess <= 0) {
								stopTimer();
							} else if (getyzm != null) {
								getyzm.setText(timess + "s");
							}
						}
					});
				} catch (Exception e) {

				}
			}
		};
		timer = new Timer();
		timer.schedule(timerTask, 1000, 1000);
	}

	/**
	 * Each field is checked before use, so a second call after the countdown has already stopped
	 * only resets the button.
	 */
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (getyzm != null) {
			getyzm.setText("重新获取");
			getyzm.setClickable(true);
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "找回密码页面";
	}

}
