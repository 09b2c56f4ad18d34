/*
 * Declares a News list row built from the holder_kehu_item layout whose only bound view is the
 * divider with id didiver. bind() accepts every row argument and changes no view, so the row keeps
 * the layout's own content.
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

/**
 * 一条文章
 */
@EViewGroup(R.layout.holder_kehu_item)
public class HolderDingdanItem extends MyBaseAdapterHolder<News> {

    @ViewById(R.id.didiver)
    View divider;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;


    public HolderDingdanItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int position, News item, List<News> list, BaseAdapter adapter, Object extra) {
    }

}
