/*
 * Loads one shop order by orderId and fills the detail screen. init calls getDatas, which runs
 * getDataAsync off the main thread; the response or RetrofitError comes back on the UI thread and
 * is passed to RefreshFragment's showGetDataResult. onGetDataSuccess reads the first order of the
 * list it gets, fills the header fields, shows or hides the delivery block and puts a new adapter
 * over the product list. MedianOrderFragment_ and OrdersDetailFragment_ supply the threading, so
 * instances come from OrdersDetailFragment_.builder().
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.bean.Product;
import com.wy.baihe.holder.HolderOrderdetailItem_;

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
 * Detail screen for one shop order fetched by orderId: header fields, an optional delivery block
 * and the order's product list.
 */
@EFragment(R.layout.frag_orderview)
public class OrdersDetailFragment extends RefreshFragment<Orders> {
    @ViewById(R.id.all)
    ListView all;
    @ViewById(R.id.peisong)
    View peisong;
    @ViewById(R.id.pei_addtime)
    TextView peiaddtime;
    @ViewById(R.id.pei_name)
    TextView peiname;
    @ViewById(R.id.pei_beizhu)
    TextView peibeizhu;

    @ViewById(R.id.ordernum)
    TextView ordernum;

    @ViewById(R.id.ordersh)
    TextView ordersh;

    @ViewById(R.id.ordertime)
    TextView ordertime;

    @ViewById(R.id.orderph)
    TextView orderph;

    @ViewById(R.id.mendian)
    TextView mendian;

    @ViewById(R.id.orderaddress)
    TextView orderaddress;

    @ViewById(R.id.paymet)
    TextView paymet;

    @ViewById(R.id.orderpay)
    TextView orderpay;

    @ViewById(R.id.md_pic)
    ImageView mdpic;
    @ViewById(R.id.orderprice)
    TextView orderprice;
    @ViewById(R.id.orderstatus)
    TextView orderstatus;
    @FragmentArg
    int orderId;

    private Orders orders;
    /**
     * Owned by this fragment; cleared and refilled on each successful load.
     */
    private List<Product> products = new ArrayList<>();

    @AfterViews
    void init() {
        getDatas();
    }


    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        try {
            // Uses the single-order overload of getOrders; a RetrofitError is passed on instead of
            // thrown.
            showGetDataInUiThread(
                    api.getOrders(orderId),
                    null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Orders> response,
                               RetrofitError error) {
        showGetDataResult(response, error);
    }

    @Override
    protected void onGetDataSuccess(List<Orders> data, boolean isEnd,
                                    String[] otherDatas) {
        // Only the first element is used, so the list must hold at least one order.
        orders = data.get(0);
        // A peisong value of 1 shows the delivery block.
        if (orders.getPeisong() == 1) {
            peisong.setVisibility(View.VISIBLE);
            peiname.setText(orders.getPeiname());
            peiaddtime.setText(orders.getPaddtime());
            peibeizhu.setText(orders.getPbeizhu());
        } else {
            peisong.setVisibility(View.GONE);
        }
        ordernum.setText(orders.getOrdernum());
        orderstatus.setText(orders.getOrderstate());
        orderprice.setText("￥" + orders.getZprice());
        ordersh.setText(orders.getUname());
        ordertime.setText(orders.getAddtime());
        orderph.setText(orders.getMobile());
        // The two address parts are joined with no separator, so "A" and "B" give "AB".
        orderaddress.setText(orders.getAddress1() + orders.getAddress2());
        mendian.setText(orders.getMdname());
        paymet.setText(orders.getPaymet());
        orderpay.setText(orders.getZhifustate());
        // The store picture is loaded only for a non-null, non-empty name; otherwise mdpic keeps
        // whatever it showed.
        if (null != orders.getMdimg() && !orders.getMdimg().equals("")) {
            ImageLoader.getInstance().displayImage(
                    ApiClient.WEB_SERVER + "/uppic/" + orders.getMdimg(), mdpic);
        }
        // The list is cleared first so a reload does not duplicate products.
        products.clear();
        products.addAll(orders.getProducts());

        // A new adapter over the same products list is set on every success.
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
        return "订单详情页";
    }

    @SuppressWarnings({"unused"})
    private class Adapter extends
            MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        // Called with null options from onGetDataSuccess.
        public Adapter(Context context, List<Product> goods,
                       Object displayImageOptions) {
            super(context, goods, displayImageOptions);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderOrderdetailItem_.build(getContext(), 1);
        }
    }


    /**
     * Replaced on every successful load.
     */
    private Adapter adapter2;
}
