/*
 * Shows one ad entry from the user's saved list and lets the user remove it after a confirm
 * dialog. bind fills the labels, including an area line that HolderGuanggaoMyItem does not have,
 * and keeps the item, list and adapter. A tap on star2 asks for confirmation, stores the item in
 * deleting and starts deleteItemAsync. That method sends delshoucang with the entry id and the
 * logged-in user's id off the UI thread. showDeleteItemResult then removes the entry from the
 * shared list 2000 ms later and refreshes the adapter.
 */
package com.wy.baihe.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Guanggao;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * This row has no delete button field. Removal starts from the star2 view, which is not kept in a
 * field and is wired only in HolderGuanggaoRWItem_.
 */
@EViewGroup(R.layout.holder_guanggaorw_item)
public class HolderGuanggaoRWItem extends MyBaseAdapterHolder<Guanggao> {
    @ViewById(R.id.tv_area)
    TextView tvarea;
    @ViewById(R.id.tv_state)
    TextView tvstate;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_adtitle)
    TextView tvadtitle;
    @ViewById(R.id.tv_adtype)
    TextView tvadtype;
    @ViewById(R.id.tv_adggfl)
    TextView tvadggfl;
    @ViewById(R.id.tv_adtime)
    TextView tvadtime;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;
    @ViewById(R.id.tv_adprice)
    TextView tvadprice;

    @ViewById(R.id.tv_admi)
    TextView tvadmi;
    @ViewById(R.id.didiver)
    View divider;
    @ViewById(R.id.userbanner)
    LinearLayout tvUserbanner;
    private int position;
    private Object extra;
    private Guanggao item;
    private List<Guanggao> list;
    private BaseAdapter adapter;
    /**
     * deleting is set on the UI thread when the dialog is confirmed. It is read by deleteItemAsync
     * on a background thread and by showDeleteItemResult on the UI thread. It keeps the confirmed
     * entry even if the row is rebound in the meantime.
     */
    private Guanggao deleting;

    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions().
            showImageForEmptyUri(R.mipmap.expansion_loading).
            showImageOnFail(R.mipmap.expansion_loading).
            showImageOnLoading(R.mipmap.expansion_loading).build();

    protected ApiService api;

    public HolderGuanggaoRWItem(Context context) {
        super(context);
        // api has no initializer, so each holder normally takes the shared service from ApiClient
        // here.
        if(api == null) {
            api = ApiClient.getInstance().getService();
        }
    }


    @Override
    public void bind(int position, Guanggao item, List<Guanggao> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        tvtitle.setText(item.getOrdernum());
        tvadtitle.setText(item.getAdtitle());
        tvstate.setText(item.getState());
        // tvarea is the only label this row has beyond those of HolderGuanggaoMyItem. Like the
        // others, it shows a caption followed by the raw value.
        tvarea.setText("投放区域：" + item.getAdarea());
        tvadmi.setText("覆盖范围：" + item.getAdmi());
        tvadtype.setText("广告场景：" + item.getAdtype());
        tvadggfl.setText("广告分类：" + item.getAdggfl());
        tvadtime.setText("投放时间：" + item.getAdtime());
        tvaddtime.setText("下单日期：" + item.getAddtime());
        tvadprice.setText("实付金额：￥" + item.getAdprice());


        UIHelper.setTextViewSoftLayer(tvtitle);

    }


    @Click(R.id.star2)
    void star2() {
        // A tap that arrives before the first bind finds item null and does nothing.
        if(item == null) return;

        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is captured when the user confirms, so the entry removed is
                        // whichever item is bound at that moment.
                        deleting = item;
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

    }

    @Background
    void deleteItemAsync() {
        // The user id is read from LoginProvider when the background task runs, not when the
        // dialog was confirmed. The reply is not read, so the entry is removed from the list
        // whatever the server answers, unless the call throws.
        api.delshoucang(deleting.getId(),LoginProvider.getInstance().getUserId());
        showDeleteItemResult();
    }

    /**
     * This runs on the UI thread 2000 ms after it is called. Like HolderGuanggaoMyItem, it removes
     * the confirmed entry from list and refreshes the adapter.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        list.remove(deleting);
        adapter.notifyDataSetChanged();
    }

}
