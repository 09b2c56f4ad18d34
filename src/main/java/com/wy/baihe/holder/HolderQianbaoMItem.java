/*
 * Fills one list row from a Qianbao record in one of two table layouts chosen by flag. A flag of 1
 * shows table1 with uname, dengji and three fen values. A flag of 2 shows table2 with uname,
 * dengji and two fen values. The record's f value then sets the background of both tables.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Qianbao;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_qianbaom_item)
public class HolderQianbaoMItem extends
        MyBaseAdapterHolder<Qianbao> {
    @ViewById(R.id.tv_uname)
    TextView tvuname;
    @ViewById(R.id.tv_dengji)
    TextView tvdengji;
    @ViewById(R.id.tv_fen1)
    TextView tvfen1;
    @ViewById(R.id.tv_fen2)
    TextView tvfen2;
    @ViewById(R.id.tv_fen3)
    TextView tvfen3;
    @ViewById(R.id.table1)
    TableLayout table1;

    @ViewById(R.id.tv_uname2)
    TextView tvuname2;
    @ViewById(R.id.tv_dengji2)
    TextView tvdengji2;
    @ViewById(R.id.tv_fen11)
    TextView tvfen11;
    @ViewById(R.id.tv_fen22)
    TextView tvfen22;
    @ViewById(R.id.table2)
    TableLayout table2;

    @ViewById(R.id.tablesub1)
    TableLayout tablesub1;


    @ViewById(R.id.didiver)
    View divider;

    private int position;
    private Qianbao item;
    private List<Qianbao> list;
    private BaseAdapter adapter;
    private Object extra;
    /**
     * Fixed for the life of the row. Values other than 1 and 2 fill no text and leave both tables
     * at their layout visibility.
     */
    protected int flag;
    protected ApiService api;

    public HolderQianbaoMItem(Context context, int flag) {
        super(context);
        this.flag = flag;
        if (api == null)
            api = ApiClient.getInstance().getService();
    }

    @Override
    public void bind(int position, Qianbao item, List<Qianbao> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        // Concatenating with "" turns each value into text; passing an int straight to setText
        // would be read as a string resource id.
        if (flag ==1) {
            tvuname.setText("" + item.getUname());
            tvdengji.setText("" + item.getDengji());
            tvfen1.setText("" + item.getFen1());
            tvfen2.setText("" + item.getFen2());
            tvfen3.setText("" + item.getFen3());
            // Both visibilities are set on each bind because a reused row may have shown the other
            // table.
            table1.setVisibility(View.VISIBLE);
            table2.setVisibility(View.GONE);
        }
        if (flag == 2) {
            tvuname2.setText("" + item.getUname());
            tvdengji2.setText("" + item.getDengji());
            tvfen11.setText("" + item.getFen1());
            tvfen22.setText("" + item.getFen2());
            table1.setVisibility(View.GONE);
            table2.setVisibility(View.VISIBLE);
        }
        // An f of 1 gives white and any other value, 0 included, gives #ebf9ff. The colour is
        // applied to both tables whichever one is visible.
        if (item.getF() == 1) {
            table1.setBackgroundColor(Color.WHITE);
            table2.setBackgroundColor(Color.WHITE);
        } else {
            table1.setBackgroundColor(Color.parseColor("#ebf9ff"));
            table2.setBackgroundColor(Color.parseColor("#ebf9ff"));
        }

    }

}
