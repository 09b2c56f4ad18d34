package com.wy.baihe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list the caller owns: callers change the list in place and then call
 * notifyDataSetChanged. Each row is a holder from getHolder, reused and bound again.
 */
public abstract class MyBaseAdapter<T, H extends MyBaseAdapterHolder<T>> extends BaseAdapter {
    private Context context;
    private List<T> list;
    private Object extra;

    public MyBaseAdapter(Context context, List<T> list, Object extra) {
        this.context = context;
        this.list = list;
        this.extra = extra;
    }

    public abstract H getHolder();

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder = convertView == null ? getHolder() : (H) convertView;
        holder.bind(position, list.get(position), list, this, extra);
        return holder;
    }
}
