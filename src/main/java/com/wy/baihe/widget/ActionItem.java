/*
 * Holds the title, optional drawable and integer id for one action entry. Each constructor fills
 * only some of these fields and leaves the rest at their defaults.
 */
package com.wy.baihe.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;
    public int mid;
    
    public ActionItem(Drawable drawable, CharSequence title) {
        mDrawable = drawable;
        mTitle = title;
    }
    
    public ActionItem(Context context, int titleId, int drawableId) {
        mTitle = context.getResources().getText(titleId);
        mDrawable = context.getResources().getDrawable(drawableId);
    }
    
    /**
     * No drawable is set here, so mDrawable stays null, and the context is not read.
     */
    public ActionItem(Context context, CharSequence title, int id){
    	mTitle = title;
    	mid = id;
    }
}
