/*
 * Loads one service-item order by orderId on a worker thread, then fills nine TextViews with the
 * fields of the first returned Ordersxm on the main thread. init() starts the load each time the
 * view is created. showGetDataResult decides between success and failure, and onGetDataSuccess
 * does the display.
 */
package com.wy.baihe.fragment;

import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Ordersxm;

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
 * Detail screen for one store service-item order fetched by orderId.
 */
@EFragment(R.layout.frag_orderxmview)
public class OrdersXmDetailFragment extends RefreshFragment<Ordersxm> {
    @ViewById(R.id.tv_uname)
    TextView tvuname;
    @ViewById(R.id.tv_mobile)
    TextView tvmobile;
    @ViewById(R.id.tv_ordernum)
    TextView tvordernum;
    @ViewById(R.id.tv_xiangmuname)
    TextView tvxiangmuname;
    @ViewById(R.id.tv_zprice)
    TextView tvzprice;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;
    @ViewById(R.id.tv_status)
    TextView tvstatus;
    @ViewById(R.id.tv_ispay)
    TextView tvispay;
    @ViewById(R.id.tv_beizhu)
    TextView tvbeizhu;
    /**
     * A missing argument leaves orderId at 0, which is still sent to the server.
     */
    @FragmentArg
    int orderId;

    @AfterViews
    void init() {
        // Runs after the views are bound, so the display step can set their text.
        getDatas();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        try {
            // Only RetrofitError is caught; on failure a null result and the error go to
            // showGetDataResult.
            showGetDataInUiThread(api.getOrdersxm(orderId), null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Ordersxm> results, RetrofitError e) {
        // Switches back to the main thread before handing over to the shared result handling.
        showGetDataResult(results, e);
    }

    @Override
    protected void onGetDataSuccess(List<Ordersxm> data, boolean isEnd, String[] otherDatas) {
        // Only the first element is used.
        Ordersxm o = data.get(0);
        tvuname.setText(o.getUname());
        tvmobile.setText(o.getMobile());
        tvordernum.setText(o.getOrdernum());
        tvxiangmuname.setText(o.getXiangmuname());
        // Prefixes the price with a yen sign; for example, a price of 25 shows as ￥25.
        tvzprice.setText("￥" + o.getZprice());
        tvaddtime.setText(o.getAddtime());
        // Only status 1 shows as completed; 0 or any other value shows as in progress.
        tvstatus.setText(o.getStatus() == 1 ? "已完成" : "进行中");
        // Only ispay 1 shows as paid; any other value shows as unpaid.
        tvispay.setText(o.getIspay() == 1 ? "已支付" : "未支付");
        tvbeizhu.setText(o.getBeizhu());
    }

    @Click(R.id.btn_top_out)
    void back() {
        // Closes this screen without sending any result back.
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "项目订单详情页";
    }
}
