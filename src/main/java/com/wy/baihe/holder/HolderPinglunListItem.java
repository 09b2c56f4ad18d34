/*
 * Shows a comment with its author name and picture, and lets the user delete it after confirming.
 * bind() fills the name and comment and passes the picture path straight to ImageLoader as the
 * URI. delete() opens a confirmation dialog, and its OK button stores the row and calls
 * deleteItemAsync(). That method calls the API and then showDeleteItemResult(). The result method
 * removes the row from the shared list and refreshes the adapter. The subclass runs the API step
 * in the background and the result step on the UI thread 2000 ms later.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.OrdersPinglun;
import com.wy.baihe.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_pinglunlist_item)
public class HolderPinglunListItem extends MyBaseAdapterHolder<OrdersPinglun>
		implements AdapterView.OnItemClickListener {

	private Object extra;

	protected ApiService api;
	protected Activity act;

	private int position;
	private OrdersPinglun item;

	private android.widget.BaseAdapter adapter;

	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();
	/**
	 * Shows the dlb_68 image while loading, when the URI is empty and when loading fails, so the
	 * image view never stays blank.
	 */
	private DisplayImageOptions displayImageOptions = MyApplication
			.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.dlb_68)
			.showImageOnFail(R.mipmap.dlb_68)
			.showImageOnLoading(R.mipmap.dlb_68).build();

	@ViewById(R.id.tv_uname)
	TextView tvuname;
	@ViewById(R.id.tv_comment)
	TextView tvcomment;
	@ViewById(R.id.iv_img)
	ImageView ivimg;

	private List<OrdersPinglun> list;

	/**
	 * Row chosen for deletion, captured at confirmation so that rebinding this recycled view does
	 * not change which comment is removed.
	 */
	private OrdersPinglun deleteItem;

	/**
	 * The context must be an Activity or the cast throws; act supplies the toast context.
	 */
	public HolderPinglunListItem(Context context) {
		super(context);

		this.act = (Activity) context;

		if (api == null)
			api = ApiClient.getInstance().getService();

	}

	@Override
	public void bind(int position, OrdersPinglun model, List<OrdersPinglun> list, BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = model;
		this.adapter = adapter;
		this.list = list;

		tvuname.setText(item.getPname());
		tvcomment.setText(item.getComment());
		// The picture path is used as the complete URI, unlike the other comment holder, which
		// prefixes a server path; an empty path shows the placeholder.
		ImageLoader.getInstance().displayImage(model.getPicpath(), ivimg,
				displayImageOptions);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Click(R.id.btn_delete)
	void delete() {
		// Before bind() there is no row, so the dialog is skipped.
		if (item == null)
			return;

		new AlertDialog.Builder(getContext())
				.setTitle("提示")
				.setMessage("您确定删除该评论吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								deleteItem = item;
								deleteItemAsync();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();

	}

	@Background
	void deleteItemAsync() {
		// Network call that must stay off the main thread; the subclass runs this method in the
		// background.
		api.delpinglun(deleteItem.getId());
		showDeleteItemResult();
	}

	@UiThread(delay = 2000)
	void showDeleteItemResult() {
		// Removes the first element equal to deleteItem from the list the adapter shares, then
		// refreshes the adapter so the row disappears.
		list.remove(deleteItem);
		Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
		adapter.notifyDataSetChanged();
	}

}
