/*
 * Renders one Product row of an order detail, with the product image, the title, and the unit
 * price and quantity in separate text views. The constructor stores the flag it is given, and bind
 * fills the views from the item each time the adapter hands over a row. Tapping star2 opens a
 * confirmation dialog whose positive button calls deleteItemAsync. That method runs
 * api.delshoucang with the item id and the logged-in user id off the UI thread, and
 * showDeleteItemResult then refreshes the adapter two seconds later. HolderRushOrderdetailItem_
 * supplies the view lookup, the click wiring and the thread switching.
 */
package com.wy.baihe.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Product;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_orderdetail_item)
public class HolderRushOrderdetailItem extends MyBaseAdapterHolder<Product> {

	private Product item;
	private DisplayImageOptions displayImageOptions;

	private Object extra;
	private int position;
	private BaseAdapter adapter;
	private List<Product> list;

	@ViewById(R.id.didiver)
	View divider;
	@ViewById(R.id.tv_title)
	TextView tvTitle;
	private int[] imgWH;
	@ViewById(R.id.img)
	ImageView img;
	@ViewById(R.id.cn01)
	TextView cn01;
	@ViewById(R.id.cn02)
	TextView cn02;
	@ViewById(R.id.cn03)
	TextView cn03;
	@ViewById(R.id.text_02)
	TextView tvText02;
	
	protected ApiService api;

	private int flag=0;

	public HolderRushOrderdetailItem(Context context,int pflag) {
		super(context);
		this.flag=pflag;
		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, Product item, List<Product> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;

		// The same expansion_loading image covers loading, failure and an empty URI for the
		// /uppic/ URL.
		ImageLoader.getInstance().displayImage(
				ApiClient.WEB_SERVER + "/uppic/" + item.getPic(), img,
				displayImageOptions);
		tvTitle.setText(item.getTitle());
		
		// Price and quantity go to separate views; for example, price 12.5 and num 2 show ￥12.5
		// and x2.
		cn02.setText("￥" + item.getPrice());
		cn03.setText("x" + item.getNum());
		
		UIHelper.setTextViewSoftLayer(tvTitle);
	}

	@Click(R.id.star2)
	void star2() {
		// Before the first bind there is no item, so the dialog is not shown.
		if (item == null) {
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(getContext())
				.setTitle("提示").setMessage("您确定取消收藏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteItemAsync();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
		dialog.show();
	}

	@Background
	void deleteItemAsync() {
		// Runs on a background thread and reads the user id from LoginProvider at call time. The
		// following showDeleteItemResult call is deferred to the UI thread with a 2000 ms delay.
		api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
		showDeleteItemResult();
	}

	@UiThread(delay = 2000)
	void showDeleteItemResult() {
		adapter.notifyDataSetChanged();
	}
}
