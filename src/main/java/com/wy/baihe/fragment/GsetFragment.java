package com.wy.baihe.fragment;

import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.alipay.ApayClient;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Pay screen for one order: shows its amount and number and hands them to Alipay.
 */
@EFragment(R.layout.frag_gset)
public class GsetFragment extends BaseFragment {

    @ViewById(R.id.orderprice)
    TextView orderprice;

    @ViewById(R.id.ordernum)
    TextView tvordernum;

    @FragmentArg
    double zzprice;

    @FragmentArg
    String content;

    @FragmentArg
    String ordernum;

    @AfterViews
    void init() {
        orderprice.setText("￥" + zzprice);
        tvordernum.setText(ordernum);
    }

    @Click(R.id.btn_pay)
    void pay() {
        // The biz_content the order screens build. content is quoted so it cannot alter other
        // fields of the request.
        String contents = "{\"timeout_express\":\"30m\","
                + "\"product_code\":\"QUICK_MSECURITY_PAY\","
                + "\"total_amount\":\"" + zzprice + "\","
                + "\"subject\":" + JSONObject.quote(content) + ","
                + "\"body\":" + JSONObject.quote(content) + ","
                + "\"out_trade_no\":\"" + ordernum + "\"" + "}";
        ApayClient.getInstance().StartPay(getActivity(), contents);
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "订单支付页";
    }
}
