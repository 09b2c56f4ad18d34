/*
 * Popup content view for popup_hongbao. The owner attaches the PopupWindow it is shown in, so the
 * close button can dismiss it. The owner then calls open_money to set a title and start the avatar
 * background animation. The view fields are filled through the @ViewById annotations before init
 * runs.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.bean.Course;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.popup_hongbao)
public class PopupHongbao extends LinearLayout {
    /**
     * Stays null until attachPopup is called; until then close() does nothing.
     */
    private PopupWindow popup;
    private Course course;

    private String[] m_Names;
    private String[] m_cids;
    private int cid = 0;
    private int mid = 0;
    private String mkey = "";
    private int mprice = 0;
    private int morder = 0;

    private DisplayImageOptions options;

    @ViewById(R.id.tv_open_title)
    TextView tvopentitle;
    @ViewById(R.id.layout_avatar)
    FrameLayout layoutavatar;

    List<String> list = new ArrayList<String>();

    public PopupHongbao(Context context) {
        super(context);
    }

    @AfterViews
    void init() {

    }

    public void attachPopup(PopupWindow popup) {
        this.popup = popup;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    @Click(R.id.btn_close)
    void close() {
        if (popup != null)
            popup.dismiss();
    }

    /**
     * Needs the views bound and the layout_avatar background to be an AnimationDrawable, otherwise
     * the cast throws ClassCastException.
     */
    public void open_money(String s) {
        tvopentitle.setText(s);
        AnimationDrawable anim = (AnimationDrawable) layoutavatar.getBackground();
        anim.start();
    }
}
