package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the TitleBar library's com.hjq.bar.TitleBar (no registry serves it): a bar with its
 * title in the middle.
 */
public class TitleBar extends FrameLayout {

    private final TextView mTitleView;

    /**
     * XML attributes such as the title are ignored here, unlike TitleBar.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(17);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(int id) {
        mTitleView.setText(id);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }
}
