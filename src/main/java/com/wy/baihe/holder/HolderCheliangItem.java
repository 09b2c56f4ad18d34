/*
 * A list row that shows the owner, chehao and model values of a Cheliang record in three text
 * views.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.bean.Cheliang;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_cheliang_item)
public class HolderCheliangItem extends MyBaseAdapterHolder<Cheliang> {
    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;

    @ViewById(R.id.tv_owner)
    TextView tvowner;
    @ViewById(R.id.tv_chehao)
    TextView tvchehao;
    @ViewById(R.id.tv_model)
    TextView tvmodel;

    public HolderCheliangItem(Context context) {
        super(context);
    }

    /**
     * Only item is used; the three text views must already be bound by view id, or this throws
     * NullPointerException.
     */
    @Override
    public void bind(int position, Cheliang item, List<Cheliang> list, BaseAdapter adapter, Object extra) {

        tvowner.setText(item.getOwner());
        tvchehao.setText(item.getChehao());
        tvmodel.setText(item.getModel());
    }
}
