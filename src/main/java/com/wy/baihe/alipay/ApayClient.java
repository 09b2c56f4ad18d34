package com.wy.baihe.alipay;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.wy.baihe.api.ApiClient;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Hands an order to the Alipay SDK and tells the user whether it was paid. The app holds no private
 * key, so the order string goes unsigned.
 */
public class ApayClient {
    private static final String APPID = "YOUR_ALIPAY_APP_ID";
    private static ApayClient instance;
    /**
     * Read by the order screens; nothing in the app changes it.
     */
    public int flag;

    public static ApayClient getInstance() {
        if (instance == null)
            instance = new ApayClient();
        return instance;
    }

    /**
     * payV2 blocks until Alipay answers, so it runs off the UI thread. resultStatus "9000" is paid;
     * any other answer, or an SDK failure, is not paid.
     */
    public void StartPay(final Activity act, String bizContentJson) {
        final String orderInfo = buildOrder(bizContentJson);
        Thread payer = new Thread(new Runnable() {
            @Override
            public void run() {
                String status = null;
                try {
                    Map<String, String> result = new PayTask(act).payV2(orderInfo, true);
                    status = result == null ? null : result.get("resultStatus");
                } catch (Throwable e) {
                    Log.e("ApayClient", "Alipay failed", e);
                }
                final boolean paid = "9000".equals(status);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(act, paid ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // A payment left open in Alipay's own screen must not keep the process alive.
        payer.setDaemon(true);
        payer.start();
    }

    private String buildOrder(String bizContentJson) {
        String[][] params = {{"app_id", APPID}, {"biz_content", bizContentJson}, {"charset", "utf-8"},
                {"method", "alipay.trade.app.pay"}, {"notify_url", ApiClient.ALIPAY_MOBILE_NOTIFY_URL},
                {"sign_type", "RSA2"}, {"timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())},
                {"version", "1.0"}};
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : params)
                sb.append(sb.length() == 0 ? "" : "&").append(p[0]).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
