/*
 * Login screen: checks that account and password are filled, shows a progress dialog, calls
 * api.login in the background and reports the result on the UI thread. A successful reply hands
 * its first User to LoginProvider. Leaving the screen is driven separately by a LoginEvent
 * received through the EventBus, whose isLogin flag schedules loginSuccess. loginSuccess posts a
 * CateEvent, which KehuListFragment answers by reloading from page 1, then finishes and hides the
 * keyboard. The registration and password-recovery links open other fragments.
 */
package com.wy.baihe.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.User;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.UIHelper;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_login)
public class LoginFrament extends BaseFragment {

	@ViewById(R.id.edit_account)
	EditText editAccount;

	@ViewById(R.id.edit_pwd)
	EditText editPwd;

	@ViewById
	Button btnLogin;

	private ProgressDialog loadingDialog;

	@AfterViews
	void init() {
		// Created once per view so that login can show it and showLoginResult can dismiss it.
		loadingDialog = UIHelper.makeProgressDialog(getActivity(), "正在登录中...");
		// EventBus throws when a subscriber that is already registered registers again; the catch
		// lets init finish in that case.
		try {
			EventBus.getDefault().register(this);
		} catch (Exception e) {
		}

	}

	@Override
	public void onDestroyView() {
		// Paired with the registration in init, which runs each time the view is created.
		EventBus.getDefault().unregister(this);

		super.onDestroyView();
	}

	public void onEventMainThread(LoginEvent event) {
		if (event.isLogin()) {
			loginSuccess();
		}
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Click(R.id.forget_register)
	void gotoRegister() {
		startFragment(RegisterFragment_.builder().build(), true);
	}

	@Click(R.id.forget_pwd)
	void gotoFindpw() {
		startFragment(FindPwdFragment_.builder().build(), true);
	}

	@Click(R.id.btn_login)
	void login() {
		String account = editAccount.getText().toString();
		String pwd = editPwd.getText().toString();

		// The account is checked before the password, so with both empty only the account prompt
		// appears.
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(getActivity(), "请输入账号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}

		// Shown before the request so it covers the whole round trip; showLoginResult dismisses it
		// on every outcome.
		loadingDialog.show();
		loginAsync(account, pwd);
	}

	@Background
	void loginAsync(String account, String pwd) {
		ApiResponse<User> response = null;
		try {
			response = api.login(account, pwd);
		} catch (RetrofitError e) {
			showLoginResult(null, e);
			return;
		}
		showLoginResult(response, null);
	}

	@UiThread
	void showLoginResult(ApiResponse<User> response, RetrofitError e) {
		loadingDialog.dismiss();
		String err = null;
		// A success flag with an empty result list counts as a failure and shows the server's
		// message.
		if (e == null
				&& response.isSuccess()
				&& response.getResults().size() >= 1) {
			LoginProvider.getInstance().login(response.getResults().get(0));
		} else {
			if (e == null)
				err = "登录失败: " + response.getMsg();
			else
				err = "网络连接失败，请重试！";
			Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
		}

	}

	@UiThread(delay = 300)
	void loginSuccess() {
		// Subscribers such as KehuListFragment react to this event by resetting to page 1 and
		// reloading.
		EventBus.getDefault().post(new CateEvent("", 1, 1));
		finish();
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Both fields' window tokens are passed so the soft keyboard is hidden whichever field had
		// focus.
		IBinder windowToken = editAccount.getWindowToken();
		IBinder windowToken2 = editPwd.getWindowToken();
		imm.hideSoftInputFromWindow(windowToken, 0);
		imm.hideSoftInputFromWindow(windowToken2, 0);
	}

	@Override
	protected String getAnalyticsName() {
		return "登录页";
	}

	@Override
	protected boolean isHidePlayer() {
		return true;
	}
}
