/*
 * Screen for adding an entry, with back, save, picture and map buttons. save, uppic and upmap
 * first check LoginProvider and, for a user who is not logged in, show a SweetAlertDialog prompt
 * and stop. The picture and map buttons start SimpleActivity and CitiesActivity with request codes
 * 1 and 2. onActivityResult reads a string extra for each code and shows it in a toast.
 * showGaddResult reports a submit result and, on success, showSuccess closes the screen after a
 * delay.
 */
package com.wy.baihe.fragment;

import android.content.Intent;
import android.util.Log;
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

import retrofit.RetrofitError;

@EFragment(R.layout.frag_shangpinadd)
public class ShangpinaddFragment extends RefreshFragment<HeSuan> { 

	@AfterViews
	void init() {
		BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
	}

	@Click(R.id.btn_top_out)
	void back() {
				finish(); 
	}
	
	 

	@Click(R.id.btnSave)
	void save() {
		// Not logged in: show the prompt and return before anything else runs.
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity())
			.setTitleText("温馨提示")
			.setContentText("您还没登录!")
			.show();
			return;
		} 
	}

	@Background
	void gaddAsync(String gguname,String ggudi,String ggutime,String ggutel,String ggusl,String ggucon,String srsl,String srdx,String zfgy,String sprz,String gguid,String usname,String txurl) {
		int uid=LoginProvider.getInstance().getUserId();
	}

	@UiThread
	void showGaddResult(ApiResponse<Common> ar, RetrofitError error) {
		String msg = "提交失败：";
		// error is tested first so ar is only dereferenced when the call did not fail; ar must
		// then be non-null.
		if (error== null && ar.isSuccess()) {
			Toast.makeText(getActivity(), ar.getMsg(),Toast.LENGTH_SHORT).show();
			showSuccess();
		} else {
			// A server rejection appends the server message to the prefix, while a network error
			// replaces the whole message.
			if (error== null) {
				msg = msg + ar.getMsg(); 
			} else {
				msg = "网络连接异常，请重试！";
			}
			Toast.makeText(getActivity(), msg,Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs on the UI thread 300 ms after the call, after the success toast has been queued.
	 */
	@UiThread(delay = 300)
	void showSuccess() { 
		finish(); 
	}
	
	@Override
	protected String getAnalyticsName() {
		return "地址页面";
	}
	

	@Click(R.id.uppic)
	void uppic() {
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity())
			.setTitleText("温馨提示")
			.setContentText("您还没登录!")
			.show();
			return;
		}
		Intent intent = new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		// Request code 1 lets onActivityResult tell this result apart from the map picker's.
		startActivityForResult(intent, 1);   
	}
	
	@Click(R.id.upmap)
	void upmap() {
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity())
			.setTitleText("温馨提示")
			.setContentText("您还没登录!")
			.show();
			return;
		}
		Intent intent = new Intent();
		intent.setClass(getActivity(), CitiesActivity.class);
		// Request code 2 selects the city branch in onActivityResult.
		startActivityForResult(intent, 2);   
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If the launched activity returns no Intent, getStringExtra throws and the catch skips
		// the toast; resultCode is only logged.
		try {
			Log.i("TEST", requestCode+"===");
			 Log.i("TEST2", resultCode+"===");
		if (requestCode==1) {
			String change01=data.getStringExtra("change01");
			Toast.makeText(getActivity(), change01,Toast.LENGTH_SHORT).show();
	 
		}
		if (requestCode==2) {
			String change02=data.getStringExtra("change02");
			 String change03=data.getStringExtra("change03");
			Toast.makeText(getActivity(), change03,Toast.LENGTH_SHORT).show();
	 
		}
		} catch (Exception e) {
			 
		}			
		// Outside the try, so the base class always receives the result.
		super.onActivityResult(requestCode, resultCode, data);
	}


}
