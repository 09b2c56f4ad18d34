/*
 * Registration screen: the user enters a phone number, a password and an SMS code. The code button
 * asks the JPush SMS SDK for a code and starts a countdown that keeps the button disabled until it
 * ends or the request fails. The register button validates the fields and checks the code with the
 * SDK; only on success does it call api.register on a background thread. A successful registration
 * logs the user in through LoginProvider. The fragment listens on EventBus for a LoginEvent, and
 * when the event reports a login it posts a CateEvent and closes after 300 ms.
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
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.User;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_register)
public class RegisterFragment extends BaseFragment {

	@ViewById(R.id.tv_username)
	EditText tvusername;

	@ViewById(R.id.edit_pwd)
	EditText tvpwd;
	@ViewById(R.id.yzm)
	EditText yzm;

	@ViewById(R.id.btn_register)
	Button btnRegister;

	@ViewById(R.id.getyzm)
	Button getyzm;

	/**
	 * Created in init and shown while the SMS code is being checked.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Seconds left in the countdown; timerTask decrements it on the UI thread.
	 */
	private int timess;
	private Timer timer;
	private TimerTask timerTask;

	@AfterViews
	void init() {

		// Registered here and unregistered in onDestroyView, so events are delivered only while
		// the view exists.
		EventBus.getDefault().register(this);

		progressDialog = new ProgressDialog(getActivity());

		BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * Delivered on the main thread; a LoginEvent that does not report a login is ignored.
	 */
	public void onEventMainThread(LoginEvent event) {
		if (event.isLogin()) {
			loginSuccess();
		}
	}

	/**
	 * After a 300 ms delay on the UI thread, posts the CateEvent and closes the screen.
	 */
	@UiThread(delay = 300)
	void loginSuccess() {
		EventBus.getDefault().post(new CateEvent("", 1, 1));
		finish();
	}

	/**
	 * 获取验证码
	 */
	@Click(R.id.getyzm)
	void getyzmmsg() {
		String phone = tvusername.getText().toString();
		// Only emptiness is checked; any non-empty text is sent as the number.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// The button is disabled and the countdown starts before the request returns.
			// getCodeFail calls stopTimer, which enables the button again.
			getyzm.setClickable(false);
			startTimer();
			SMSSDK.getInstance().getSmsCodeAsyn(phone, "1", new SmscodeListener() {
				@Override
				public void getCodeSuccess(String s) {
					Toast.makeText(getActivity(), "获取验证码", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void getCodeFail(int i, String s) {
					stopTimer();
					Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 注册
	 */
	@Click(R.id.btn_register)
	void register() {
		// Username and password are trimmed, while the phone number used for the code check below
		// is read untrimmed from the same field.
		final String username = tvusername.getText().toString().trim();
		final String pwd = tvpwd.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		String code = yzm.getText().toString();
        String phone = tvusername.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else {
            progressDialog.setTitle("正在验证...");
            progressDialog.show();
            // Registration starts only from the success callback, so a rejected code never reaches
            // api.register.
            SMSSDK.getInstance().checkSmsCodeAsyn(phone, code, new SmscheckListener() {
                @Override
                public void checkCodeSuccess(String s) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                    // registerAsync runs on a background thread; the SDK's message is shown first.
                    registerAsync(username, pwd);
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
	}

	@Background
	void registerAsync(String username, String pwd) {
		try {
			// Only username and password come from the form; every other argument is fixed.
			ApiResponse<User> response = api.register(username, pwd, "", "", "",
					0, 1, "", "");
			// Both outcomes go through showRegisterResult, which runs on the UI thread.
			showRegisterResult(response, null);
		} catch (RetrofitError e) {
			showRegisterResult(null, e);
		}
	}

	@UiThread
	void showRegisterResult(ApiResponse<User> response, RetrofitError e) {
		// Success requires no network error and a successful response; the first result is taken
		// as the new user.
		if (e == null && response.isSuccess()) {
			LoginProvider.getInstance().login(response.getResults().get(0));
		} else {
			// A server failure shows the server's message; a network error shows a generic prompt
			// to retry.
			String msg = e == null ? "注册失败：" + response.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so that the timer stops posting ticks after the fragment is
		// destroyed.
		stopTimer();
	}

	@UiThread(delay = 300)
	void showSuccess() {
		finish();
	}

	@Click({ R.id.btn_top_back, R.id.tv_top_back })
	void back() {
		finish();
	}

	private void startTimer() {
		// The countdown length comes from the SDK interval in milliseconds; for example, 60000
		// gives 60, and the button shows 60s.
		timess = (int) (SMSSDK.getInstance().getIntervalTime() / 1000);
		getyzm.setText(timess + "s");
		if (timerTask == null) {
			// The task is created once and reused until stopTimer clears it.
			timerTask = new TimerTask() {
				@Override
				public void run() {
					try {
						// Each tick is posted to the UI thread because the Timer thread must not
						// touch views. If the fragment is detached, getActivity returns null and
						// the resulting exception is swallowed here.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								timess--;
								// Starting from 60, the button reads 59s after one second; when
								// the count reaches 0 the timer stops and the button resets.
								if (timess <= 0) {
									stopTimer();
								} else {
									if (getyzm != null) {
										getyzm.setText(timess + "s");
									}
								}
							}
						});
					} catch (Exception e) {

					}
				}
			};
		}

		if (timer == null) {
			timer = new Timer();
		}
		// The first tick comes after one second, and later ticks every second.
		timer.schedule(timerTask, 1000, 1000);
	}

	private void stopTimer() {
		// A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped and
		// startTimer builds new ones.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		// Guarded because the button may not be bound when this runs, for example from onDestroy.
		if (getyzm != null) {
			getyzm.setText("重新获取");
			getyzm.setClickable(true);
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "注册页面";
	}

}
