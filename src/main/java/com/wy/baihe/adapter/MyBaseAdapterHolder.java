package com.wy.baihe.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

/**
 * One row view of a MyBaseAdapter list; the adapter reuses it and calls bind for each item shown.
 */
public abstract class MyBaseAdapterHolder<T> extends LinearLayout {

    public MyBaseAdapterHolder(Context context) {
        super(context);
    }

    /**
     * Shows item, the element at position of list; extra is the object the adapter was made with.
     */
    public abstract void bind(int position, T item, List<T> list, BaseAdapter adapter, Object extra);
}
