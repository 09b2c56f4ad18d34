/*
 * Header view that turns taps on eight buttons, goclass01 through goclass08, into MendianEvent
 * posts on the default EventBus, numbered 1 to 8 in that order with a second value of 1. setData
 * posts a CateEvent with an empty string and two ones. The constructor keeps the context cast to
 * Activity, the flag and an ApiService. The lv_header_mendianlist layout is attached by the
 * subclass's build method.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Qianbao;
import com.wy.baihe.bean.Section;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.MendianEvent;
import com.wy.baihe.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.lv_header_mendianlist)
public class MendainListViewHeader extends LinearLayout {
    private List<Section> sections;
    private ApiService api;
    private Activity act;
    private Qianbao qianbao;

    private ProgressDialog pd;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException at
     * construction.
     */
    public MendainListViewHeader(Context context, int flag) {
        super(context);
        this.c = context;
        this.flag = flag;
        act = (Activity) c;

        api = ApiClient.getInstance().getService();
    }

    /**
     * Runs once the views are bound; it reads the width and height of the sign_button_toum
     * drawable through BitmapUtils.
     */
    @AfterViews
    void init() {
        int[] cwh = BitmapUtils.getDrawableWH(getContext()
                , R.drawable.sign_button_toum);

    }

    private DisplayImageOptions displayImageOptions;
    private Context c;
    private int flag;


    public void setData(String[] parts) {

        EventBus.getDefault().post(new CateEvent("", 1, 1));
    }


    /**
     * Each handler posts a fresh event object, so subscribers never share an event instance
     * between taps.
     */
    @Click(R.id.goclass01)
    void goclass01() {
        EventBus.getDefault().post(new MendianEvent(1, 1));

    }

    @Click(R.id.goclass02)
    void goclass02() {
        EventBus.getDefault().post(new MendianEvent(2, 1));

    }

    @Click(R.id.goclass03)
    void goclass03() {
        EventBus.getDefault().post(new MendianEvent(3, 1));

    }

    @Click(R.id.goclass04)
    void goclass04() {
        EventBus.getDefault().post(new MendianEvent(4, 1));

    }

    @Click(R.id.goclass05)
    void goclass05() {
        EventBus.getDefault().post(new MendianEvent(5, 1));

    }

    @Click(R.id.goclass06)
    void goclass06() {
        EventBus.getDefault().post(new MendianEvent(6, 1));

    }

    @Click(R.id.goclass07)
    void goclass07() {
        EventBus.getDefault().post(new MendianEvent(7, 1));

    }

    @Click(R.id.goclass08)
    void goclass08() {
        EventBus.getDefault().post(new MendianEvent(8, 1));

    }
}
