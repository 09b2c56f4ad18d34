/*
 * Shows one order row: order number, total, state text, a nested list of the order's products, and
 * delete, pay and title actions. bind copies the order's products into a nested ListView whose
 * Adapter builds a HolderMdRush2Item_ per product, and stretches the row to fit them. Delete and
 * confirm-receipt actions store their target order in a field and call the API on a background
 * thread. Two seconds later, on the UI thread, that order is removed from the shared list and the
 * outer adapter is refreshed. Title and product clicks push detail fragments onto the ActMain
 * hosting the row.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.bean.Product;
import com.wy.baihe.fragment.GsetFragment;
import com.wy.baihe.fragment.GsetFragment_;
import com.wy.baihe.fragment.RushDetailFragment;
import com.wy.baihe.fragment.RushDetailFragment_;
import com.wy.baihe.fragment.RushOrdersDetailFragment;
import com.wy.baihe.fragment.RushOrdersDetailFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_mdrushorders_item)
public class HolderMdRushOrdersItem extends
	MyBaseAdapterHolder<Orders> implements AdapterView.OnItemClickListener {

	@ViewById(R.id.didiver)
	View divider;

	@ViewById(R.id.ordersitem)
	LinearLayout ordersitem;

	@ViewById(R.id.all)
	ListView all;

	@ViewById(R.id.tv_title)
	TextView tvTitle;

	@ViewById(R.id.tv_price)
	TextView tvPrice;

	@ViewById(R.id.btn_delete)
	TextView btndelete;

	@ViewById(R.id.btn_pay)
	TextView btnpay;

	@ViewById(R.id.tv_state)
	TextView tvstate;

	private Orders item;
	private List<Orders> list;
	private BaseAdapter adapter;
	private Object extra;
	private List<Product> products = new ArrayList<Product>();

	/**
	 * The constructor casts the context to Activity, and the click handlers cast it further to
	 * ActMain, so the row must be created with an ActMain context.
	 */
	protected Activity act;
	protected ApiService api;

	private int position;
	private Adapter adapter2;
	/**
	 * Set when a dialog is confirmed, so the background call and the later list removal act on the
	 * order chosen then, not on whatever item the holder is bound to afterwards.
	 */
	private Orders deleteTarget;
	private Orders jieTarget;

	public HolderMdRushOrdersItem(Context context) {
		super(context);
		act = (Activity) context;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, final Orders item, List<Orders> list,
					 BaseAdapter adapter, Object extra) {
		this.extra = extra;

		this.position = position;
		this.item = item;

		this.adapter = adapter;
		this.list = list;

		tvTitle.setText("订单号：" + item.getOrdernum());
		tvPrice.setText("总计：￥" + item.getZprice());
		tvstate.setText(item.getOrderstate());

		// The same products list is reused across binds, so it is cleared before the new order's
		// products are added.
		products.clear();

		products.addAll(item.getProducts());
		// A fresh Adapter is made on each bind; its holders take the order flag from the item
		// bound at the time they are built.
		adapter2 = new Adapter(getContext(), products, null);
		all.setAdapter(adapter2);
		adapter2.notifyDataSetChanged();
		all.setOnItemClickListener(this);

		ViewGroup.LayoutParams p = ordersitem.getLayoutParams();
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) p;
		// Each product adds 245 pixels on top of a fixed 240, so an order with 2 products gets 245
		// * 2 + 240 = 730 pixels.
		lp.height = 245 * products.size() + 240;
		// Applies the new height to this row only.
		ordersitem.setLayoutParams(lp);
	}

	@Click(R.id.tv_title)
	void detail() {
		if (item == null) {
			return;
		}
		if (item != null) {
			RushOrdersDetailFragment fragment = RushOrdersDetailFragment_
				.builder().orderId(item.getId()).build();
			((ActMain) act).pushFragment(fragment);
		}
	}

	@Click(R.id.btn_delete)
	void delete() {
		if (item == null) {
			return;
		}
		new AlertDialog.Builder(getContext())
			.setTitle("提示")
			.setMessage("您确定删除该订单吗？")
			.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteTarget = item;
						deleteItemAsync();
					}
				})
			.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();

	}

	@Click(R.id.btn_pay)
	void pay() {
		if (item == null) {
			return;
		}
		// Flag 0 opens the payment fragment with the total, user name and order number; flag 2
		// asks to confirm receipt; any other flag does nothing.
		if (item.getFlag()==0) {//待付款

			GsetFragment fragment= GsetFragment_
					.builder().zzprice(item.getZprice()).content(item.getUname()).ordernum(item.getOrdernum()).build();
			((ActMain)act).pushFragment(fragment);

		} else if (item.getFlag()==2){//待收货

			new AlertDialog.Builder(getContext())
					.setTitle("提示")
					.setMessage("您确定收货吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									jieTarget = item;
									querenItemAsync();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create().show();

		}
	}

	@Background
	void deleteItemAsync() {
		// deleteTarget is read here, so it must be set before this runs, as the delete dialog's
		// confirm button does.
		api.delorder(deleteTarget.getId(), 2);
		showDeleteItemResult();
	}
	@Background
	void querenItemAsync() {
		// Follows the same pattern as delete, using jieTarget set by the confirm-receipt dialog.
		api.jieorder(jieTarget.getId(), 1);
		showJieItemResult();
	}

	@UiThread(delay = 2000)
	void showJieItemResult() {

		// Removes the order confirmed in the dialog, even if the holder now shows another row.
		list.remove(jieTarget);
		adapter.notifyDataSetChanged();
	}

	@UiThread(delay = 2000)
	void showDeleteItemResult() {

		// List.remove matches deleteTarget by equals against the shared list; the toast and
		// refresh follow on the UI thread after the delay.
		list.remove(deleteTarget);
		Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
		adapter.notifyDataSetChanged();
	}

	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter(Context context,
					   List<Product> list, Object extra) {
			super(context, list, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			// Each nested product row is built with the flag of the outer order currently bound to
			// this holder.
			return HolderMdRush2Item_.build(this.getContext(),HolderMdRushOrdersItem.this.item.getFlag());
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The product comes from the nested list's own adapter, so position indexes the order's
		// products; its id opens the product detail fragment.
		Product item = (Product) parent.getAdapter().getItem(position);
		if (item != null) {
			RushDetailFragment fragment = RushDetailFragment_.builder()
				.productId(item.getId()).build();
			((ActMain) act).pushFragment(fragment);
		}
	}

}
