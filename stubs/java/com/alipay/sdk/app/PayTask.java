package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask: only the member ApayClient calls. The real SDK cannot run
 * under Robolectric: it sends the order to Alipay's gateway, and its paths that open Alipay's own
 * pay screen wait without end for an activity Robolectric never runs. Here no payment is made: the
 * order string is printed to the log (tag "PayTask") and answered as a billing service that holds
 * no payment for it, resultStatus 4000, not paid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Log.i("PayTask", "pay " + orderInfo);
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "4000");
        result.put("memo", "订单支付失败");
        result.put("result", "");
        return result;
    }
}
