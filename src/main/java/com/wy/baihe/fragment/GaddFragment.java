/*
 * Lets a logged-in user fill in an advertisement, shows a server price quote for it, and submits
 * it followed by a payment request. The quote is fetched again in the background whenever one of
 * four spinners changes. It uses the fields dian, day, hongbao and adtype, and the first returned
 * HeSuan's price is written into the price label. On save, the form is checked, a payment JSON is
 * built into the shared contents field, and either payment starts at once or the ad is posted
 * first and payment starts on success. Two picker screens fill the image and area fields through
 * activity results.
 */
package com.wy.baihe.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.baihe.R;
import com.wy.baihe.CitiesActivity;
import com.wy.baihe.SimpleActivity;
import com.wy.baihe.alipay.ApayClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.HeSuan;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.BitmapUtils;
import com.wy.baihe.util.OrderInfoUtil2_0;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import retrofit.RetrofitError;

/**
 * 发布广告界面
 */
@EFragment(R.layout.frag_gadd)
public class GaddFragment extends RefreshFragment<HeSuan> {
	@ViewById(R.id.adarea)
	EditText g_adarea;
	@ViewById(R.id.adarea2)
	EditText g_adarea2;

	@ViewById(R.id.admi)
	Spinner g_admi;
	@ViewById(R.id.adtime)
	Spinner g_adtime;
	@ViewById(R.id.adtype)
	Spinner g_adtype;
	@ViewById(R.id.adtitle)
	EditText g_adtitle;
	@ViewById(R.id.adtel)
	EditText g_adtel;
	@ViewById(R.id.adggfl)
	Spinner g_adggfl;
	@ViewById(R.id.hbprice)
	Spinner g_hbprice;
	@ViewById(R.id.hbtype)
	Spinner g_hbtype;
	@ViewById(R.id.content)
	EditText g_content;
	@ViewById(R.id.pic)
	EditText g_pic;
	@ViewById(R.id.adprice)
	TextView g_adprice;
	@ViewById(R.id.btnSave)
	Button btnSave;
	/**
	 * Holds the latest quote; set only in onGetDataSuccess.
	 */
	private HeSuan hesuan;
	/**
	 * Quote parameters sent by getDataAsync; each spinner listener in init overwrites one of them
	 * with the selected item's text before fetching again.
	 */
	public String dian = "3公里";
	public String day = "7天";
	public String hongbao = "2";
	public String adtype = "线上广告";
	/**
	 * The order number is taken once per fragment instance, so every payment request that save
	 * builds on this instance carries the same out_trade_no.
	 */
	public String ordernum = OrderInfoUtil2_0.getOutTradeNo();

	@AfterViews
	void init() {
		BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
		getDatas();
		g_adtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				adtype = parent.getItemAtPosition(position).toString();
				getDatas();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		g_admi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				dian = parent.getItemAtPosition(position).toString();
				getDatas();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		g_adtime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				day = parent.getItemAtPosition(position).toString();
				getDatas();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		g_hbprice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				hongbao = parent.getItemAtPosition(position).toString();
				getDatas();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}

	@Background
	void getDataAsync() {
		try {
			int userId = LoginProvider.getInstance().getUserId();
			ApiResponse<HeSuan> json = api.getHesuan(userId, dian, day,
					hongbao, adtype);
			showGetDataInUiThread(json, null);
		} catch (RetrofitError e) {
			showGetDataInUiThread(null, e);
		}

	}

	@UiThread
	void showGetDataInUiThread(ApiResponse<HeSuan> json, RetrofitError e) {
		showGetDataResult(json, e);
	}

	@Override
	protected void onGetDataSuccess(List<HeSuan> list, boolean nodate,
			String[] ms) {
		hesuan = list.get(0);
		g_adprice.setText("" + hesuan.getHsprice());
	}

	/*
	 * 发布广告
	 */
	public String contents;

	@Click(R.id.btnSave)
	void save() {
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity())
					.setTitleText("温馨提示").setContentText("您还没登录!")
					.show();
			return;
		}
		String adarea = g_adarea.getText().toString();
		String adarea2 = g_adarea2.getText().toString();
		String admi = g_admi.getSelectedItem().toString();
		String adtime = g_adtime.getSelectedItem().toString();
		String adtitle = g_adtitle.getText().toString();
		String adtel = g_adtel.getText().toString();
		String adtype = g_adtype.getSelectedItem().toString();
		String adggfl = g_adggfl.getSelectedItem().toString();
		String content = g_content.getText().toString();
		String adprice = g_adprice.getText().toString();
		String pic = g_pic.getText().toString();
		String hbprice = g_hbprice.getSelectedItem().toString();
		String hbtype = g_hbtype.getSelectedItem().toString();
		if (TextUtils.isEmpty(adarea)) {
			Toast.makeText(getActivity(), "请选择投放区域", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(adtitle)) {
			Toast.makeText(getActivity(), "请输入广告标题", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(adtel)) {
			Toast.makeText(getActivity(), "请输入广告电话", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(getActivity(), "请输入广告内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// the ad text is quoted so it cannot alter other fields of the payment request
		contents = "{\"timeout_express\":\"30m\","
				+ "\"product_code\":\"QUICK_MSECURITY_PAY\","
				+ "\"total_amount\":\"" + adprice + "\","
				+ "\"subject\":\"1\"," + "\"body\":" + JSONObject.quote(content) + ","
				+ "\"out_trade_no\":\"" + ordernum + "\"" + "}";
		// When ApayClient's flag is 1, payment starts immediately from contents and the ad is
		// never posted. Otherwise the ad is posted first, and payment only starts once the server
		// accepts it.
		if (ApayClient.getInstance().flag == 1) {
			ApayClient.getInstance().StartPay(getActivity(), contents);
		} else {
			gaddAsync(adarea, adarea2, admi, adtime, adtype, content, adprice,
					pic, hbprice, hbtype, adggfl, adtitle, adtel);
		}

	}

	@Background
	void gaddAsync(String adarea, String adarea2, String admi, String adtime,
			String adtype, String content, String adprice, String pic,
			String hbprice, String hbtype, String adggfl, String adtitle,
			String adtel) {
		int uid = LoginProvider.getInstance().getUserId();

		try {
			showGaddResult(api.postgadd(adtitle, content, uid, adarea, adarea2, admi, adtime, adtype,
					adprice, pic, hbprice, hbtype, adggfl, adtel), null);

		} catch (RetrofitError e) {
			showGaddResult(null, e);
		}

	}

	@UiThread
	void showGaddResult(ApiResponse<Common> data, RetrofitError e) {
		if (e == null && data.isSuccess()) {
			Toast.makeText(getActivity(), data.getMsg(), Toast.LENGTH_SHORT)
					.show();
			ApayClient.getInstance().StartPay(getActivity(), contents);
			showSuccess();
		} else {
			String msg = e == null ? "提交失败：" + data.getMsg() : "网络连接异常，请重试！";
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
			new SweetAlertDialog(getActivity())
					.setTitleText("温馨提示").setContentText("您还没登录!")
					.show();
			return;
		}
		Intent intent = new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		startActivityForResult(intent, 1);

	}

	@Click(R.id.upmap)
	void upmap() {
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity())
					.setTitleText("温馨提示").setContentText("您还没登录!")
					.show();
			return;
		}
		Intent intent = new Intent();
		intent.setClass(getActivity(), CitiesActivity.class);
		startActivityForResult(intent, 2);

	}

	/**
	 * 1: 图片选择结果; 2: 投放区域选择结果
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		try {
			Log.i("TEST", requestCode + "===");
			Log.i("TEST2", resultCode + "===");
			// Branches only on requestCode. If data is null, getStringExtra throws and the empty
			// catch leaves the fields unchanged.
			if (requestCode == 1) {
				String pic = data.getStringExtra("change01");
				Toast.makeText(getActivity(), pic, Toast.LENGTH_SHORT).show();
				g_pic.setText(pic);
			}
			if (requestCode == 2) {
				// The pairing is crossed: "change03" goes to the first area field and "change02"
				// to the second.
				String area2 = data.getStringExtra("change02");
				String adarea = data.getStringExtra("change03");
				Toast.makeText(getActivity(), adarea, Toast.LENGTH_SHORT)
						.show();
				g_adarea.setText(adarea);
				g_adarea2.setText(area2);
			}
		} catch (Exception e) {
		}
		// Base handling runs after the local branches whether or not they threw.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected String getAnalyticsName() {
		return "地址页面";
	}

}
