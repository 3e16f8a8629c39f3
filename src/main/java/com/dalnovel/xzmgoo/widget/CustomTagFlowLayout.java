/*
 * Lays out children in rows from left to right and wraps when the next child, with its margins,
 * would pass the inner width. onMeasure walks the children to add up the row heights for its own
 * height. onLayout repeats the same walk to place them, so the two loops must keep the same wrap
 * rule. Children come from OtherPersonLabelAdapterTwo through setAdapter, and both passes cast
 * their layout params to MarginLayoutParams.
 */
package com.dalnovel.xzmgoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovel.xzmgoo.ui.mine.adapter.OtherPersonLabelAdapterTwo;

/**
 * 标签流式布局：标签从左到右排列，一行放不下就换行
 */
public class CustomTagFlowLayout extends ViewGroup {

    public CustomTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(OtherPersonLabelAdapterTwo adapter) {
        // Replaces rather than appends, so a new adapter clears the old labels.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for the rows inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Passing 0 as the used space measures each child against the full width spec.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int height = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // The x > 0 test keeps a child that is wider than the row on its own line instead of
            // leaving an empty row. Example: with maxWidth 300 and widths 120, 120 and 100, the
            // third child would end at 340, so it starts a new row and y grows by the first row's
            // height.
            if (x > 0 && x + width > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        // Width takes the spec size in every mode. Height is the rows plus the vertical padding,
        // limited by the spec through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in the view's own coordinates; rows start at the left padding.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            // Same wrap rule as in onMeasure, shifted by the left padding, so x > getPaddingLeft()
            // plays the part of x > 0.
            if (x > getPaddingLeft() && x + width > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins are added inside the child's slot, so the child's bounds exclude them.
            child.layout(x + params.leftMargin, y + params.topMargin,
                    x + params.leftMargin + child.getMeasuredWidth(), y + params.topMargin + child.getMeasuredHeight());
            x += width;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives children inflated from XML MarginLayoutParams that carry their margins, which the
        // casts in both passes need.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without layout params: it wraps its content with zero
        // margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Accepts only MarginLayoutParams, the type both passes cast to.
        return p instanceof MarginLayoutParams;
    }
}
