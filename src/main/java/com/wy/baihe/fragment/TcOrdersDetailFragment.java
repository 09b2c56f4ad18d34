/*
 * Shows one package order. init calls getDatas, and getDataAsync calls api.getTcOrders(orderId);
 * it hands either the response or the RetrofitError to showGetDataInUiThread, which passes it on
 * to the parent's showGetDataResult. onGetDataSuccess then fills the header views from the first
 * order and rebuilds the product list adapter from that order's products. The moves between
 * threads come from the annotated methods being overridden in TcOrdersDetailFragment_, so the
 * class does its work through that subclass.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.TcOrders;
import com.wy.baihe.bean.TcProduct;
import com.wy.baihe.holder.HolderTcOrderdetailItem_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Detail screen for one package order fetched by orderId: the package, its store and the
 * order's product list.
 */
@EFragment(R.layout.frag_tcorderview)
public class TcOrdersDetailFragment extends RefreshFragment<TcOrders> {
    @ViewById(R.id.all)
    ListView all;

    @ViewById(R.id.ordernum)
    TextView ordernum;

    @ViewById(R.id.orderstatus)
    TextView orderstatus;

    @ViewById(R.id.orderprice)
    TextView orderprice;

    @ViewById(R.id.tv_tcname)
    TextView tvtcname;

    @ViewById(R.id.tv_tcimg)
    ImageView tvtcimg;

    @ViewById(R.id.mendian)
    TextView mendian;

    @ViewById(R.id.md_pic)
    ImageView mdpic;

    /**
     * Set from the fragment arguments before init runs. It stays 0 when the builder's orderId was
     * not called.
     */
    @FragmentArg
    int orderId;

    /**
     * Holds the order last shown and is replaced on every successful fetch.
     */
    private TcOrders orders;
    /**
     * Backing list for adapter2. It is cleared and refilled on each success rather than replaced.
     */
    private List<TcProduct> products = new ArrayList<>();

    @AfterViews
    void init() {
        getDatas();
    }


    @Override
    protected void getDatas() {
        getDataAsync();
    }

    /**
     * Both outcomes go through showGetDataInUiThread, so a network failure reaches the same result
     * handler as a response, with the response null.
     */
    @Background
    void getDataAsync() {
        try {
            showGetDataInUiThread(
                    api.getTcOrders(orderId),
                    null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<TcOrders> response,
                               RetrofitError error) {
        showGetDataResult(response, error);
    }

    @Override
    protected void onGetDataSuccess(List<TcOrders> data, boolean isEnd,
                                    String[] otherDatas) {
        // Expects data to hold at least one order. Only the first is used and any extra entries
        // are ignored.
        orders = data.get(0);
        ordernum.setText(orders.getOrdernum());
        orderstatus.setText(orders.getOrderstate());
        // The price is shown with a ￥ prefix, followed by the value exactly as the bean returns
        // it.
        orderprice.setText("￥" + orders.getAllprice());
        tvtcname.setText(orders.getTatitle());
        mendian.setText(orders.getMdname());
        // Both image paths are built as WEB_SERVER + "/uppic/" + the file name taken from the
        // order.
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + orders.getTapic(), tvtcimg);
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + orders.getMdpic(), mdpic);
        // A null product list leaves the list empty instead of failing.
        products.clear();
        if (orders.getProducts() != null) {
            products.addAll(orders.getProducts());
        }

        // A new adapter is made on each success, and null is passed as the display image options.
        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
    }

    @Click(R.id.btn_top_out)
    void back() {

        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "套餐订单详情页";
    }

    @SuppressWarnings({"unused"})
    private class Adapter extends
            MyBaseAdapter<TcProduct, MyBaseAdapterHolder<TcProduct>> {
        public Adapter(Context context, List<TcProduct> goods,
                       Object displayImageOptions) {
            super(context, goods, displayImageOptions);
        }

        @Override
        public MyBaseAdapterHolder<TcProduct> getHolder() {
            return HolderTcOrderdetailItem_.build(getContext(), 1);
        }
    }


    private Adapter adapter2;
}
