/*
 * A favourites row that shows a Product's picture and title, with a delete button that removes the
 * product after confirmation. bind records the item, list and adapter. delete() captures the
 * current item and opens a dialog. On confirmation the item is stored in deleting and the
 * unfavourite request is started. Once the request returns and 2000 ms more pass on the UI thread,
 * deleting is removed from the shared list and the adapter redraws.
 */
package com.wy.baihe.holder;

import android.app.Activity;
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

/**
 * Product Item
 */
@EViewGroup(R.layout.holder_productcang_item)
public class HolderProductCangItem extends MyBaseAdapterHolder<Product> {
	// 所有Widget

	@ViewById(R.id.didiver)
	View divider;

	@ViewById(R.id.tv_title)
	TextView tvTitle;

	@ViewById(R.id.tv_brand)
	TextView tvbrand;

	@ViewById(R.id.text_02)
	TextView tvText02;

	@ViewById(R.id.tv_select)
	TextView select;

	@ViewById(R.id.tv_delete)
	TextView tvdelete;

	@ViewById(R.id.cn01)
	TextView cn01;

	@ViewById(R.id.cn02)
	TextView cn02;

	@ViewById(R.id.img)
	ImageView img;

	// 其他数据对象
	private BaseAdapter adapter;

	private Object extra;

	private int position;

	private Product item;

	/**
	 * Holds the product confirmed in the dialog. It is written on the UI thread and then read by
	 * deleteItemAsync and showDeleteItemResult.
	 */
	private Product deleting;

	private List<Product> list;

	private int flag = 0;

	public HolderProductCangItem(Context context, int flag) {
		super(context);
		this.flag = flag;
		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		// The context must be an Activity, or the cast throws ClassCastException.
		act = (Activity) context;
		// 初始化DisplayImageOptions
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
		if (api == null) {
			// 初始化Api
			api = ApiClient.getInstance().getService();
		}
	}

	private int[] imgWH;

	protected Activity act;

	private DisplayImageOptions displayImageOptions;

	protected ApiService api;

	@SuppressWarnings("deprecation")
	@Override
	public void bind(int position, Product item, List<Product> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;

		// Loads WEB_SERVER + "/uppic/" + pic into img; for pic "b.png" the URL ends in
		// "/uppic/b.png".
		ImageLoader.getInstance().displayImage(
				ApiClient.WEB_SERVER + "/uppic/" + item.getPic(), img,
				displayImageOptions);
		tvTitle.setText(item.getTitle());

		UIHelper.setTextViewSoftLayer(tvTitle);

	}

	@Click(R.id.tv_delete)
	void delete() {
		if (item == null)
			return;
		// Captured when the dialog opens, so confirming deletes the product shown at that moment
		// even if the holder is rebound to another row in the meantime.
		final Product target = item;
		AlertDialog alert = new AlertDialog.Builder(getContext())
				.setTitle("提示").setMessage("您确定取消收藏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Must be set before deleteItemAsync, which reads it to build the request.
						deleting = target;
						deleteItemAsync();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		alert.show();
	}

	@Background
	void deleteItemAsync() {
		// 删除接口
		api.delshoucang(deleting.getId(), LoginProvider.getInstance().getUserId());
		// Removing the row waits until delshoucang returns and then another 2000 ms on the UI
		// thread.
		showDeleteItemResult();
	}

	@UiThread(delay = 2000)
	void showDeleteItemResult() {
		// List.remove(Object) matches by equals. If the product is no longer in the list, nothing
		// is removed and only the redraw happens.
		list.remove(deleting);
		adapter.notifyDataSetChanged();
	}

}
