/*
 * Detail screen for one store. init adds a MendianViewHeader to head_frame and starts loading, and
 * getDataAsync fetches the store by mendainId and the current user id off the main thread. The
 * result passes through the base showGetDataResult to onGetDataSuccess, which fills the header.
 * When the call permission for request 222 is granted, the screen dials the loaded store's phone.
 * The header frame is scrolled back to the top whenever the fragment is shown again or resumed.
 */
package com.wy.baihe.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Mendian;
import com.wy.baihe.holder.MendianViewHeader;
import com.wy.baihe.holder.MendianViewHeader_;
import com.wy.baihe.provider.LoginProvider;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_mendian_detail)
public class MendianDetailFragment extends RefreshFragment<Mendian> {

	/**
	 * Used when no mendainId argument is passed; an argument overrides it during onCreate.
	 */
	@FragmentArg
	int mendainId = 195;

	@FragmentArg
	String newsTitle;

	@FragmentArg
	Mendian mendianTemp;

	@ViewById(R.id.tv_title)
	TextView tvTitle;

	@FragmentArg
	int cid;

	@ViewById(R.id.head_frame)
	FrameLayout head_frame;
	@ViewById(R.id.child_frame)
	FrameLayout child_frame;

	private MendianViewHeader header;
	private Mendian mendian;

	@AfterViews
	void init() {
		header = MendianViewHeader_.build(getActivity());
		head_frame.addView(header);

		getDatas();
	}

	@Override
	protected void onShow() {
		super.onShow();
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}

	@Background
	void getDataAsync() {
		// Only RetrofitError is caught. Both result and error are passed on, and exactly one of
		// them is null.
		RetrofitError error = null;
		ApiResponse<Mendian> result = null;
		try {
			result = api.getMendian(mendainId,
					LoginProvider.getInstance().getUserId());
		} catch (RetrofitError e) {
			error = e;
		}
		showGetDataInUiThread(result, error);
	}

	@UiThread
	void showGetDataInUiThread(ApiResponse<Mendian> result, RetrofitError error) {
		showGetDataResult(result, error);
	}

	@Override
	protected void onGetDataSuccess(List<Mendian> list, boolean isMore,
			String[] param) {
		// Only the first item is used, so the list must hold at least one. Its id is overwritten
		// with mendainId, and mendianTemp from the arguments, which may be null, goes to
		// setGongli.
		mendian = list.get(0);
		mendian.setId(mendainId);
		header.bind(mendian.getPic());
		header.setData(mendian, null);
		header.setGongli(mendianTemp);
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 222:
			// An empty grantResults counts as a refusal. mendian is set only by onGetDataSuccess,
			// so the call uses the phone number of the store loaded last.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ mendian.getTel())));
			} else {
				// 用户拒绝了打电话权限
				Toast.makeText(getActivity(),
						"很遗憾你把打电话权限禁用了。请务必开启打电话权限享受我们提供的服务吧。",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			head_frame.scrollTo(0, 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		head_frame.scrollTo(0, 0);
	}

	@Override
	protected String getAnalyticsName() {
		return "扩展详情页";
	}
}
