/*
 * Shows one package order with its number, total, state, two names and two pictures. Tapping the
 * title pushes TcOrdersDetailFragment for the order id. The delete button asks for confirmation;
 * on yes, the order is stored in pendingDelete and deleteItemAsync calls api.delorder off the main
 * thread. It then calls showDeleteItemResult, which HolderTcOrdersItem_ posts to the main thread
 * 2000 ms later to drop the order from list and refresh the adapter. The hosting context must be
 * an ActMain, because detail casts it.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Product;
import com.wy.baihe.bean.TcOrders;
import com.wy.baihe.fragment.TcOrdersDetailFragment;
import com.wy.baihe.fragment.TcOrdersDetailFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_tcorders_item)
public class HolderTcOrdersItem extends MyBaseAdapterHolder<TcOrders> {

	protected Activity act;
	protected ApiService api;
	@ViewById(R.id.didiver)
	View divider;
	@ViewById(R.id.ordersitem)
	LinearLayout ordersitem;
	@ViewById(R.id.tv_title)
	TextView tvTitle;
	@ViewById(R.id.tv_price)
	TextView tvPrice;
	@ViewById(R.id.btn_delete)
	TextView btndelete;
	@ViewById(R.id.tv_tcname)
	TextView tvtcname;
	@ViewById(R.id.tv_mdname)
	TextView tvmdname;
	@ViewById(R.id.tv_mdimg)
	ImageView tvmdimg;
	@ViewById(R.id.tv_tcimg)
	ImageView tvtcimg;
	@ViewById(R.id.tv_state)
	TextView tvstate;

	private BaseAdapter adapter;
	private List<TcOrders> list;
	private int position;
	// 自定义变量将item带入holder内部
	private TcOrders item;
	// Order confirmed for deletion, kept apart from item so a rebind does not change it
	private TcOrders pendingDelete;
	private Object extra;
	private List<Product> products = new ArrayList<Product>();
	private DisplayImageOptions displayImageOptions;

	public HolderTcOrdersItem(Context context) {
		super(context);
		act = (Activity) context;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		} 
	}

	@Override
	public void bind(int position, TcOrders item, List<TcOrders> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		tvTitle.setText("订单号："+item.getOrdernum());
		tvPrice.setText("总计：￥" + item.getAllprice());
		tvtcname.setText(item.getTatitle());
		tvmdname.setText(item.getMdname());
		// Both pictures come from WEB_SERVER + "/uppic/" plus the item's tapic or mdpic name.
		ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/"+item.getTapic(),tvtcimg, displayImageOptions);
		ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/"+item.getMdpic(),tvmdimg, displayImageOptions);
		tvstate.setText(item.getOrderstate());
	}

	/**
	 * Runs on the main thread 2 s after the background delete. It removes the entry that was
	 * confirmed for deletion.
	 */
	@UiThread(delay = 2000)
	void showDeleteItemResult() {
		
		// list.remove(Object) drops the first element equal to pendingDelete and does nothing if
		// none matches; the toast and refresh follow either way.
		list.remove(pendingDelete);
		Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
		adapter.notifyDataSetChanged();
	}
	
	@Click(R.id.tv_title)
	void detail() {
		// Clicks that arrive before the first bind find item null and do nothing.
		if(item==null){
			return;
		}
		if (item != null) {
			TcOrdersDetailFragment fragment = TcOrdersDetailFragment_.builder().orderId(item.getId()).build();
			((ActMain) act).pushFragment(fragment);
		}
	}
	
    @Click(R.id.btn_delete)
    void delete() {
    	if(item==null){
			return;
		}
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingDelete = item;
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }


 
    @Background
    void deleteItemAsync() {
        // The call's result is not read. If it throws, showDeleteItemResult is never reached and
        // the subclass passes the error to the default uncaught-exception handler.
        api.delorder(pendingDelete.getId(), 3);
        // This is called from the background thread. The subclass override only posts the work to
        // the main thread, where list and adapter are touched.
        showDeleteItemResult();
    }

}
