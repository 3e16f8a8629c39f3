/*
 * Fills a ViewFlipper with one single-line, end-ellipsized text view per message and starts
 * flipping when there is more than one. Visitor messages are reduced to their text and shown the
 * same way.
 */
package com.dalnovel.xzmgoo.ui.home;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dalnovel.xzmgoo.model.MineBriefBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部的轮播文字
 */
public class FlipperUtils {

    /**
     * 曝光消息：每条一行，多于一条时轮播
     */
    public static void flipExposureData(Activity activity, ViewFlipper flipper, List<String> msgs) {
        // Stopping and clearing first means each call replaces the previous messages instead of
        // adding to them, and a null list leaves the flipper empty.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (msgs == null) return;
        for (String msg : msgs) {
            TextView textView = new TextView(activity);
            textView.setText(msg);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            flipper.addView(textView);
        }
        // A single message stays put, since flipping one child would show nothing new.
        if (msgs.size() > 1) flipper.startFlipping();
    }

    /**
     * 访客消息，同曝光消息轮播
     */
    public static void flipVisitorsData(Activity activity, ViewFlipper flipper, List<MineBriefBean.VisitedMsgsBean> msgs, boolean isMine) {
        List<String> texts = new ArrayList<>();
        for (MineBriefBean.VisitedMsgsBean msg : msgs) texts.add(msg.getMsg());
        flipExposureData(activity, flipper, texts);
    }
}
