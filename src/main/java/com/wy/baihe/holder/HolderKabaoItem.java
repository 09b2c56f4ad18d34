/*
 * Shows one Youhui coupon row and lets the user either use it (cn001) or give it to a friend's
 * phone number (cn002). bind stores the row's position, item, backing list and adapter, and fills
 * the text views. Each click handler confirms in a dialog, remembers the item and starts a
 * background method. That method calls ApiService and hands the response or RetrofitError to a
 * UI-thread result method. On success the result method removes the remembered item from the
 * shared list and calls notifyDataSetChanged, so the entry disappears from the adapter.
 */
package com.wy.baihe.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Youhui;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

//设置布局
@EViewGroup(R.layout.holder_kaquan_item)
public class HolderKabaoItem extends MyBaseAdapterHolder<Youhui> {
	//	定义属性
    private int flag = 0;
    private Object extra;
    private int position;
    private Youhui item;
    private BaseAdapter adapter;
    private List<Youhui> list;
    /**
     * usedItem and givenItem hold the item that was confirmed in the dialog, because bind may
     * replace item before the delayed result arrives. The result steps remove these, not the
     * current item.
     */
    private Youhui usedItem;
    private Youhui givenItem;
    @ViewById(R.id.didiver)
    View divider;
    @ViewById(R.id.cn001)
    TextView cn001;
    @ViewById(R.id.cn002)
    TextView cn002;
    @ViewById(R.id.yhmoban)
    TextView yhmoban;
    @ViewById(R.id.price)
    TextView price;
    @ViewById(R.id.yxdate)
    TextView yxdate;
    @ViewById(R.id.shuoming)
    TextView shuoming;
    @ViewById(R.id.btn_delete)
    TextView btndelete;


    /**
     * Taken once in the constructor from the ApiClient singleton and used by both network calls.
     */
    protected ApiService api;

    /**
     * flag is the list mode for this row; bind hides both actions whenever it is 3.
     */
    public HolderKabaoItem(Context context, int flag) {
        super(context);
        this.flag = flag;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    //以下是方法
    @Override
    public void bind(int position, Youhui item, List<Youhui> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list=list;

        yhmoban.setText(item.getYhmoban());
        price.setText(item.getPrice() + "元");
        shuoming.setText(item.getShuoming());
        yxdate.setText("到期时间:" + item.getYxdate());

        // An item flag of 0 shows both the use and give actions, and any other value hides them.
        // Example: item flag 0 with holder flag 3 still ends hidden, because the holder check
        // below runs last.
        if (item.getFlag() == 0) {
            cn001.setVisibility(View.VISIBLE);
            cn002.setVisibility(View.VISIBLE);
        } else {
            cn001.setVisibility(View.GONE);
            cn002.setVisibility(View.GONE);
        }
        if (flag == 3) {
            cn001.setVisibility(View.GONE);
            cn002.setVisibility(View.GONE);
        }
    }

    @Click(R.id.cn001)
    void delete() {
        // A click before the first bind finds no item and does nothing.
        if (item == null) {
            return;
        }
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定要使用该卡券吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Captured on confirm so that the later removal targets the entry the user
                        // agreed to use.
                        usedItem = item;
                        deleteItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }


    /**
     * Runs off the UI thread through the generated subclass. A RetrofitError is passed on to the
     * UI step, as in delete2ItemAsync.
     */
    @Background
    void deleteItemAsync(){
        try {
            showDeleteItemResult(api.modyouhui(item.getBid()), null);
        } catch (RetrofitError e) {
            showDeleteItemResult(null, e);
        }
    }

    /**
     * Runs on the UI thread 2000 ms later. On success it removes the entry that was confirmed for
     * use, then refreshes the adapter; otherwise it shows why and keeps the entry.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult(ApiResponse<Common> response, RetrofitError e) {
        // The error is tested first, so response is read only when the call returned. The toast
        // text tells a server refusal apart from a network failure.
        if (e != null || !response.isSuccess()) {
            Toast.makeText(getContext(), e == null ? "失败: " + response.getMsg() : "网络连接失败，请重试！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes by equals from the list shared with the adapter, then notifies the adapter so
        // the list redraws without this entry.
        list.remove(usedItem);
        SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
        pDialog.setTitleText("温馨提示").setContentText("卡券已经使用!");
        pDialog.show();
        adapter.notifyDataSetChanged();
    }

    @Click(R.id.cn002)
    void delete2() {
        if (item == null) {
            return;
        }
        // A number-only field for the recipient's phone. Its text is read only when 确定 is pressed
        // and is passed on as typed, even if empty.
        final EditText inputServer = new EditText(getContext());
        inputServer.setHint("请输入好友手机号");
        inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);

        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定要转赠当前卡券吗？")
                .setView(inputServer)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String tel=inputServer.getText().toString();
                        givenItem = item;
                        delete2ItemAsync(tel);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Calls zhuanyouhui off the UI thread with the current item's bid and the typed number. A
     * RetrofitError goes to the result step instead of escaping.
     */
    @Background
    void delete2ItemAsync(String tel){
        try {
            ApiResponse<Common> response = api.zhuanyouhui(item.getBid(),tel);
            showDelete2ItemResult(response, null);
        } catch (RetrofitError e) {
            showDelete2ItemResult(null, e);
        }
    }

    @UiThread(delay = 2000)
    void showDelete2ItemResult(ApiResponse<Common> response, RetrofitError e) {
        String message = "";
        // Success needs no error, a successful response and at least one result. Example:
        // isSuccess true with an empty results list counts as failure and keeps the entry.
        if (e == null && response.isSuccess() && response.getResults().size()>=1) {
            list.remove(givenItem);
            adapter.notifyDataSetChanged();
            message = response.getMsg();
        } else {
            if (e == null) {
                message = "失败: " + response.getMsg();
            } else {
                message = "网络连接失败，请重试！";
            }
        }
        // A single toast covers every outcome; on success it shows the server's own message.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
