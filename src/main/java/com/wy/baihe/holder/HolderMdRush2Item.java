/*
 * Displays one product row inside an order: image, title, a price-times-quantity line, and a star
 * control that removes the product from the user's favourites. bind must run before the star is
 * pressed, since the click reads the stored item. A confirm dialog then starts deleteItemAsync off
 * the UI thread, which calls the favourites-delete API and schedules showDeleteItemResult to
 * refresh the adapter two seconds later.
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

@EViewGroup(R.layout.holder_productmdrush_item)
public class HolderMdRush2Item extends MyBaseAdapterHolder<Product> {


	@ViewById(R.id.didiver)
	View divider;


	@ViewById(R.id.tv_title)
	TextView tvTitle;

	@ViewById(R.id.tv_num)
	TextView tvNum;


	@ViewById(R.id.img)
	ImageView img;


	private Product item;
	private List<Product> list;
	private BaseAdapter adapter;
	private Object extra;

	/**
	 * Taken from the ApiClient singleton in the constructor and used by deleteItemAsync.
	 */
	protected ApiService api;
	private int f=0;

	private int[] imgWH = SizeProvider.getInstance()
		.getCourseSectionHeaderImageWH();

	private Context context;

	private DisplayImageOptions displayImageOptions = MyApplication
		.getDefaultImageOptions()
		.showImageForEmptyUri(R.mipmap.expansion_loading)
		.showImageOnFail(R.mipmap.expansion_loading)
		.showImageOnLoading(R.mipmap.expansion_loading).build();
	private int position;


	public HolderMdRush2Item(Context context,  int f) {
		super(context);
		this.context =context;
		this.f=f;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}


	@Override
	public void bind(int position, final Product item, List<Product> list,
					 BaseAdapter adapter, Object extra) {


		// Width and height are forced to 140 pixels on every bind, overriding the layout's size
		// for the image.
		img.getLayoutParams().width=140;
		img.getLayoutParams().height=140;

		this.extra = extra;

		this.position = position;
		this.item = item;

		this.adapter = adapter;
		this.list = list;
		// The image URL is WEB_SERVER plus "/uppic/" plus the product's pic name; while loading,
		// with an empty pic, or on failure, the same placeholder mipmap is shown.
		ImageLoader.getInstance()
			.displayImage(ApiClient.WEB_SERVER + "/uppic/"+item.getPic(), img,
				displayImageOptions);

		tvTitle.setText(item.getTitle());
		// For a price of 9.9 and a quantity of 2 the text reads "￥9.9x2".
		tvNum.setText("￥"+item.getPrice()+"x"+item.getNum());

		UIHelper.setTextViewSoftLayer(tvTitle);
	}

	@Click(R.id.star2)
	void star2() {
		// Ignores presses before the first bind.
		if (item==null){
			return;
		}
		new AlertDialog.Builder(getContext())
			.setTitle("提示")
			.setMessage("您确定取消收藏吗？")
			.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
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

	@Background
	void deleteItemAsync() {
		// Runs on a background thread, reading the item bound at the time it runs and the
		// logged-in user id.
		api.delshoucang(item.getId(),LoginProvider.getInstance().getUserId());

		showDeleteItemResult();
	}

	@UiThread(delay = 2000)
	void showDeleteItemResult() {
		// The list is not changed here; the refresh only re-renders what the adapter already
		// holds.
		adapter.notifyDataSetChanged();
	}

}
