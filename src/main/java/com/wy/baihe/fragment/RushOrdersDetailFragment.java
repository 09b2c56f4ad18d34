/*
 * Shows one order fetched by orderId. getDataAsync calls api.getRushOrders on a background thread
 * and returns the response or RetrofitError to the UI thread, where showGetDataResult processes
 * it. The overridden onGetDataSuccess fills the header text views, shows or hides the delivery
 * block, loads the store image and builds a fresh product list adapter. Loading starts in init,
 * after the views are bound.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.bean.Product;
import com.wy.baihe.holder.HolderRushOrderdetailItem_;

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

@EFragment(R.layout.frag_rushorderview)
public class RushOrdersDetailFragment extends RefreshFragment<Orders> {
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
    /**
     * Order to load; read from the fragment arguments and sent unchanged to api.getRushOrders.
     */
    @FragmentArg
    int orderId;

    private double totalPrice = 0;
    private double zzprice = 0;
    private DisplayImageOptions displayImageOptions;

    private Orders orders;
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
        // A RetrofitError is reported through the same UI method with a null response, so network
        // failures follow the base class's result path.
        try {
            showGetDataInUiThread(
                    api.getRushOrders(orderId),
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
        // Only the first element is used; an empty list would throw here, so the response has to
        // carry at least one order.
        orders = data.get(0);
        // Delivery details appear only when getPeisong() is exactly 1; any other value hides the
        // block with GONE, so it takes no space.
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
        // The price is prefixed with the yuan sign, so a total of 12.5 shows as "￥12.5".
        orderprice.setText("￥" + orders.getZprice());
        ordersh.setText(orders.getUname());
        ordertime.setText(orders.getAddtime());
        orderph.setText(orders.getMobile());
        // The two address parts are joined with no separator, so "A" and "B" show as "AB".
        orderaddress.setText(orders.getAddress1() + orders.getAddress2());
        mendian.setText(orders.getMdname());
        paymet.setText(orders.getPaymet());
        orderpay.setText(orders.getZhifustate());
        // The store picture is requested only for a non-empty file name, from WEB_SERVER +
        // "/uppic/" + that name; otherwise mdpic keeps what it showed before.
        if (null != orders.getMdimg() && !orders.getMdimg().equals("")) {
            ImageLoader.getInstance().displayImage(
                    ApiClient.WEB_SERVER + "/uppic/" + orders.getMdimg(), mdpic,
                    displayImageOptions);
        }
        zzprice = orders.getZprice();
        // Clearing first stops a repeated load from doubling the product rows.
        products.clear();
        products.addAll(orders.getProducts());

        // Every success creates a new adapter over the same products list and sets it on the list
        // view.
        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
    }

    @Click(R.id.btn_top_out)
    void back() {

        finish();
    }


    @UiThread(delay = 2000)
    void showDeleteItemResult() {

    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }

    @SuppressWarnings({"unused"})
    private class Adapter extends
            MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> goods,
                       Object displayImageOptions) {
            super(context, goods, displayImageOptions);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderRushOrderdetailItem_.build(getContext(), 1);
        }
    }


    private Adapter adapter2;
}
