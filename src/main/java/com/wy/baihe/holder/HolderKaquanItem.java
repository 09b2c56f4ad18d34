/*
 * Shows one Youhuiquan coupon row with a send button. After confirmation it posts a CouponEvent
 * with the coupon's title, price and id on the default EventBus, then has the hosting ActMain pop
 * its current fragment. bind keeps the item, list and adapter in fields and switches the button
 * label by status. send refuses a coupon that is already used (status 2) or a row built with flag
 * 1. The context passed in must be an Activity, and sendItemAsync further casts it to ActMain.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Youhuiquan;
import com.wy.baihe.event.CouponEvent;
import com.wy.baihe.provider.CityProvider_;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

//设置布局
@EViewGroup(R.layout.holder_kaquan_item)
public class HolderKaquanItem extends MyBaseAdapterHolder<Youhuiquan> {

    /**
     * Set once in the constructor; with flag 1 the send button does nothing.
     */
    int flag;

    //	定义属性
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    private Object extra;
    private int position;
    private Youhuiquan item;
    private BaseAdapter adapter;
    private List<Youhuiquan> list;
    /**
     * The button text from the layout, captured on the first bind before any relabelling, so a
     * reused row can get it back for an unused coupon.
     */
    private CharSequence defaultLabel;
    @Pref
    CityProvider_ cityProvider;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_subtitle)
    TextView tvsubtitle;
    @ViewById(R.id.tv_price)
    TextView tvprice;

    @ViewById(R.id.tv_yxtime)
    TextView tvyxtime;

    @ViewById(R.id.bt_send)
    Button btsend;

    protected Activity act;
    protected ApiService api;

    public HolderKaquanItem(Context context, int flag) {
        super(context);
        // Throws ClassCastException if the context is not an Activity.
        act = (Activity) context;
        this.flag = flag;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    //以下是方法
    @Override
    public void bind(int position, Youhuiquan item, List<Youhuiquan> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        tvtitle.setText(item.getTitle());
        tvsubtitle.setText(item.getSubtitle());
        tvprice.setText("￥" + item.getPrice());
        tvyxtime.setText("有效期至:"+ item.getAddtime());
        // Status 2 changes the label to 已使用. Other statuses get the layout's original label back.
        if (defaultLabel == null) {
            defaultLabel = btsend.getText();
        }
        if(item.getStatus()==2){
            btsend.setText("已使用");
        } else {
            btsend.setText(defaultLabel);
        }
    }

    @Click(R.id.bt_send)
    void send() {
        if (item == null) {
            return;
        }
        // Example: a coupon with status 2, or any row with flag 1, returns before any dialog, so
        // no event is posted.
        if (item.getStatus() == 2 || flag == 1) {
            return;
        }
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定使用此优惠券吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Background
    void sendItemAsync() {
        Log.d("123213", "123");
        // Subscribers receive the title, price and id of whatever item bind last set on this row.
        EventBus.getDefault().post(new CouponEvent(item.getTitle(), item.getPrice(), item.getYouhuiquanid()));
        ((ActMain) act).popFragment();
    }

    /**
     * Shows 使用成功, relabels the button and refreshes the adapter, running 2000 ms after the call.
     */
    @UiThread(delay = 2000)
    void showItemResult() {
        String message = "使用成功";
        Toast.makeText(act, message, Toast.LENGTH_SHORT).show();
        btsend.setText("已使用");
        adapter.notifyDataSetChanged();
    }
}
