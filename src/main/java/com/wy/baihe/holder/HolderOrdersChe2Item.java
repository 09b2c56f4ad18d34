/*
 * Holds one Ordersxm row. The constructor casts the context to an Activity and takes the shared
 * API service. bind only stores the row's position, item, list, adapter and extra in fields and
 * touches no view. The views of holder_orderspinglun_item are inflated by HolderOrdersChe2Item_.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Ordersxm;
import com.wy.baihe.bean.Product;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;

/**
 * 评论列表item
 */
@EViewGroup(R.layout.holder_orderspinglun_item)
public class HolderOrdersChe2Item extends MyBaseAdapterHolder<Ordersxm> {

    private Ordersxm item;
    private List<Ordersxm> list;
    private int position;
    private BaseAdapter adapter;

    protected Activity act;
    private Object extra;
    protected ApiService api;
    private List<Product> products = new ArrayList<Product>();

    public HolderOrdersChe2Item(Context context) {
        super(context);
        // The cast throws ClassCastException if the holder is built with a Context that is not an
        // Activity, such as the application context.
        this.act = (Activity)context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(final int position, Ordersxm item, List<Ordersxm> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

    }
}
