/*
 * Full-screen dimmed text overlay built in code; a tap on the text, which fills the window, closes
 * it.
 */
package com.dalnovel.xzmgoo.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

/**
 * 第一次看到卡片时的滑动引导，点击任意处关闭，只显示一次
 */
public class CardGuidePopup extends PopupWindow {

    public CardGuidePopup(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView guide = new TextView(activity);
        guide.setText("左右滑动卡片，遇见心动的人\n点击卡片查看TA的主页");
        guide.setTextColor(Color.WHITE);
        guide.setTextSize(18);
        guide.setGravity(Gravity.CENTER);
        guide.setOnClickListener(v -> dismiss());
        setContentView(guide);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        // The flag is cleared in the constructor, so creating the popup marks the guide as shown
        // whether or not it is ever displayed.
        SPUtils.getInstance().put("key_card_first_guide_show", false);
    }
}
