/*
 * Renders one Qianbao row of an adapter-backed list in one of two table layouts, picked by the
 * flag passed at construction. The constructor stores the flag and gets the ApiService from the
 * ApiClient singleton. bind copies the row's fields into the table the flag selects and sets the
 * background of both tables from the row's getF value. The view fields are assigned by
 * HolderQianbaoTItem_ during inflation, so bind needs that to have happened first.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Qianbao;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_qianbaot_item)
public class HolderQianbaoTItem extends MyBaseAdapterHolder<Qianbao> {

	private Object extra;
	private int position;
	private BaseAdapter adapter;
	private List<Qianbao> list;

	@ViewById(R.id.didiver)
	View divider;

	@ViewById(R.id.tv_uname)
	TextView tvuname;
	@ViewById(R.id.tv_fen1)
	TextView tvfen1;
	@ViewById(R.id.tv_fen2)
	TextView tvfen2;
	@ViewById(R.id.tv_fen3)
	TextView tvfen3;
	@ViewById(R.id.table1)
	TableLayout table1;
	

	@ViewById(R.id.tv_uname2)
	TextView tvuname2;
	@ViewById(R.id.tv_fen11)
	TextView tvfen11;
	@ViewById(R.id.tv_fen22)
	TextView tvfen22;
	@ViewById(R.id.table2)
	TableLayout table2;

	protected ApiService api;
	// 1 shows table1, 2 shows table2
	protected int flag = 0;

	private Qianbao item;

	public HolderQianbaoTItem(Context context,int flag) {
		super(context);
		this.flag=flag;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, Qianbao item, List<Qianbao> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;

		// A flag other than 1 or 2 skips both branches, which leaves the texts and visibility set
		// by the layout or by an earlier bind of this view.
		if (flag == 1) {
			// Appending "" turns each value into a String. This keeps a numeric getter away from
			// setText's int overload, which would read the number as a string resource id. A null
			// value shows as the text null.
			tvuname.setText(item.getUname() + "");
			tvfen1.setText(item.getFen1() + "");
			tvfen2.setText(item.getFen2() + "");
			tvfen3.setText(item.getFen3() + "");
			table1.setVisibility(View.VISIBLE);
			table2.setVisibility(View.GONE);
		}
		if (flag == 2) {
			tvuname2.setText(item.getUname() + "");
			tvfen11.setText(item.getFen1() + "");
			tvfen22.setText(item.getFen2() + "");
			table1.setVisibility(View.GONE);
			table2.setVisibility(View.VISIBLE);
		}
		// This runs for every flag. getF()==1 gives both tables a white background. Any other
		// value, for example 0, gives them the #ebf9ff tint.
		if (item.getF()==1) {
			table1.setBackgroundColor(Color.WHITE);
			table2.setBackgroundColor(Color.WHITE);
		}else{
			table1.setBackgroundColor(Color.parseColor("#ebf9ff"));
			table2.setBackgroundColor(Color.parseColor("#ebf9ff"));
		}
		
	}

}
