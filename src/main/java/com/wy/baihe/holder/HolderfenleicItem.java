/*
 * Row view for a list of fenlei_c items that shows each item's name and keeps the position, list,
 * adapter and extra it was bound with. It uses the holder_leibiec_item layout, and the subclass
 * fills in tvname before bind runs. As an item click listener, it reads a Product from the clicked
 * adapter position and pushes a ProductDetailFragment for that product's id onto ActMain.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Product;
import com.wy.baihe.bean.fenlei_c;
import com.wy.baihe.fragment.ProductDetailFragment;
import com.wy.baihe.fragment.ProductDetailFragment_;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_leibiec_item)
public class HolderfenleicItem extends MyBaseAdapterHolder<fenlei_c> implements AdapterView.OnItemClickListener {


    @ViewById(R.id.tv_name)
    TextView tvname;

    private int position;
    private fenlei_c item;
    private Object extra;
    private BaseAdapter adapter;
    private List<fenlei_c> list;
    protected ApiService api;
    protected Activity act;

    /**
     * The context is cast to Activity here and to ActMain in onItemClick, so any other Context
     * throws ClassCastException.
     */
    public HolderfenleicItem(Context context) {
        super(context);
        act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    /**
     * Stores every argument for later handlers. tvname must already be bound, so the holder has to
     * be created through its build method.
     */
    @Override
    public void bind(int position, fenlei_c item, List<fenlei_c> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvname.setText(item.getName());
    }

    @Click(R.id.tv_title)
    void detail() {
        if (item == null) {
            return;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product pd = (Product) parent.getAdapter().getItem(position);
        if (pd != null) {
            ProductDetailFragment f = ProductDetailFragment_.builder().productId(pd.getId()).build();
            ((ActMain) act).pushFragment(f);
        }
    }
}
