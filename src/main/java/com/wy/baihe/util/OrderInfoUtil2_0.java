package com.wy.baihe.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Alipay order helpers.
 */
public class OrderInfoUtil2_0 {

    /**
     * A merchant order number: the time to the second plus a random number, e.g. "0527143015-4821".
     */
    public static String getOutTradeNo() {
        String time = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
        return time + "-" + new Random().nextInt(10000);
    }
}
