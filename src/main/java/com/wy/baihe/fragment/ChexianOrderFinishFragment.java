/*
 * Shows a screen with order-number, xianzhong and price text views and offers three actions: back
 * pops this fragment from ActMain, kefu opens a web page in Web2Fragment, and send opens
 * OrdersCheManagerFragment.
 */
package com.wy.baihe.fragment;

import android.widget.TextView;

import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.bean.OrdersPinglun;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_toubaowanjie)
public class ChexianOrderFinishFragment extends BaseFragment {

	@ViewById(R.id.tv_ordernum)
	TextView tvordernum;
	@ViewById(R.id.tv_xianzhong)
	TextView tvxianzhong;
	@ViewById(R.id.tv_zprice)
	TextView tvzprice;

	@FragmentArg
	OrdersPinglun ordersPinglun;

	@AfterViews
	void init() {
	}

	

	@Click(R.id.btn_top_out)
	void back() {
		// The cast is guarded, so under any other host activity the click does nothing.
		if (getActivity() instanceof ActMain)
			((ActMain) getActivity()).popFragment();

	}

	@Click(R.id.kefu)
	void kefu() {
		startFragment(
				Web2Fragment_
						.builder()
						.url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn")
						.build(), true);
	}

	@Override
	protected String getAnalyticsName() {
		// Same label that ChexianOrderOneFragment reports.
		return "购物车页";
	}
	
	@Click(R.id.send)
	void send() {
		startFragment(OrdersCheManagerFragment_.builder().build(), true);
	}

}
