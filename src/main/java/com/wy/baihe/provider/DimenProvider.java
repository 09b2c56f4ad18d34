/*
 * Measures the screen and three loading drawables once and keeps the sizes in a process-wide
 * singleton for later layout code. Callers get the shared instance from getInstance, call init
 * with an Activity, then read the int arrays through the getters; before init every getter returns
 * null.
 */
package com.wy.baihe.provider;

import android.app.Activity;
import android.content.res.Resources;

import com.wy.baihe.R;
import com.wy.baihe.util.BitmapUtils;

public class DimenProvider {
    /**
     * Created lazily on the first getInstance call; the constructor is private, so there is no
     * other way to get an instance.
     */
    private static DimenProvider instance;
    private int[] screenWH;
    private Resources resources;
    private int[] specialImageBigWH;
    private int[] specialImageMeidumWH;
    private int[] specialImageSmallWH;
    private int[] catalogBackgroundWH;
    private int[] musicsTopBackgroudWH;

    public static DimenProvider getInstance() {
        if (instance == null)
            instance = new DimenProvider();
        return instance;
    }

    private DimenProvider() {

    }

    public void init(Activity activity){
        // Only the first call measures; later calls, even with another Activity, leave the stored
        // sizes as they are.
        if (screenWH==null){
            screenWH=new int[2];
            resources=activity.getResources();
            final int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            final int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            // Index 0 holds the width and index 1 the height, in pixels as the display reports
            // them.
            screenWH [0]=width;
            screenWH[1]=height;
            specialImageBigWH = BitmapUtils.getDrawableWH(activity, R.drawable.loading_262);
            specialImageMeidumWH = BitmapUtils.getDrawableWH(activity, R.drawable.loading_142);
            specialImageSmallWH = BitmapUtils.getDrawableWH(activity, R.drawable.loading_90);

        }
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes what every other
     * caller sees.
     */
    public int[] getScreenWH() {
        return screenWH;
    }

    public int[] getSpecialImageBigWH() {
        return specialImageBigWH;
    }

    public int[] getSpecialImageMeidumWH() {
        return specialImageMeidumWH;
    }

    public int[] getSpecialImageSmallWH() {
        return specialImageSmallWH;
    }

    public int[] getCatalogBackgroundWH() {
        return catalogBackgroundWH;
    }

    public int[] getMusicsTopBackgroudWH() {
        return musicsTopBackgroudWH;
    }
}
