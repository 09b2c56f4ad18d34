package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the yyydjk DropDownMenu: only the members this app calls. A row of tab headers
 * over a content view; tapping a tab drops its view down over the content behind a dimming mask,
 * tapping it again or the mask closes it.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_COLOR = 0xff333333;
    private static final int SELECTED_COLOR = 0xffff6600;

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private View mask;
    private FrameLayout popupContainer;
    /** Index of the open tab, -1 when closed. */
    private int current = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to LinearLayout; the yyydjk DropDownMenu also reads its own styling
     * attributes from them (text size and colours, mask colour, menu icons), which this stub
     * ignores in favour of the fixed colours above.
     */
    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One tab per text, each dropping down the popup view at the same index, over contentView.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts and popupViews must be the same size");
        }
        tabBar.removeAllViews();
        container.removeAllViews();
        current = -1;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextColor(TEXT_COLOR);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current == index) {
                        closeMenu();
                    } else {
                        open(index);
                    }
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask = new View(getContext());
        mask.setBackgroundColor(0x88888888);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupContainer = new FrameLayout(getContext());
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupContainer.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.addView(popupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the popup and the mask at once, with no animation and no arrow icon on the tab, unlike
     * the library, which animates the popup in and fades the mask.
     */
    private void open(int index) {
        current = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == index ? SELECTED_COLOR : TEXT_COLOR);
            popupContainer.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        mask.setVisibility(VISIBLE);
    }

    /**
     * Sets the header text of the open tab, typically to the choice just made in its popup.
     */
    public void setTabText(String text) {
        if (current != -1) {
            ((TextView) tabBar.getChildAt(current)).setText(text);
        }
    }

    public boolean isShowing() {
        return current != -1;
    }

    /**
     * Hides the popup and the mask at once, where the library animates both out.
     */
    public void closeMenu() {
        if (current == -1) {
            return;
        }
        ((TextView) tabBar.getChildAt(current)).setTextColor(TEXT_COLOR);
        popupContainer.getChildAt(current).setVisibility(GONE);
        mask.setVisibility(GONE);
        current = -1;
    }
}
