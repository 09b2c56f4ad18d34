/*
 * Form screen that lets a logged-in user submit a store application with a name, address, contact,
 * phone and two photos (business licence front and ID card). init builds a spinner dialog and
 * loads the current user, and it closes the screen when there is no user. Each photo tap opens
 * SimpleActivity with request code 1 or 2, and onActivityResult stores the returned file name and
 * shows a preview. Save checks the four fields, shows the dialog and calls postMendian, which
 * sends api.postSj off the main thread and reports back through showResult on the main thread.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.R;
import com.wy.baihe.SimpleActivity;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.User;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_shangjiarz)
public class MendianAddFragment extends BaseFragment implements TextWatcher {
	
	private DisplayImageOptions displayImageOptions;
	/** 店铺名称 */
	@ViewById(R.id.et_title)
	EditText ettitle;
	/** 店铺地址 */
	@ViewById(R.id.et_address)
	EditText etaddress;
	/** 手机号码 */
	@ViewById(R.id.et_tel)
	EditText ettel;
	/** 联系人 */
	@ViewById(R.id.et_people)
	EditText etpeople;
	/** 营业执照正面  */
	@ViewById(R.id.upyyzzpic)
	ImageView IMG_upyyzzpic;
	/** 身份证信息*/
	@ViewById(R.id.upsfzpic)
	ImageView IMG_upsfzpic;

	/**用户对象*/
	private User user;
	
	/** 等待框 */
	private ProgressDialog pd;

	/**
	 * Runs once the views are bound. The dialog ignores back presses and outside touches so it
	 * stays up until showResult dismisses it, and it must exist before updateProfile can show it.
	 */
	@AfterViews
	void init() {
		pd = new ProgressDialog(getActivity());
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);

		user = LoginProvider.getInstance().getUser();
		// postMendian reads user.getId(), so without a logged-in user the screen ends here and
		// EventBus registration is skipped.
		if(user==null){
			Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
			finish();
		}else{
			bind();
			// 注册EventBus被观察者广播
			EventBus.getDefault().register(this);
		}

	}

	@Override
	public void onDestroyView() {
		// 取消注册EventBus被观察者广播
		EventBus.getDefault().unregister(this);
		
		super.onDestroyView();
	}

	public void onEventMainThread(LoginEvent event) {
		
		event.isLogin();
	}

	@Click(R.id.btn_top_out)
	void back() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		finish();
	}


	/**
	 * File names appended to WEB_SERVER + "/upfile/" for the preview. They stay empty strings
	 * until a photo is chosen and are passed to postSj as they are.
	 */
	String yyzzpicpath="";
	String sfzpicpath="";
	/**上传营业执照*/
	@Click(R.id.upyyzzpic)
	void upyyzzpic() {
		// Request code 1 marks the licence photo and 2 marks the ID card, so onActivityResult
		// knows which path and which view to update.
		Intent intent=new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		startActivityForResult(intent, 1);
	}
	/**上传身份证*/
	@Click(R.id.upsfzpic)
	void upsfzpic() {
		Intent intent=new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		startActivityForResult(intent, 2);
	}
	/**接收图像*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is only logged, not checked. A null data intent makes getStringExtra throw;
		// the catch swallows it, so the earlier path is kept and super still runs.
		try {
			Log.i("TEST", requestCode + "===");
			Log.i("TEST2", resultCode + "===");
			if ( requestCode ==  1) {
				yyzzpicpath = data.getStringExtra("change01");/* 得到新生成的文件的路径 */
				Toast.makeText(getActivity(), yyzzpicpath, Toast.LENGTH_SHORT).show();
				// Both caches are emptied for every image, not just this one, so the URL is
				// fetched again rather than served from cache. For example, the path a.jpg loads
				// WEB_SERVER + "/upfile/a.jpg".
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/upfile/" + yyzzpicpath,
						IMG_upyyzzpic, displayImageOptions);
			}
			if ( requestCode ==  2) {
				sfzpicpath = data.getStringExtra("change01");/* 得到新生成的文件的路径 */
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/upfile/" +sfzpicpath,
						IMG_upsfzpic, displayImageOptions);
			}
		} catch (Exception e) {
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Click(R.id.btnSave)
	void updateProfile() {
		String title=ettitle.getText().toString();
		String address=etaddress.getText().toString();
		String tel =ettel.getText().toString();
		String people =etpeople.getText().toString();
		// Checks run in the order title, address, contact, phone and stop at the first empty
		// field. TextUtils.isEmpty rejects only zero length, so a field holding only spaces
		// passes.
		if(TextUtils.isEmpty(title)){
			Toast.makeText(getActivity(), "请输入门店名称！", Toast.LENGTH_SHORT)
			.show();
			return ;
		}
		if(TextUtils.isEmpty(address)){
			Toast.makeText(getActivity(), "请输入门店地址！", Toast.LENGTH_SHORT)
			.show();
			return ;
		}
		if(TextUtils.isEmpty(people)){
			Toast.makeText(getActivity(), "请输入联系人！", Toast.LENGTH_SHORT)
			.show();
			return ;
		}
		if(TextUtils.isEmpty(tel)){
			Toast.makeText(getActivity(), "请输入联系人手机！", Toast.LENGTH_SHORT)
			.show();
			return ;
		}

		// The dialog is shown before the background call and dismissed only in showResult, which
		// postMendian calls on both success and failure.
		pd.setMessage("正在个性资料，请稍等...");
		pd.show();
		postMendian(title, address, tel,people);
	}

	@UiThread
	void showResult(ApiResponse<User> result, RetrofitError e) {
		// Dismissed before the activity check so the dialog does not stay up when the fragment was
		// detached while the request ran.
		pd.dismiss();
		if (getActivity() == null) {
			return;
		}
		// When e is set, result is null, so this branch must come before result.isSuccess().
		if (e != null) {
			Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT)
					.show();
		} else if (!result.isSuccess()) {
			Toast.makeText(getActivity(), "提交失败！ " + result.getMsg(),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
			
		}
	}

	@Background
	void postMendian(String title,String address,String tel,String people) {
		// Sent as a store application (Sjadd): the phone is the store's and the contact's.
		try {
			// tel fills two slots and three others get empty strings. The photo names come from
			// onActivityResult. Any exception other than RetrofitError is not caught here and
			// propagates out of this method.
			showResult(api.postSj(user.getId(), title, address, tel, "", "", tel, people, "", yyzzpicpath, sfzpicpath), null);
		} catch (RetrofitError e) {
			showResult(null, e);
		}
	}


	private void bind() {
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}


	@Override
	protected String getAnalyticsName() {
		return "用户个人资料页";
	}
	
}
