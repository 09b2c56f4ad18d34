/*
 * Shows one ad order in a list row and lets the user cancel it when the order's flag is 0. bind
 * copies the order's values into the labels and keeps the position, item, list and adapter in
 * fields. A tap on the delete button opens a confirm dialog, and its positive button stores the
 * item in pendingItem and starts deleteItemAsync. That method sends the cancel request off the UI
 * thread, then schedules showDeleteItemResult, which removes pendingItem from the shared list and
 * refreshes the adapter. HolderGuanggaoMyItem_ does the inflation, view lookup, click wiring and
 * thread hand-off that the annotations here declare.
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
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_guanggaomy_item)
public class HolderGuanggaoMyItem extends MyBaseAdapterHolder<Guanggao> {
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
    @ViewById(R.id.btn_delete)
    TextView btndelete;
    @ViewById(R.id.didiver)
    View divider;
    @ViewById(R.id.userbanner)
    LinearLayout tvUserbanner;
    /**
     * These fields hold state from the last bind and are replaced whenever the row is recycled for
     * another item. The delete flow later reads list and adapter from here, and the confirmed
     * item from pendingItem, which only a confirmed delete sets.
     */
    private int position;
    private Object extra;
    private Guanggao item;
    private List<Guanggao> list;
    private BaseAdapter adapter;
    /**
     * This field is written on the UI thread when the dialog is confirmed and read on a background
     * thread in deleteItemAsync. volatile makes that write visible to the worker, which runs on
     * another thread.
     */
    private volatile Guanggao pendingItem;

    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions().
            showImageForEmptyUri(R.mipmap.expansion_loading).
            showImageOnFail(R.mipmap.expansion_loading).
            showImageOnLoading(R.mipmap.expansion_loading).build();

    protected ApiService api;

    public HolderGuanggaoMyItem(Context context) {
        super(context);
        // api has no initializer, so each new holder normally takes the shared service from the
        // ApiClient singleton here.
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

        // Every label is rewritten on each bind because a recycled row still shows the text of its
        // previous item.
        tvtitle.setText(item.getOrdernum());
        tvstate.setText(item.getState());

        tvadtitle.setText(item.getAdtitle());
        // Each detail line puts a fixed caption before the raw value. If a getter returns null,
        // string concatenation shows the text null.
        tvadmi.setText("覆盖范围：" + item.getAdmi());
        tvadtype.setText("广告场景：" + item.getAdtype());
        tvadggfl.setText("广告分类：" + item.getAdggfl());
        tvadtime.setText("投放时间：" + item.getAdtime());
        tvaddtime.setText("下单日期：" + item.getAddtime());
        tvadprice.setText("实付金额：￥" + item.getAdprice());

        // Only orders with flag 0 show the delete button, and any other value hides it with GONE
        // so no gap is left. Both branches are needed because a recycled row keeps whatever
        // visibility it was last given.
        if (item.getFlag() == 0 ) {
            btndelete.setVisibility(View.VISIBLE);
        } else {
            btndelete.setVisibility(View.GONE);
        }

        UIHelper.setTextViewSoftLayer(tvtitle);

    }


    @Click(R.id.btn_delete)
    void deleteorder() {
        // A tap that arrives before any bind finds item still null and does nothing.
        if(item == null) return;

        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定取消订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The outer item field is read when the user confirms, not when the button
                        // is tapped. If the row was rebound while the dialog was open, the newly
                        // bound order is the one cancelled.
                        pendingItem = item;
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
        // The result of delorder is not read, so the row is removed once the call returns,
        // whatever the reply. If the call throws, showDeleteItemResult is never scheduled and the
        // row stays.
        api.delorder(pendingItem.getId(),1);

        // This is called from the background thread. The override in HolderGuanggaoMyItem_ posts
        // the body to the UI thread with the 2000 ms delay.
        showDeleteItemResult();
    }

    /**
     * This runs on the UI thread 2000 ms after it is called. It removes the confirmed entry from
     * the list, then refreshes the adapter so the row disappears.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        // If the entry is already gone, remove returns false and the adapter is still notified.
        list.remove(pendingItem);
        adapter.notifyDataSetChanged();
    }

}
