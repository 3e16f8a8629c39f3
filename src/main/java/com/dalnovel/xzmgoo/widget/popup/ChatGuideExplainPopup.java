/*
 * Transparent full-screen popup that places a text bubble at a given window position and is
 * dismissed by a tap anywhere. A static count rises when it is shown with showAtLocation and falls
 * when it is dismissed.
 */
package com.dalnovel.xzmgoo.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 聊天按钮的说明气泡，显示在按钮（location 为其窗口坐标）上方，点击任意处关闭
 */
public class ChatGuideExplainPopup extends PopupWindow {
    /**
     * Raised in showAtLocation and lowered by the dismiss listener.
     */
    public static int ShowingCount;

    public ChatGuideExplainPopup(Activity activity, int[] location) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout root = new FrameLayout(activity);
        TextView bubble = new TextView(activity);
        bubble.setText("点这里，直接和TA聊天");
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(Color.parseColor("#EF4C49"));
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = location[0];
        // The bubble sits six paddings, 48dp, above location[1] and is clamped at the top. At
        // density 3 the padding is 24px, so a y of 800 gives a top margin of 656.
        params.topMargin = Math.max(location[1] - 6 * padding, 0);
        root.addView(bubble, params);
        root.setOnClickListener(v -> dismiss());
        setContentView(root);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> ShowingCount--);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        ShowingCount++;
    }
}
