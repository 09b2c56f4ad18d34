/*
 * Measures six drawables used as list and header images and keeps the results in a singleton for
 * adapters to read. init must run before the getters, which otherwise return null; unlike
 * DimenProvider.init it has no guard, so each call measures again and replaces every array.
 */
package com.wy.baihe.provider;

import android.content.Context;

import com.wy.baihe.R;
import com.wy.baihe.util.BitmapUtils;

public class SizeProvider {
    private int[] courseSectionHeaderImageWH;
    private int[] expandCourseListImageWH;
    private int[] sectionThinkImgWH;
    private int[] downloadListImageWH;
    private int[] moreAppListImageWH;
    private int[] authorHeaderImageWH;
    private static SizeProvider instance;
    private Context ctx;


    public static SizeProvider getInstance() {
        if (instance == null)
            instance = new SizeProvider();
        return instance;
    }

    public void init(Context ctx){
        this.ctx = ctx ;
        // The course section header and the expandable course list are both measured from the same
        // expansion_loading mipmap, so changing that resource changes both sizes.
        courseSectionHeaderImageWH = BitmapUtils.getDrawableWH(ctx, R.mipmap.expansion_loading);
        sectionThinkImgWH = BitmapUtils.getDrawableWH(ctx, R.drawable.feel_head_loading);
        expandCourseListImageWH = BitmapUtils.getDrawableWH(ctx, R.mipmap.expansion_loading);
        downloadListImageWH = BitmapUtils.getDrawableWH(ctx, R.drawable.download_loading);
        moreAppListImageWH = BitmapUtils.getDrawableWH(ctx, R.drawable.me_moer_loading);
        authorHeaderImageWH = BitmapUtils.getDrawableWH(ctx, R.drawable.authorheader);
    }

    /**
     * Like the other getters, this returns the stored array itself rather than a copy.
     */
    public int[] getAuthorHeaderImageWH() {
        return authorHeaderImageWH;
    }

    public int[] getCourseSectionHeaderImageWH() {
        return courseSectionHeaderImageWH;
    }

    private SizeProvider() {


    }

    public int[] getSectionThinkImgWH() {
        return sectionThinkImgWH;
    }

    public int[] getExpandCourseListImageWH() {
        return expandCourseListImageWH;
    }

    public int[] getDownloadListImageWH() {
        return downloadListImageWH;
    }

    public int[] getMoreAppListImageWH() {
        return moreAppListImageWH;
    }
}
