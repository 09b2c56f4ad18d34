package com.wy.baihe.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * The drawable's size as {width, height} in pixels, scaled for the screen density.
     */
    public static int[] getDrawableWH(Context context, int resId) {
        Drawable d = context.getResources().getDrawable(resId);
        return new int[]{d.getIntrinsicWidth(), d.getIntrinsicHeight()};
    }
}
