/*
 * Renders one Shangkan entry with four labelled fields, a fixed state text and its order number,
 * and lets the user delete it. Deletion starts with a confirmation dialog that copies the bound
 * entry into deleting. The API is then called on a background thread. After 2000 ms, on the UI
 * thread, the entry is removed from the shared list and the adapter is refreshed. The delete
 * button has no field here; its click is wired by id in the subclass.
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
import com.wy.baihe.bean.Shangkan;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_shangkan_item)
public class HolderShangkanItem extends MyBaseAdapterHolder<Shangkan> {

    @ViewById(R.id.didiver)
    View divider;
    @ViewById(R.id.tv_shuoming)
    TextView tvshuoming;
    @ViewById(R.id.tv_ggti)
    TextView tvggti;
    @ViewById(R.id.tv_ywy)
    TextView tvywy;

    @ViewById(R.id.tv_guangao)
    TextView tvguangao;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;
    @ViewById(R.id.tv_state)
    TextView tvstate;

    private Object extra = null;
    private int position;
    private Shangkan item;
    private List<Shangkan> list;
    private BaseAdapter adapter;
    /**
     * Entry captured at confirmation. The background call and the delayed removal both use it, so
     * rebinding the holder in the meantime does not change what gets removed.
     */
    private Shangkan deleting;

    /**
     * Each holder gets the service from ApiClient at construction, before any bind can trigger a
     * delete.
     */
    public HolderShangkanItem(Context context) {
        super(context);
        if (api == null)
            api = ApiClient.getInstance().getService();
    }

    protected ApiService api;

    @Override
    public void bind(int position, Shangkan data, List<Shangkan> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = data;
        this.adapter = adapter;
        this.list = list;
        tvshuoming.setText("上刊说明：" + data.getShuoming());
        tvggti.setText("广告体：" + data.getGgtname());
        tvywy.setText("业务员：" + data.getYwyname());
        tvguangao.setText("上刊时间：" + data.getAddtime());
        // The state label is the same fixed text for every entry, and tvaddtime shows the order
        // number while the add time goes into tvguangao.
        tvstate.setText("等待审核");
        tvaddtime.setText(data.getOrdernum());

    }

    /**
     * Returns early when nothing has been bound yet, so a tap before bind does nothing.
     */
    @Click(R.id.btn_delete)
    void delete() {
        if (item == null)
            return;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleting = item;
                        HolderShangkanItem.this.deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Background call; the second delorder argument is 1 here, whereas the rush-order holder
     * passes 2 for its deletions.
     */
    @Background
    void deleteItemAsync() {
        api.delorder(deleting.getId(), 1);
        showDeleteItemResult();
    }

    /**
     * Runs on the UI thread 2000 ms after the call and removes the entry confirmed for deletion.
     * No toast is shown here.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        list.remove(deleting);
        adapter.notifyDataSetChanged();
    }

}
