/*
 * Displays a Jilu record in a list row by copying its chehao, model and owner values into three
 * labels on each bind. Unlike the other holders, it keeps none of the bind arguments in fields.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.bean.Jilu;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_jilu_item)
public class HolderJiluItem extends MyBaseAdapterHolder<Jilu> {
    @ViewById(R.id.tv_chehao)
    TextView tvchehao;
    @ViewById(R.id.tv_model)
    TextView tvmodel;
    @ViewById(R.id.tv_owner)
    TextView tvowner;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions ;

    public HolderJiluItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int position, Jilu item, List<Jilu> list, BaseAdapter adapter, Object extra) {
        // Every bind overwrites all three labels, so a recycled row shows nothing left over from
        // its previous record.
        tvowner.setText(item.getOwner());
        tvchehao.setText(item.getChehao());
        tvmodel.setText(item.getModel());

    }
}
