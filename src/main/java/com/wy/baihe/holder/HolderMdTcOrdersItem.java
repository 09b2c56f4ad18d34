/*
 * Binds one package order (TcOrders) into a list row and handles the row's two actions. The row
 * shows the order number, total, package and store names and pictures, and state, and offers a
 * finish button only while getYwc() is 0. Tapping the number opens the order's detail fragment on
 * ActMain. Confirming the finish dialog queues the order in finishing, then querenItemAsync sends
 * wjmdorder with code 3 in the background. About 2000 ms later, showJieItemResult runs on the UI
 * thread, takes the oldest queued order out of the bound list and tells the adapter.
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

/**
 * The layout is inflated by the generated subclass HolderMdTcOrdersItem_, so rows should be made
 * through HolderMdTcOrdersItem_.build; with new alone the view fields would be null when bind()
 * runs.
 */
@EViewGroup(R.layout.holder_mdtcorders_item)
public class HolderMdTcOrdersItem extends MyBaseAdapterHolder<TcOrders> {

    @ViewById(R.id.tv_tcimg)
    ImageView tvtcimg;
    @ViewById(R.id.tv_mdimg)
    ImageView tvmdimg;
    @ViewById(R.id.ordersitem)
    LinearLayout ordersitem;
    @ViewById(R.id.tv_state)
    TextView tvstate;
    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.tv_price)
    TextView tvPrice;
    @ViewById(R.id.tv_tcname)
    TextView tvtcname;
    @ViewById(R.id.tv_mdname)
    TextView tvmdname;
    @ViewById(R.id.btn_wj)
    TextView btnwj;
    @ViewById(R.id.didiver)
    View divider;

    /**
     * These hold the arguments of the last bind(), so the click handlers act on the row as it was
     * last bound.
     */
    private Object extra;
    private int position;
    private List<TcOrders> list;
    private BaseAdapter adapter;
    private TcOrders item;
    private List<Product> products = new ArrayList<>();
    private final List<TcOrders> finishing = new ArrayList<>();
    private DisplayImageOptions displayImageOptions;
    protected Activity act;
    protected ApiService api;


    /**
     * The context must be an Activity: it is cast here, and cast again to ActMain when fragments
     * are pushed. api has no initializer, so each instance takes the service from the ApiClient
     * singleton.
     */
    public HolderMdTcOrdersItem(Context context) {
        super(context);
        act = (Activity) context;
        if (api == null)
            api = ApiClient.getInstance().getService();
    }


    /**
     * Called for each row the adapter shows, so a recycled holder keeps only the latest order and
     * list. Picture URLs are WEB_SERVER + "/uppic/" + the stored file name; for example, a.jpg
     * gives WEB_SERVER/uppic/a.jpg.
     */
    @Override
    public void bind(int position, TcOrders item, List<TcOrders> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvTitle.setText("订单号：" + item.getOrdernum());
        tvPrice.setText("总计：￥" + item.getAllprice());
        tvtcname.setText(item.getTatitle());
        tvmdname.setText(item.getMdname());
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getTapic(), tvtcimg, displayImageOptions);
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getMdpic(), tvmdimg, displayImageOptions);
        tvstate.setText(item.getOrderstate());
        // Only an order whose getYwc() is 0 can be finished. Any other value hides the button, and
        // GONE also frees its space in the row.
        if (item.getYwc() == 0) {
            btnwj.setVisibility(View.VISIBLE);
        } else {
            btnwj.setVisibility(View.GONE);
        }
    }


       @Click(R.id.btn_wj)
    void wj() {
        // Returns before anything is bound. Cancelling only dismisses the dialog, so nothing is
        // queued or sent.
        if (item == null) return;
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定完结该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The order is queued before the background call starts, so the delayed
                        // removal finds it at the head of finishing.
                        finishing.add(item);
                        querenItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();


    }

    @Background
    void querenItemAsync() {
        // Runs off the UI thread through the generated override. Whatever the call returns, the
        // delayed removal is scheduled next.
        api.wjmdorder(item.getId(), 3);
        showJieItemResult();
    }

    /**
     * Runs on the UI thread 2000 ms after the call. It removes the order that was confirmed and
     * refreshes the list.
     */
    @UiThread(delay = 2000)
    void showJieItemResult() {
        // finishing gives up its entries in the order they were added, so two quick confirmations
        // remove their two orders in turn. list.remove(Object) drops the first equal entry, and
        // notifyDataSetChanged redraws the rows.
        list.remove(finishing.remove(0));
        adapter.notifyDataSetChanged();
    }

    /**
     * The title doubles as a link. It pushes the order's detail fragment, built from this order's
     * id, onto ActMain.
     */
    @Click(R.id.tv_title)
    void detail() {
        if (item == null) return;
        if (item != null) {
            TcOrdersDetailFragment fragment = TcOrdersDetailFragment_.builder().orderId(item.getId()).build();
            ((ActMain) act).pushFragment(fragment);
        }

    }
}
