/*
 * Shows the shopping cart held by ShopCartDao as a list grouped by object id, each group led by a
 * synthetic header row, together with the total price. initDatas reloads the cart rows, calls
 * calculate to rebuild the grouped list and the totals, then sets a new adapter and shows or hides
 * the empty-cart view and the back button. It runs again on a LoginEvent and whenever the fragment
 * is shown again. The pay button refuses an empty cart, then opens ShopOrderFragment for a
 * logged-in user and LoginFrament otherwise. Back posts a CateEvent before popping the fragment.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.bean.SCart;
import com.wy.baihe.dao.ShopCart;
import com.wy.baihe.dao.ShopCartDao;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.holder.HolderShopCart_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_shopcart)
public class ShopCartFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	@ViewById(R.id.lsv_content)
	ListView lv;
	@ViewById(R.id.ccc)
	RelativeLayout ccc01;
	@ViewById(R.id.cart_count_price_tv)
	TextView txt_total_price;
	@ViewById(R.id.btn_top_out)
	Button btntopout;
	/**
	 * When 1, initDatas hides the back button; any other value shows it.
	 */
	@FragmentArg
	int flagger;
	private ShopCartDao shopcartDao;
	private Adapter adapter;
	/**
	 * Both totals are reset and recomputed from scratch in each calculate call.
	 */
	private double totalPrice = 0;
	private double totalNum = 0;
	/**
	 * Raw cart rows from the DAO; scarts holds the display list with header rows and shops the
	 * distinct groups.
	 */
	private List<ShopCart> shopcarts = new ArrayList<ShopCart>();
	private List<ShopCart> scarts = new ArrayList<ShopCart>();  
	private List<SCart> shops = new ArrayList<SCart>();

	@AfterViews
	void init() {
		shopcartDao = ShopCartDao.getInstance();
		// Registered on each view creation and unregistered in onDestroyView, keeping the two in
		// step.
		EventBus.getDefault().register(this);
		initDatas();
	}

	@Click(R.id.btn_top_out)
	void back() { 
			// A CateEvent makes subscribers such as ShangpinListFragment reload from page 1.
			EventBus.getDefault().post(new CateEvent("", 1, 1));
			if (getActivity() instanceof ActMain) {
				((ActMain)getActivity()).popFragment();
			} 
	}

	 

	@Click(R.id.go_home)
	void go_home() {
		startFragment(ProductFragment_.builder().flagger(1).build(),false);
	}

	public void onEventMainThread(LoginEvent event) {
		initDatas();
	}

	@Click(R.id.paybutton)
	void doorder() {
		// totalNum comes from the last calculate; a total quantity of 0 or less counts as an empty
		// cart.
		if (totalNum <= 0) {
			Toast.makeText(getActivity(), "当前购物车没有任何商品",Toast.LENGTH_SHORT).show();
			return;
		}
		if (LoginProvider.getInstance().isLogin()) {
			startFragment(ShopOrderFragment_.builder().build(),false);
		} else {
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	private void initDatas() {
		shopcarts.clear();
		// calculate reads this list, so it must be assigned before the call.
		shopcarts = shopcartDao.getLastestCart(100);
		calculate();
		// A new adapter is created over scarts on every reload.
		adapter = new Adapter(getActivity(), scarts, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// The empty-cart view ccc01 is visible only when the summed quantity is zero.
		if (totalNum > 0) {
			ccc01.setVisibility(View.GONE);
		} else {
			ccc01.setVisibility(View.VISIBLE);
		}
		if (flagger==1) {
			btntopout.setVisibility(View.GONE); 
		}else {
			btntopout.setVisibility(View.VISIBLE); 
		}
	}

	/**
	 * Two passes: the first gathers distinct object ids in first-seen order and sums price times
	 * quantity, the second emits each group's header followed by its rows. Rows A(id 7, 2.5 x 2),
	 * B(id 9, 10 x 1), C(id 7, 1 x 3) give total 18, quantity 6 and scarts [header 7, A, C, header
	 * 9, B].
	 */
	public void calculate() { 
		totalPrice = 0;
		totalNum = 0;
		scarts.clear();
		shops.clear();
		for (ShopCart shopCart : shopcarts) {
			SCart scart=new SCart();
			scart.setId(shopCart.getObjectId());
			scart.setShangname(shopCart.getProductMName()); 
			boolean exists=false; 
			for (SCart s:shops) {
				if (s.getId()==scart.getId()) {
					exists=true;
				}
			} 
			// Only the first row seen for an id adds a group, so its product name becomes the
			// group name.
			if (exists==false) { 
			shops.add(scart);}
			totalPrice = totalPrice
					+ (shopCart.getProductPrice() * shopCart.getProductNum());
			totalNum = totalNum + shopCart.getProductNum();  
		}  

		for (SCart shop : shops) { 
			ShopCart header=new ShopCart();
			header.setProductName(shop.getShangname());
			header.setObjectId(shop.getId());
			// objectType 5 is set only on these synthetic header rows.
			header.setObjectType(5);
			scarts.add(header);
			for (ShopCart cart : shopcarts) { 
				if (cart.getObjectId()==shop.getId()) {
					scarts.add(cart);
				}
			}
		}

		// Formats the total via StringUtils.round with 2 places and a currency label.
		txt_total_price.setText("应付金额:" + StringUtils.round(totalPrice, 2) + "元");
	}

	@Override
	public void onDestroyView() {
		// Pairs with the register in init.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Reloads on reshow so changes made while hidden show up.
		if (!hidden) {
			initDatas(); 
		}
	}

	private class Adapter extends MyBaseAdapter<ShopCart, MyBaseAdapterHolder<ShopCart>> {

		public Adapter(Context cxt, List<ShopCart> list, Object obj) {
			super(cxt, list, obj);
		}

		@Override
		public MyBaseAdapterHolder<ShopCart> getHolder() {
			// Both header rows and cart rows use a HolderShopCart_ view.
			return HolderShopCart_.build(getContext());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		// Only logs the tapped position.
		Log.d("删除开始","mmmm"+position);
	}
	
	@Override
	protected String getAnalyticsName() {
		return "购物车页";
	}


}
