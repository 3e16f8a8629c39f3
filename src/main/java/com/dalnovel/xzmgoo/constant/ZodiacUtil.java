/*
 * Enlarges a view's touch area by installing a TouchDelegate on its parent.
 */
package com.dalnovel.xzmgoo.constant;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 界面小工具
 */
public class ZodiacUtil {

    /**
     * 把 view 的点击区域向四周各扩大 dp
     */
    public static void setTouchDelegate(View view, int dp) {
        // The parent must be a View, and it holds a single TouchDelegate, so a later call for a
        // sibling replaces this one. post waits until after layout, when getHitRect has real
        // bounds. Example: dp 10 at density 2 grows each side by 20 px.
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            int px = SizeUtils.dp2px(dp);
            rect.inset(-px, -px);
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}
