package com.wy.baihe.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * Rounds half up to scale decimals, e.g. round(2.005, 2) gives "2.01".
     */
    public static String round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
