/*
 * Shows a Leibie_i row's name from holder_leibie_item. bind stores the position, item, list and
 * adapter, and sets tvname. The constructor casts the context to Activity and takes the shared
 * ApiService from ApiClient. Clicks on ordersitem reach detail, which returns at once while no
 * item is bound.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Leibie_i;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_leibie_item)
public class HolderLeibieItem extends MyBaseAdapterHolder<Leibie_i> {

    private Object extra;
    private int position;
    private Leibie_i item;
    private BaseAdapter adapter;
    private List<Leibie_i> list;

    @ViewById(R.id.tv_name)
    TextView tvname;
    /**
     * The row's container view; clicks on it are routed to detail.
     */
    @ViewById(R.id.ordersitem)
    View oitem;

    protected Activity act;

    protected ApiService api;

    public HolderLeibieItem(Context context) {
        super(context);
        // Requires an Activity context; any other Context throws ClassCastException here.
        act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Leibie_i item, List<Leibie_i> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        tvname.setText(item.getName());

    }

    @Click(R.id.ordersitem)
    void detail() {
        if (item == null) {
            return;
        }
    }

}
