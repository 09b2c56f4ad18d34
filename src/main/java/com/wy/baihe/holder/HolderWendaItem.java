/*
 * Shows one Wenda entry by copying its title, subtitle and add time into three text views.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.bean.Wenda;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_wenda_item)
public class HolderWendaItem extends MyBaseAdapterHolder<Wenda> {



    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_subtitle)
    TextView tvsubtitle;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    public HolderWendaItem(Context context) {
        super(context);
    }

    /**
     * Only the item is read; position, list, adapter and extra are ignored. The three views must
     * already be looked up from holder_wenda_item before this runs.
     */
    @Override
    public void bind(int position, Wenda item, List<Wenda> list, BaseAdapter adapter, Object extra) {
        tvtitle.setText(item.getTitle());
        tvsubtitle.setText(item.getSubtitle());
        tvaddtime.setText(item.getAddtime());
    }



}
