/*
 * Displays one order row read-only: bind() copies the order number, project name, total price and
 * time from an Ordersxm into four text views. It stores the list, adapter and position but offers
 * no actions.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Ordersxm;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_orderssj_item)
public class HolderOrdersSjItem extends MyBaseAdapterHolder<Ordersxm> {

	private Object extra;

	protected ApiService api;
	protected Activity act;

	private int position;
	private Ordersxm item;

	private android.widget.BaseAdapter adapter;

	@ViewById(R.id.tv_ordernum)
	TextView tvordernum;
	@ViewById(R.id.tv_xiangmuname)
	TextView tvxiangmuname;
	@ViewById(R.id.tv_zprice)
	TextView tvzprice;
	@ViewById(R.id.tv_addtime)
	TextView tvaddtime;

	private List<Ordersxm> list;

	public HolderOrdersSjItem(Context context) {
		super(context);

		// The context must be an Activity or this cast throws.
		this.act = (Activity) context;

		if (api == null)
			api = ApiClient.getInstance().getService();

	}

	@Override
	public void bind(int position, Ordersxm model, List<Ordersxm> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = model;
		this.adapter = adapter;
		this.list = list;

		tvordernum.setText(item.getOrdernum());
		tvxiangmuname.setText(item.getXiangmuname());
		// Prefixes the fullwidth yen sign, e.g. zprice 120 is shown as "￥120".
		tvzprice.setText("￥" + item.getZprice());
		tvaddtime.setText(item.getAddtime());

	}

}
