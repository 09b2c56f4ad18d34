/*
 * Renders one Product row with an image, a title and price times quantity, and handles two row
 * actions. bind fills the views from the item and shows the review button only when the mode f
 * given at construction is 4. Tapping star2 opens a confirmation dialog; its positive button calls
 * deleteItemAsync, which runs api.delshoucang off the UI thread and then schedules
 * showDeleteItemResult to refresh the adapter two seconds later. HolderRush2Item_ supplies the
 * view lookup, the click wiring and the threading. Tapping the review button pushes a
 * PinglunaddFragment_ for the bound product onto the hosting ActMain.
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
import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Product;
import com.wy.baihe.fragment.PinglunaddFragment_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_product2_item)
public class HolderRush2Item extends MyBaseAdapterHolder<Product> {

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
	@ViewById(R.id.tv_num)
	TextView tvNum;
	@ViewById(R.id.img)
	ImageView img;
	protected ApiService api;
	private Context context;
	
	// 4 shows the review button
	private int f = 0;
	@ViewById(R.id.btn_pinglun)
	TextView btnpinglun;

	/**
	 * The context is kept because pinglun casts it to ActMain. This holder must therefore be
	 * created with that activity as its context, or the cast throws ClassCastException.
	 */
	public HolderRush2Item(Context context,int ff) {
		super(context);
		this.context=context;
		f=ff;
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
		// Sets the image view to 140 by 140 raw pixels, not dp, by editing its current layout
		// params in place on every bind.
		img.getLayoutParams().width = 140;
		img.getLayoutParams().height = 140;

		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;

		// The image URL is the server base, then /uppic/, then the product's pic value. The
		// expansion_loading image is shown while loading, on failure and for an empty URI.
		ImageLoader.getInstance().displayImage(
				ApiClient.WEB_SERVER + "/uppic/" + item.getPic(), img,
				displayImageOptions);
		tvTitle.setText(item.getTitle());
		// For price 12.5 and num 2 this shows ￥12.5x2.
		tvNum.setText("￥" + item.getPrice() + "x" + item.getNum());

		if(f==4){
			btnpinglun.setVisibility(View.VISIBLE);
		}else{
			btnpinglun.setVisibility(View.GONE);
		}
		
		
		UIHelper.setTextViewSoftLayer(tvTitle);
	}

	@Click(R.id.star2)
	void star2() {
		// With no item bound yet there is no id to delete, so no dialog is shown.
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
	
	@Click(R.id.btn_pinglun)
	void pinglun() {
		((ActMain)(Activity)context).pushFragment(PinglunaddFragment_.builder().product(item).build());
		
	}
	
	@Background
	void deleteItemAsync() {
		api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
		showDeleteItemResult();
	}

	@UiThread(delay = 2000)
	void showDeleteItemResult() {
		adapter.notifyDataSetChanged();
	}
}
