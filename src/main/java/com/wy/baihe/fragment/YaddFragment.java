/*
 * Lets a logged-in user issue a coupon. init fills the template spinner and starts getDataAsync,
 * whose user lookup fills the ad spinner from ordernums. The date field is filled through a date
 * picker, and save checks the form before youhuiAsync posts it together with the user id.
 * showYouhuiResult reports the outcome. On success it disables the save button and closes the
 * screen 300 ms later through showSuccess.
 */
package com.wy.baihe.fragment;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.User;
import com.wy.baihe.provider.LoginProvider;

import java.util.Calendar;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * 发优惠券界面: posts a coupon of the chosen template, amount and expiry date on one of the
 * user's ads.
 */
@EFragment(R.layout.frag_yadd)
public class YaddFragment extends BaseFragment {
	@ViewById(R.id.ggsel)
	Spinner spggsel;
	@ViewById(R.id.yhmoban)
	Spinner yhmoban;
	@ViewById(R.id.price)
	EditText price;
	@ViewById(R.id.shuoming)
	EditText shuoming;
	@ViewById(R.id.btnSave)
	Button btnSave;
	@ViewById(R.id.tv_ytime)
	TextView ytime;

	@AfterViews
	void init() {
		// The selected label itself is sent to postyouhui as the template, so changing these
		// strings changes the submitted value.
		yhmoban.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, new String[] { "代金券", "折扣券" }));
		getDataAsync();
	}

	@Background
	void getDataAsync() {
		try {
			// Only the first user in the results is read, inside showGetDataInUiThread.
			showGetDataInUiThread(api.getUser(LoginProvider.getInstance().getUserId()), null);
		} catch (RetrofitError e) {
			showGetDataInUiThread(null, e);
		}
	}

	/**
	 * The ad choices are the user's ad order numbers, kept "|"-separated in ordernums, as on the
	 * red packet page.
	 */
	@UiThread
	void showGetDataInUiThread(ApiResponse<User> ar, RetrofitError e) {
		// Any failure, or an empty ordernums, leaves the ad spinner without a newly set adapter.
		// Until one is set, getSelectedItem returns null and save stops at the ad check.
		if (e != null || !ar.isSuccess() || ar.getResults().isEmpty()) {
			return;
		}
		String nums = ar.getResults().get(0).getOrdernums();
		if (!TextUtils.isEmpty(nums)) {
			// The pipe is escaped because split takes a regex. Example: ordernums "A1|B2" gives
			// the choices A1 and B2.
			spggsel.setAdapter(new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, nums.split("\\|")));
		}
	}

	/**
	 * Picks the expiry date, starting from today, and shows it as yyyy-MM-dd.
	 */
	@Click(R.id.tv_ytime)
	void submit_dodate() {
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// The picker's month is zero-based, so month 0 is written as 01. Month and day are
				// padded to two digits so the text passes save's format check.
				ytime.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Click(R.id.btnSave)
	void save() {
		// The login check comes first, so no field is read for a logged-out user.
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity())
					.setTitleText("温馨提示").setContentText("您还没登录!")
					.show();
			return;
		}
		String p = price.getText().toString();
		String sm = shuoming.getText().toString();
		String date = ytime.getText().toString();
		if (spggsel.getSelectedItem() == null) {
			Toast.makeText(getActivity(), "请选择广告", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(p)) {
			Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only text shaped like the picker's output passes; the date itself is not compared with
		// today.
		if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) {
			Toast.makeText(getActivity(), "请选择有效日期", Toast.LENGTH_SHORT).show();
			return;
		}
		// The description may be empty and is sent as typed.
		youhuiAsync(spggsel.getSelectedItem().toString(), yhmoban.getSelectedItem().toString(),
				p, sm, date);
	}

	@Background
	void youhuiAsync(String spggsel, String yhmoban, String price, String shuoming, String yxdate) {
		// The user id is read at submit time on the background thread.
		int uid = LoginProvider.getInstance().getUserId();
		try {
			showYouhuiResult(api.postyouhui(spggsel, yhmoban, price, shuoming, yxdate, uid), null);
		} catch (RetrofitError e) {
			showYouhuiResult(null, e);
		}
	}

	@UiThread
	void showYouhuiResult(ApiResponse<Common> result, RetrofitError e) {
		if (e == null && result.isSuccess()) {
			Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
			// Disabling the button blocks a second submit during the 300 ms before finish.
			btnSave.setEnabled(false);
			showSuccess();
		} else {
			// A server refusal shows the server's message, while a RetrofitError shows a generic
			// network message.
			String msg = e == null ? "提交失败：" + result.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@UiThread(delay = 300)
	void showSuccess() {
		// Runs 300 ms after a successful submit and closes the screen.
		finish();
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	protected String getAnalyticsName() {
		return "发优惠券页";
	}
}
