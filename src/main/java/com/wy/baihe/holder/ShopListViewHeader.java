/*
 * Header with eight category buttons: each click posts a ShopEvent on the default EventBus with
 * the button's number, 1 to 8, and a second argument of 1. Whoever is registered for ShopEvent
 * handles it, and the header keeps no selection state. setData posts a CateEvent the same way.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Qianbao;
import com.wy.baihe.bean.Section;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.ShopEvent;
import com.wy.baihe.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.lv_header_shoplist)
public class ShopListViewHeader extends LinearLayout {
	private DisplayImageOptions displayImageOptions;

	private ProgressDialog pd;
	private int flag;
	private Qianbao qianbao;

	private Context context;

	private Activity act;
	private ApiService api;
	private List<Section> sections;

	/**
	 * The context must be an Activity for the cast to succeed; flag is stored as given.
	 */
	public ShopListViewHeader(Context context, int flag) {
		super(context);
		this.context = context;
		this.flag = flag;
		this.act = (Activity) context;
		api = ApiClient.getInstance().getService();
	}

	@AfterViews
	void init() {
		BitmapUtils.getDrawableWH(this.getContext(), R.drawable.sign_button_toum);
		WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * The strs argument is not read; every call posts the same CateEvent.
	 */
	public void setData(String[] strs) {
		EventBus.getDefault().post(new CateEvent("",1,1));

	}
	
	/**
	 * Button n posts ShopEvent(n, 1); the seven methods below follow the same pattern for numbers
	 * 2 to 8.
	 */
	@Click(R.id.goclass01)
	void goclass01(){
		EventBus.getDefault().post(new ShopEvent(1,1));

	}
	@Click(R.id.goclass02)
	void goclass02(){
		EventBus.getDefault().post(new ShopEvent(2,1));

	}
	@Click(R.id.goclass03)
	void goclass03(){
		EventBus.getDefault().post(new ShopEvent(3,1));

	}
	@Click(R.id.goclass04)
	void goclass04(){
		EventBus.getDefault().post(new ShopEvent(4,1));


	}
	@Click(R.id.goclass05)
	void goclass05(){
		EventBus.getDefault().post(new ShopEvent(5,1));

	}
	@Click(R.id.goclass06)
	void goclass06(){
		EventBus.getDefault().post(new ShopEvent(6,1));

	}
	@Click(R.id.goclass07)
	void goclass07(){
		EventBus.getDefault().post(new ShopEvent(7,1));

	}
	@Click(R.id.goclass08)
	void goclass08(){
		EventBus.getDefault().post(new ShopEvent(8,1));

	}

}
