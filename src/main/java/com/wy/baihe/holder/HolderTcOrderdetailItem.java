/*
 * Shows one product of a package order: bind loads the product picture and fills name, main
 * category, model and subcategory from a TcProduct. The constructor prepares picture options that
 * show the same placeholder while loading, on failure and for an empty address.
 * showDeleteItemResult refreshes the owning adapter, and the subclass HolderTcOrderdetailItem_
 * runs it on the main thread 2000 ms after the call.
 */
package com.wy.baihe.holder;

import android.content.Context;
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
import com.wy.baihe.bean.TcProduct;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_tcorderdetail_item)
public class HolderTcOrderdetailItem extends MyBaseAdapterHolder<TcProduct> {


	@ViewById(R.id.cnln)
	TextView cnln;
	@ViewById(R.id.cn01)
	TextView cn01;
	@ViewById(R.id.cn02)
	TextView cn02;
	@ViewById(R.id.cn03)
	TextView cn03;
	@ViewById(R.id.img)
	ImageView img;
	@ViewById(R.id.didiver)
	View divider;
	@ViewById(R.id.tv_title)
	TextView tvTitle;

	@ViewById(R.id.text_02)
	TextView tvText02;

	private BaseAdapter adapter;
	private List<TcProduct> list;
	private int position;
	// 自定义变量将item带入holder内部
	private TcProduct item;
	private Object extra;
	private int flag = 0;
	private int[] imgWH;
	protected ApiService api;
	private DisplayImageOptions displayImageOptions;

	public HolderTcOrderdetailItem(Context context,int flag) {
		super(context);
		this.flag = flag;
		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
		if (api == null) {
			api = ApiClient.getInstance().getService();
		} 
	}

	/**
	 * All five arguments are kept in fields on every call, so they reflect the latest binding when
	 * showDeleteItemResult fires.
	 */
	@Override
	public void bind(int position, TcProduct item, List<TcProduct> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		// The picture address is WEB_SERVER + "/uppic/" + the product's pic name.
		ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/"+item.getPic(),img, displayImageOptions);
		tvTitle.setText(item.getPname());
		cn02.setText("主分类:"+item.getDlname());
		cn03.setText(item.getModel());
		cnln.setText("子类:"+item.getLname());
		UIHelper.setTextViewSoftLayer(tvTitle);
	}

	/**
	 * adapter is set only by bind, so this must not fire before the row has been bound once.
	 */
	@UiThread(delay = 2000)
	void showDeleteItemResult() {
		adapter.notifyDataSetChanged();
	}

}
