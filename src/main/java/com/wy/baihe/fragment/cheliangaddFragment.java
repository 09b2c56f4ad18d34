/*
 * Form for creating or editing a vehicle record (owner, plate, model, identification code, engine
 * number and two pictures) that is submitted to the API. init prepares a progress dialog and image
 * options and closes the screen when no user is logged in; otherwise bind fills the fields from
 * the cheliang argument when it has a positive id. Tapping either picture opens SimpleActivity
 * with request code 1 or 2, and onActivityResult stores the returned file name and shows it from
 * the server's upfile folder. updateProfile checks the five fields, shows the dialog and calls
 * postCheliang in the background, which hands the response or error to showResult on the UI
 * thread. A LoginEvent reporting a login posts a CateEvent and closes the screen after a 300 ms
 * delay.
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
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.SimpleActivity;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Cheliang;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.User;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_wscheliang)
public class cheliangaddFragment extends BaseFragment implements TextWatcher {

	@FragmentArg
	Cheliang cheliang;
	@ViewById(R.id.et_owner)
	EditText etowner;
	@ViewById(R.id.et_chehao)
	EditText etchehao;
	@ViewById(R.id.et_model)
	EditText etmodel;
	@ViewById(R.id.et_chesbdh)
	EditText etchesbdh;
	@ViewById(R.id.et_enginenum)
	EditText etenginenum;
	@ViewById(R.id.upchepic)
	ImageView IMG_upchepic;
	@ViewById(R.id.upjzpic)
	ImageView IMG_upjzpic;
	private User user;
	private ProgressDialog pd;
	private DisplayImageOptions displayImageOptions;
	/**
	 * Server file names of the two pictures; they start empty and are sent as they are when no
	 * picture was picked.
	 */
	String chepicpath = "";
	String jzpicpath = "";
	/**
	 * Record id sent on submit: 0 unless bind loaded an existing record with a positive id.
	 */
	private int id = 0;

	@AfterViews
	void init() {
		pd = new ProgressDialog(getActivity());
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);

		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();

		user = LoginProvider.getInstance().getUser();
		// Returning here skips both bind and the EventBus registration.
		if (user == null) {
			Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		bind();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		// Pairs with the register in init so LoginEvent is no longer delivered after the view is
		// gone.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	public void onEventMainThread(LoginEvent event) {
		// Only a login triggers loginSuccess; a logout event is ignored.
		if (event.isLogin()) {
			loginSuccess();
		}
	}

	@UiThread(delay = 300)
	void loginSuccess() {
		// Subscribers to CateEvent, such as YundanListFragment, reload from page 1 before this
		// screen closes.
		EventBus.getDefault().post(new CateEvent("", 1, 1));
		finish();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Click(R.id.btn_top_out)
	void back() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		finish();
	}
	@Click(R.id.upchepic)
	void upchepic() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		// Request code 1 tells onActivityResult to update the vehicle picture path and its view.
		startActivityForResult(intent, 1);
	}
	@Click(R.id.upjzpic)
	void upjzpic() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		// Request code 2 tells onActivityResult to update the second picture path and its view.
		startActivityForResult(intent, 2);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			Log.i("TEST", requestCode+"===");
			Log.i("TEST2", resultCode+"===");
			if(requestCode ==1){
				// The picked file name comes back in the change01 extra; if data is null the
				// exception lands in the catch and the earlier path is kept.
				chepicpath = data.getStringExtra("change01");
				Toast.makeText(getActivity(), chepicpath,Toast.LENGTH_SHORT).show();
				// Both caches are cleared before display, so a picture stored under a reused URL
				// is fetched again instead of being shown from cache.
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/upfile/"+chepicpath, IMG_upchepic, displayImageOptions);
			}
			if(requestCode ==2){
				jzpicpath = data.getStringExtra("change01");
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/upfile/"+jzpicpath, IMG_upjzpic, displayImageOptions);
			}
		} catch (Exception e) {
		}

		// The base handler runs after the local handling, whatever the request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Click(R.id.btnSave)
	void updateProfile() {
		String owner = etowner.getText().toString();
		String chehao = etchehao.getText().toString();
		String model = etmodel.getText().toString();
		String chesbdh = etchesbdh.getText().toString();
		String enginenum = etenginenum.getText().toString();

		// Fields are checked in form order and the first empty one shows its prompt and stops the
		// submit; the picture paths are not required.
		if (TextUtils.isEmpty(owner)) {
			Toast.makeText(getActivity(), "请输入车主信息！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(chehao)) {
			Toast.makeText(getActivity(), "请输入车牌号！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(model)) {
			Toast.makeText(getActivity(), "请输入品牌型号！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(chesbdh)) {
			Toast.makeText(getActivity(), "请输入车辆识别代号！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(enginenum)) {
			Toast.makeText(getActivity(), "请输入发动机号码！", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog cannot be cancelled, so it stays up until showResult dismisses it.
		pd.setMessage("正在个性资料，请稍等...");
		pd.show();
		postCheliang(owner, chehao, model, chesbdh,enginenum);
	}

	@Background
	void postCheliang(String owner, String chehao, String model, String chesbdh, String enginenum) {
		// The user id is read again at submit time rather than taken from the user field set in
		// init.
		int userId = LoginProvider.getInstance().getUserId();
		try {
			// Sends id 0 for a new record or the loaded positive id when editing, together with
			// the current picture paths.
			ApiResponse<Common> json = api.postCheliang(id, userId, owner, chehao, model, chesbdh, enginenum, chepicpath, jzpicpath);
			showResult(json, null);
		} catch (RetrofitError e) {
			showResult(null, e);
		}
	}

	@UiThread
	void showResult(ApiResponse<Common> json, RetrofitError e) {
		// The dialog is dismissed first on every path so the form is usable again.
		pd.dismiss();
		// A transport error is reported before json is read; otherwise json.isSuccess chooses
		// between the server message and the success toast.
		if (e != null) {
			Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!json.isSuccess()) {
			Toast.makeText(getActivity(), "修改信息失败！ " + json.getMsg(), Toast.LENGTH_SHORT).show();
			return;
		}
		// The screen stays open after a successful submit.
		Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected String getAnalyticsName() {
		return "用户个人资料页";
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private void bind() {
		// Only an argument with a positive id fills the form; otherwise the fields stay empty and
		// id stays 0.
		if (cheliang != null) {     //修改
			if (cheliang.getId() > 0) {
				id = cheliang.getId();
				etowner.setText(cheliang.getOwner());
				etchehao.setText(cheliang.getChehao());
				etmodel.setText(cheliang.getModel());
				etchesbdh.setText(cheliang.getChesbdh());
				etenginenum.setText(cheliang.getEnginenum());
				// Pictures load from WEB_SERVER plus /upfile/ plus the stored file name, the same
				// URL form used after picking a picture.
				ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/upfile/"+cheliang.getChepic(), IMG_upchepic, displayImageOptions);
				ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/upfile/"+cheliang.getJzpic(), IMG_upjzpic, displayImageOptions);
			}
		}
	}


}
