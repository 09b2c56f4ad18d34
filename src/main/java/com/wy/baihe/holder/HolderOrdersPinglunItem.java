/*
 * Shows one order comment in a list row and lets the user delete it. bind() stores the row's
 * model, list and adapter, then fills the product name, comment text and time. It also shows the
 * picture only when the comment has a picture path. The delete button asks for confirmation, and
 * deleteItemAsync() then calls the API. Afterwards showDeleteItemResult() removes the comment from
 * the shared list and refreshes the adapter. The subclass runs deleteItemAsync() in the background
 * and showDeleteItemResult() on the UI thread after 2000 ms.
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
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.OrdersPinglun;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_orderspinglun_item)
public class HolderOrdersPinglunItem extends MyBaseAdapterHolder<OrdersPinglun> implements
		AdapterView.OnItemClickListener {

	private Object extra;

	protected ApiService api;
	protected Activity act;

	private int position;
	private OrdersPinglun item;
	/**
	 * Snapshot of the row chosen for deletion, kept apart from item because the adapter may rebind
	 * this recycled view to another row before the background call ends.
	 */
	private OrdersPinglun deleting;

	private android.widget.BaseAdapter adapter;

	@ViewById(R.id.tv_pname)
	TextView tvpname;
	@ViewById(R.id.tv_comment)
	TextView tvcomment;
	@ViewById(R.id.tv_addtime)
	TextView tvaddtime;
	@ViewById(R.id.iv_img)
	ImageView ivimg;

	/**
	 * The adapter's own backing list, shared by reference, so removing from it changes what the
	 * adapter displays.
	 */
	private List<OrdersPinglun> list;

	private DisplayImageOptions displayImageOptions;

	/**
	 * The context must be an Activity, otherwise the cast throws ClassCastException; act is later
	 * used for the toast.
	 */
	public HolderOrdersPinglunItem(Context context) {
		super(context);

		this.act = (Activity) context;

		if (api == null)
			api = ApiClient.getInstance().getService();

	}

	@Override
	public void bind(int position, OrdersPinglun model, List<OrdersPinglun> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = model;
		this.adapter = adapter;
		this.list = list;

		tvpname.setText(item.getPname());
		tvcomment.setText(item.getComment());
		tvaddtime.setText(item.getAddtime());
		// getPicpath() must not return null, since equals() would throw; an empty path hides the
		// image instead.
		if (!model.getPicpath().equals("")) {
			ivimg.setVisibility(View.VISIBLE);

			// Builds the URL from the server root, e.g. picpath "a.jpg" gives WEB_SERVER +
			// "/uppic/a.jpg".
			ImageLoader.getInstance().displayImage(
					ApiClient.WEB_SERVER + "/uppic/" + item.getPicpath(),
					ivimg, displayImageOptions);
		} else {
			ivimg.setVisibility(View.GONE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Click(R.id.btn_delete)
	void delete() {
		// Nothing to delete before bind() has run, so no dialog is shown.
		if (item == null)
			return;

		new AlertDialog.Builder(getContext())
				.setTitle("提示")
				.setMessage("您确定删除该评论吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Copy first so the background call and the later list removal
								// both use the row confirmed here.
								deleting = item;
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
		// Blocking network call; it must not run on the main thread, which the subclass ensures by
		// running this body in the background.
		api.delpinglun(deleting.getId());
		showDeleteItemResult();
	}

	@UiThread(delay = 2000)
	void showDeleteItemResult() {
		// Removes the first element equal to deleting from the shared list, then
		// notifyDataSetChanged() makes the adapter redraw without it.
		list.remove(deleting);
		Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
		adapter.notifyDataSetChanged();
	}

}
