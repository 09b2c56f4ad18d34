/*
 * Adapts two parallel lists of strings to an expandable list, with every group and child view a
 * bare TextView built or reused in text(). Groups use 16sp text with 40px left padding and
 * children 14sp with 60px, so children sit further in. Ids are plain positions and are not stable,
 * and no list is copied, so edits made through the caller's lists show after notifyDataSetChanged.
 */
package com.wy.baihe.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Two-level list of plain texts: group i is fatherList[i], its children are childList[i].
 */
public class AllAdpter extends BaseExpandableListAdapter {
    /**
     * Index i of this list pairs with index i of childList, which needs an entry for every group
     * or getChildrenCount throws IndexOutOfBoundsException.
     */
    private List<String> fatherList;
    private List<List<String>> childList;
    private Context context;

    public AllAdpter(List<String> fatherList, List<List<String>> childList, Context context) {
        this.fatherList = fatherList;
        this.childList = childList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return fatherList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return fatherList.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the position inside its group, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(convertView, getGroup(groupPosition), 16, 40);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(convertView, getChild(groupPosition, childPosition), 14, 60);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reuses convertView when there is one; groups are indented past the expand arrow.
     */
    private TextView text(View convertView, String text, int sp, int paddingLeft) {
        // A recycled view that is not a TextView is dropped for a new one; size, padding and text
        // are all set every time, so nothing from the previous row is left.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Padding is in pixels, not dp.
        tv.setPadding(paddingLeft, 20, 20, 20);
        tv.setText(text);
        return tv;
    }
}
