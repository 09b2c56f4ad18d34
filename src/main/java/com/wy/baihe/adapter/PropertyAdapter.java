/*
 * Builds every row afresh on each getView, ignoring convertView: a vertical LinearLayout with the
 * row's type heading and one TextView per label. The choice per row lives in chosen, keyed by row
 * position. A tap stores it, redraws all rows and then posts the event. Each map must hold "lable"
 * and "lableprice" string lists, with a price for every label.
 */
package com.wy.baihe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.baihe.event.ModEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Attribute choice in the buy dialog: each map is one row, headed by its "type", listing its
 * "lable" entries with their "lableprice". Tapping entry i marks it and posts ModEvent(name, i, row),
 * which ProductDetailFragment reads as the chosen attribute index.
 */
public class PropertyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Row positions key chosen, so a choice follows the position, not the map.
     */
    private ArrayList<HashMap<String, Object>> list;
    /**
     * Chosen entry per row; a row without one has no key.
     */
    private HashMap<Integer, Integer> chosen = new HashMap<Integer, Integer>();

    public PropertyAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HashMap<String, Object> map = list.get(position);
        // Unchecked casts, so a value of another type fails only when its elements are read.
        List<String> lables = (List<String>) map.get("lable");
        List<String> prices = (List<String>) map.get("lableprice");
        // Null while nothing in this row has been tapped, so no entry is highlighted.
        Integer sel = chosen.get(position);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(20, 10, 20, 10);
        TextView type = new TextView(context);
        type.setText(String.valueOf(map.get("type")));
        row.addView(type);
        for (int i = 0; i < lables.size(); i++) {
            final int index = i;
            final String name = lables.get(i);
            TextView tv = new TextView(context);
            tv.setPadding(20, 16, 20, 16);
            // An empty price shows the name alone: "红色" with "20" gives "红色  ￥20", with "" just
            // "红色".
            tv.setText(name + (prices.get(i).length() > 0 ? "  ￥" + prices.get(i) : ""));
            // The null check runs first, so sel is unboxed only when a choice exists.
            tv.setBackgroundColor(sel != null && sel == i ? Color.parseColor("#FFD0D0") : Color.TRANSPARENT);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One key per row, so a new tap replaces the old choice and only one entry
                    // stays marked.
                    chosen.put(position, index);
                    // Rebuilding all rows clears the old highlight and marks the new one.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new ModEvent(name, index, position));
                }
            });
            row.addView(tv);
        }
        return row;
    }
}
