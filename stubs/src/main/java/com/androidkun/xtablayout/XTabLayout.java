/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout): a scrollable row of text tabs; the
 * selected one is coloured and underlined, and selection changes go to the listeners. The first
 * tab added is selected (without a callback).
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0, MODE_FIXED = 1;
    private static final int SELECTED = 0xFFAF8245, NORMAL = 0xFF333333;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint line = new Paint();
    private Tab selected;
    private int tabMode = MODE_FIXED;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        line.setColor(SELECTED);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(-2, -1));
        setTabMode(MODE_FIXED);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view);
        layoutTabs();
        // The first tab is selected here without telling any listener, unlike XTabLayout, where
        // adding the first tab goes through Tab.select() and so calls onTabSelected on listeners
        // already added.
        if (selected == null) select(tab, false);
        else tab.paint();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabMode() {
        return tabMode;
    }

    /** MODE_FIXED shares the width out evenly; MODE_SCROLLABLE gives each tab its text's width. */
    public void setTabMode(int mode) {
        tabMode = mode;
        setFillViewport(mode == MODE_FIXED);
        layoutTabs();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void layoutTabs() {
        for (Tab t : tabs)
            t.view.setLayoutParams(new LinearLayout.LayoutParams(tabMode == MODE_FIXED ? 0 : -2, -1, tabMode == MODE_FIXED ? 1 : 0));
    }

    private void select(Tab tab, boolean notify) {
        Tab old = selected;
        selected = tab;
        for (Tab t : tabs) t.paint();
        invalidate();
        if (tab.view.getWidth() > 0)
            smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        if (!notify) return;
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old == tab) l.onTabReselected(tab);
            else {
                if (old != null) l.onTabUnselected(old);
                l.onTabSelected(tab);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected == null) return;
        TextView v = selected.view;
        // The underline here is always 2dp high and spans the middle third of the tab, whereas
        // XTabLayout takes its height and width from the xTabIndicatorHeight and
        // xTabIndicatorWidth attributes.
        float h = 2 * getResources().getDisplayMetrics().density, w = v.getWidth() / 3f;
        canvas.drawRect(v.getLeft() + w, getHeight() - h, v.getRight() - w, getHeight(), line);
    }

    public class Tab {
        final TextView view;
        int position = -1;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(14);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, 0, pad, 0);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            XTabLayout.this.select(this, true);
        }

        void paint() {
            view.setTextColor(this == selected ? SELECTED : NORMAL);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
