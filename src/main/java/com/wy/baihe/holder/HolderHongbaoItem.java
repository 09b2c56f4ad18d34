/*
 * Displays one Hongbao entry in a list row: company name, the two amounts, the headcount and the
 * date. bind keeps the position, item, list and adapter in fields and writes each value into its
 * label. The constructor stores a flag passed in by HolderHongbaoItem_.build and takes the shared
 * ApiService from ApiClient.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Hongbao;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_hongbao_item)
public class HolderHongbaoItem extends MyBaseAdapterHolder<Hongbao> {
    @ViewById(R.id.tv_companyname)
    TextView companyname;
    @ViewById(R.id.tv_pricelast)
    TextView pricelast;
    @ViewById(R.id.tv_yxdate)
    TextView yxdate;
    @ViewById(R.id.tv_renshu)
    TextView renshu;
    @ViewById(R.id.tv_price)
    TextView price;
    @ViewById(R.id.btn_delete)
    TextView btndelete;
    @ViewById(R.id.didiver)
    View divider;
    private int position;
    private Object extra;
    private Hongbao item;
    private List<Hongbao> list;
    private BaseAdapter adapter;

    private int flag = 0;

    protected ApiService api;

    /**
     * flag is set once at construction and keeps that value for the life of the holder.
     */
    public HolderHongbaoItem(Context context, int flag) {
        super(context);
        this.flag = flag;
        if(api == null) {
            api = ApiClient.getInstance().getService();
        }
    }


    @Override
    public void bind(int position, Hongbao item, List<Hongbao> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        // The amounts are joined with 元 exactly as the getters return them, with no number
        // formatting.
        pricelast.setText(item.getPricelast()+"元");
        price.setText(item.getPrice()+"元");
        // The +"" turns the count into a String. If getRenshu returns an int, passing it directly
        // to setText would look up a string resource with that id.
        renshu.setText(item.getRenshu()+"");
        yxdate.setText(item.getYxdate());
        companyname.setText(item.getCompanyname());

    }

}
