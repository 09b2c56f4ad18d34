/*
 * Loads a single order for orderId: getDataAsync calls the api on a background thread and passes
 * either the response or the RetrofitError to the inherited showGetDataResult on the main thread.
 * onGetDataSuccess keeps the first order from the results.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_yundanview)
public class YundanDetailFragment extends RefreshFragment<Orders> {
    @FragmentArg
    int orderId;
    private Orders orders;

    @AfterViews
    void init() {
        // The load starts as soon as the views exist.
        getDatas();
    }


    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        try {
            // A synchronous call; exactly one of the two arguments passed on is non-null.
            ApiResponse<Orders> os = api.getOrders(orderId);
            showGetDataInUiThread(os, null);
        } catch (RetrofitError re) {
            showGetDataInUiThread(null, re);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Orders> os, RetrofitError e) {
        showGetDataResult(os, e);
    }

    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean append, String[] extras) {
        // Keeps only the first element and expects datas to hold at least one order.
        orders = datas.get(0);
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
