/*
 * Draws two fading concentric rings whose size and alpha follow a repeating ValueAnimator; each
 * update only invalidates, and onDraw reads the animator's current fraction.
 */
package com.dalnovel.xzmgoo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹：start() 后两圈波纹由内向外扩散并淡出，stop() 后静止
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#EF4C49"));
    }

    public void start() {
        // Cancelling any earlier animator first leaves only one driving redraws.
        stop();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> invalidate());
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Once stopped, the rings are drawn at fraction 0, one at 60% size and one halfway out.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float fraction = animator == null ? 0 : animator.getAnimatedFraction();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < 2; i++) {
            // The second ring runs half a cycle ahead. At fraction 0.25 the rings are at progress
            // 0.25 and 0.75, with alpha 90 and 30 and radius 0.7 and 0.9 of half the shorter side.
            float progress = (fraction + i * 0.5f) % 1;
            paint.setAlpha((int) (120 * (1 - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (0.6f + 0.4f * progress), paint);
        }
    }
}
