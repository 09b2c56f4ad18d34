/*
 * Row view for News entries built on the holder_yundan_item layout. It keeps only the divider
 * view, and bind accepts the item but changes nothing, so each row shows only what the layout
 * itself defines.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.bean.News;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_yundan_item)
public class HolderYundanItem extends
        MyBaseAdapterHolder<News> {

    @ViewById(R.id.didiver)
    View divider;


    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    public HolderYundanItem(Context context) {
        super(context);
    }

    /**
     * Leaves the row untouched for every position and item.
     */
    @Override
    public void bind(int position, News item, List<News> list,
                     BaseAdapter adapter, Object extra) {

    }
}
