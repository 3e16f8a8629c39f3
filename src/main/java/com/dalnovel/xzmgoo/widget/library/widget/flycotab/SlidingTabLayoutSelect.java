/*
 * Tab strip tied to a ViewPager by position, with child i as the tab for page i. setViewPager
 * rebuilds the tabs and registers a page listener. Each selected page runs updateTabs, which
 * restyles the tabs and invalidates so that onDraw moves the indicator under the current tab. The
 * indicator jumps when a page is selected and does not follow the scroll.
 */
package com.dalnovel.xzmgoo.widget.library.widget.flycotab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * 顶部标签栏：每个标题一个标签，点击切换 ViewPager 的页面，选中的标签加粗并在下方画指示条
 */
public class SlidingTabLayoutSelect extends LinearLayout {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Size in sp for tabs that setViewPager builds later; setTextsize also resizes the tabs
     * already present.
     */
    private float textSize = 16;

    public SlidingTabLayoutSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw unless this is cleared, and the indicator is drawn there.
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.parseColor("#202020"));
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        removeAllViews();
        // 12dp of side padding with a wrap_content width, so each tab is as wide as its title.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // A click only changes the page; the styling follows from the page listener.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The pager's current item is compared with the tab index, so when no tab has that
            // index, no tab is selected.
            boolean selected = i == viewPager.getCurrentItem();
            tab.setSelected(selected);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setTextColor(selected ? Color.parseColor("#202020") : Color.parseColor("#999999"));
        }
        invalidate();
    }

    public void setTextsize(float textSize) {
        this.textSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public View getTab(int index) {
        return getChildAt(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt gives null when the current item has no tab, and then no indicator is drawn.
        View tab = viewPager == null ? null : getChildAt(viewPager.getCurrentItem());
        if (tab == null || tab.getVisibility() != VISIBLE) return;
        float density = getResources().getDisplayMetrics().density;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        // The bar is 16dp wide and 3dp tall with 2dp corners, centred under the tab and 2dp above
        // the bottom; at density 3 it is 48px by 9px.
        canvas.drawRoundRect(center - 8 * density, getHeight() - 5 * density, center + 8 * density,
                getHeight() - 2 * density, 2 * density, 2 * density, indicatorPaint);
    }
}
