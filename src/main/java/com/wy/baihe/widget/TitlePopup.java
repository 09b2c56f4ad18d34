/*
 * Builds a popup menu whose content is a vertical LinearLayout: each addAction appends a padded
 * TextView with the item's title and left drawable, and a tap dismisses the popup, then calls the
 * listener, if one is set, with the item and the position it was added at.
 */
package com.wy.baihe.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Drop-down menu: a vertical list of ActionItem titles. Tapping one closes the menu and reports the
 * item and its position to the listener.
 */
public class TitlePopup extends PopupWindow {
    private Context context;
    private LinearLayout list;
    private int count;
    private OnItemOnClickListener itemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void addAction(final ActionItem item) {
        // Positions start at 0 and follow the order of addAction calls; each click handler keeps
        // its own position.
        final int position = count++;
        TextView tv = new TextView(context);
        tv.setPadding(30, 20, 30, 20);
        tv.setText(item.mTitle);
        tv.setCompoundDrawablesWithIntrinsicBounds(item.mDrawable, null, null, null);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read at tap time, so one set after the items were added still
                // gets the clicks.
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(item, position);
                }
            }
        });
        list.addView(tv);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.itemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
