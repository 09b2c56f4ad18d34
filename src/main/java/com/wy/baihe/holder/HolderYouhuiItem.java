/*
 * List row for a Youhui entry that shows its yhmoban text, a price with the yuan suffix, shuoming
 * and yxdate, plus a delete button. bind stores the item, list and adapter and fills the views.
 * Tapping btn_delete shows a confirmation dialog. Confirming copies the bound item into deleting;
 * deleteItemAsync then calls delpinglun with that id on a background thread and schedules
 * showDeleteItemResult. Finally, 2000 ms later, that method removes deleting from list and
 * refreshes the adapter.
 */
package com.wy.baihe.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Youhui;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_youhui_item)
public class HolderYouhuiItem extends
        MyBaseAdapterHolder<Youhui> {

    @ViewById(R.id.didiver)
    View divider;

    @ViewById(R.id.yhmoban)
    TextView yhmoban;

    @ViewById(R.id.yxdate)
    TextView yxdate;

    @ViewById(R.id.shuoming)
    TextView shuoming;

    @ViewById(R.id.price)
    TextView price;

    @ViewById(R.id.btn_delete)
    TextView btndelete;

    private Youhui item;

    /**
     * Snapshot taken at confirmation, so the server call and the later removal act on the same
     * entry even if bind replaces item meanwhile; a second confirmation before the first finishes
     * overwrites it.
     */
    private Youhui deleting;

    private int position;

    private List<Youhui> list;

    private BaseAdapter adapter;

    private Object extra;

    protected ApiService api;


    public HolderYouhuiItem(Context context) {
        super(context);

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    /**
     * list and adapter must be the ones backing this row, because the delete path removes from
     * list and notifies adapter; the price is shown as the value followed by the yuan character,
     * so 20 becomes 20元.
     */
    @Override
    public void bind(int position, Youhui item, List<Youhui> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        this.yhmoban.setText(item.getYhmoban());
        this.price.setText(item.getPrice()+"元");
        this.shuoming.setText(item.getShuoming());
        this.yxdate.setText(item.getYxdate());
    }

    @Click(R.id.btn_delete)
    void delete() {
        // There is nothing to delete before the first bind.
        if (item == null)
            return;
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定删除该评论吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            // Taken inside the positive click, so it is the entry bound when the
                            // user confirms, not when the dialog opened.
                            deleting = item;
                            deleteItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
    @Background
    void deleteItemAsync() {
        // Runs off the UI thread and reads the id of the entry confirmed for deletion.
        api.delpinglun(deleting.getId());
        showDeleteItemResult();
    }

    /**
     * After 2000 ms this removes the entry that was confirmed for deletion, even if this row was
     * bound again meanwhile.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        list.remove(deleting);
        adapter.notifyDataSetChanged();
    }
}
