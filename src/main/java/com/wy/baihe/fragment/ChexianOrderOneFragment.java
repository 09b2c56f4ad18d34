/*
 * Lets the user confirm the stored vehicle and pick insurance type 1 or 2 before moving on to
 * ChexianOrderTwoFragment. Vehicle details come from the CheliangProvider_ preferences. While the
 * view exists, the fragment is registered on the default EventBus and reloads those details on
 * every CateEvent. send() passes chexianid and the chosen type on only when both a type and a
 * vehicle are present.
 */
package com.wy.baihe.fragment;

import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.provider.CheliangProvider_;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.frag_toubaoxiangqing)
public class ChexianOrderOneFragment extends BaseFragment {

	@ViewById(R.id.tv_owner)
	TextView tvowner;
	@ViewById(R.id.tv_chehao)
	TextView tvchehao;
	@ViewById(R.id.tv_model)
	TextView tvmodel;
	@ViewById(R.id.tv_chesbh)
	TextView tvchesbh;
	@ViewById(R.id.tv_enginenum)
	TextView tvenginenum;
	@ViewById(R.id.iv_sel01)
	ImageView ivsel01;
	@ViewById(R.id.iv_sel02)
	ImageView ivsel02;

	@FragmentArg
	int chexianid;
	/**
	 * 0 means no type picked; sel01 and sel02 set it to 1 or 2, and send() refuses values of 0 or
	 * less.
	 */
	int ttype = 0;

	@Pref
	CheliangProvider_ cheliangProvider;

	@AfterViews
	void init() {
		EventBus.getDefault().register(this);
		showSavedVehicle();
	}

	@Override
	public void onDestroyView() {
		// Unregistering before the view references are dropped stops CateEvent from reaching
		// released text views, and lets a re-created view register again in init().
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Click(R.id.btn_top_out)
	void back() {
		if (getActivity() instanceof ActMain)
			((ActMain) getActivity()).popFragment();

	}

	/**
	 * Called on the main thread, so showSavedVehicle() may update the text views directly.
	 */
	public void onEventMainThread(CateEvent event) {
		showSavedVehicle();
	}

	// Shows the stored vehicle details once a vehicle has been chosen
	void showSavedVehicle() {
		// An empty owner counts as no vehicle chosen, and the text views then keep whatever the
		// layout shows.
		if (!cheliangProvider.owner().get().equals("")) {
			tvowner.setText("车主信息:" + cheliangProvider.owner().get().toString());
			tvchehao.setText("车牌号:"
					+ cheliangProvider.chehao().get().toString());
			tvmodel.setText("品牌型号:"
					+ cheliangProvider.model().get().toString());
			tvchesbh.setText("车辆识别代号:"
					+ cheliangProvider.chesbdh().get().toString());
			tvenginenum.setText("发动机号码:"
					+ cheliangProvider.enginenum().get().toString());
		}
	}

	@Click(R.id.bt_xiugai)
	void xiugai() {
		startFragment(CheliangListFragment_.builder().cid(1).build(), true);
	}

	@Click(R.id.iv_sel01)
	void sel01() {

		ttype = 1;
		ivsel02.clearColorFilter();
		// Opaque red drawn with DST_OVER sits behind the image and shows through its transparent
		// areas; clearing the other image keeps only one highlighted.
		ivsel01.setColorFilter(0xFFFF0000, PorterDuff.Mode.DST_OVER);
	}

	@Click(R.id.iv_sel02)
	void sel02() {

		ttype = 2;
		ivsel01.clearColorFilter();
		ivsel02.setColorFilter(0xFFFF0000, PorterDuff.Mode.DST_OVER);
	}

	 @Click(R.id.send)
	 void send()
	 {
		 // The type is checked before the vehicle, so with neither set only the type message
		 // appears.
		 if(ttype<=0)
		 {
			 Toast.makeText(getActivity(), "请选择保险类型！", Toast.LENGTH_SHORT).show();
		 return;
		 }
		 if(cheliangProvider.owner().get().equals(""))
		 {
			 Toast.makeText(getActivity(), "请选择投保车辆信息！", Toast.LENGTH_SHORT).show();
		 return;
		 }
		 startFragment(ChexianOrderTwoFragment_.builder().chexianid(chexianid).ttype(ttype).build(), true);
	 }

	@Override
	protected String getAnalyticsName() {
		return "购物车页";
	}

}
