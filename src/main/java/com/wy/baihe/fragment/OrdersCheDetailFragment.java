/*
 * Shows a single order record fetched by orderId and offers to pay for it. getDataAsync calls
 * api.getOrdersPinglun off the UI thread, and showGetDataInUiThread passes the result to the
 * inherited showGetDataResult. onGetDataSuccess fills the text views and keeps the price, content
 * and order number in fields. topay reads those fields to open GsetFragment_.
 */
package com.wy.baihe.fragment;

import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.OrdersPinglun;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_ordercheview)
public class OrdersCheDetailFragment extends RefreshFragment<OrdersPinglun> {

    /**
     * Stays null until the first successful load, which is how topay tells whether data has
     * arrived.
     */
    private OrdersPinglun orders;
    @FragmentArg
    int orderId;
    @ViewById(R.id.tv_ordernum)
    TextView tvordernum;
    public  String ordernum;
    @ViewById(R.id.tv_uname)
    TextView tvuname;
    @ViewById(R.id.tv_beizhu)
    TextView tvbeizhu;
    @ViewById(R.id.tv_baoriqi)
    TextView tvbaoriqi;
    @ViewById(R.id.tv_zprice)
    TextView tvzprice;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;
    @ViewById(R.id.tv_ispay)
    TextView tvispay;
    @ViewById(R.id.tv_content)
    TextView tvcontent;
    @ViewById(R.id.tv_xianzhong)
    TextView tvxianzhong;
    private double totalPrice=0.00;
    private double zzprice=0.00;
    @ViewById(R.id.tv_fenqiname)
    TextView tvfenqiname;
    public  String contents;
    public  String content;


    @AfterViews
    void init(){
   getDatas();
    }


   @Override
   protected void getDatas(){
       getDataAsync();
    }

    @Background
    void getDataAsync(){
        try {
            // If no orderId argument was supplied, 0 is sent.
            ApiResponse<OrdersPinglun> res = api.getOrdersPinglun(orderId);
            showGetDataInUiThread(res, null);
        } catch (RetrofitError r) {
            showGetDataInUiThread(null, r);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<OrdersPinglun> resp, RetrofitError r){
        showGetDataResult(resp, r);
    }

    @Override
    protected void onGetDataSuccess(List<OrdersPinglun> datas, boolean hasNext, String[] nextPageParams) {
        // Only the first element of the result list is kept; the pay screen gets its price, content and number.
        orders = datas.get(0);
        // The values are kept in fields as well as shown, because topay reads them after this
        // method returns. datas must hold at least one element, since get(0) throws on an empty
        // list.
        zzprice = orders.getZprice();
        content = orders.getContent();
        ordernum = orders.getOrdernum();
        tvordernum.setText(ordernum);
        tvuname.setText(orders.getUname());
        tvbaoriqi.setText(orders.getTbriqi());
        // Plain double-to-string concatenation: 120.5 shows as "￥120.5" and 120 shows as "￥120.0".
        tvzprice.setText("￥" + zzprice);
        tvaddtime.setText(orders.getAddtime());
        // Only an ispay value of 1 shows the paid label; every other value shows the unpaid label.
        tvispay.setText(orders.getIspay() == 1 ? "已支付" : "未支付");
        tvcontent.setText(content);
        tvxianzhong.setText(orders.getXianzhong());

    }
    @Click(R.id.tv_pay)
    void topay(){
        // A tap before the order has loaded is ignored.
        if (orders == null) {
            return;
        }
        startFragment(GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build(),false);
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }


    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
