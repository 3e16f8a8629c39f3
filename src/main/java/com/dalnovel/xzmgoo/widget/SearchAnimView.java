/*
 * Image view that pulses a ring image, growing it from 60% to 120% around its centre every 1.2
 * seconds for as long as it is attached.
 */
package com.dalnovel.xzmgoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalnovel.xzmgoo.R;

/**
 * 寻找卡片中的动画：一圈不断放大的光环
 */
public class SearchAnimView extends AppCompatImageView {

    public SearchAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.ic_search_ring);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animation is made on each attach, so the pulse starts again when the view is
        // attached again.
        ScaleAnimation pulse = new ScaleAnimation(0.6f, 1.2f, 0.6f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(1200);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }
}
