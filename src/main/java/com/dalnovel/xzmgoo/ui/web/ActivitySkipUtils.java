/*
 * Static helpers used around navigation: an action log line, a check of the top activity's class
 * name, and a guide popup shown from notifications queued per page, at most one at a time. A URL
 * opener sends links starting with http to the in-app browser and other schemes to the system.
 */
package com.dalnovel.xzmgoo.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.model.GuideMsgBean;
import com.dalnovel.xzmgoo.widget.popup.ChatGuideDPopup;
import com.dalnovel.xzmgoo.widget.popup.ChatGuideEPopup;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * 页面跳转、链接解析、通知弹窗与行为上报
 */
public class ActivitySkipUtils {

    /**
     * The last guide popup shown, kept so that a new notification is skipped while it is still on
     * screen.
     */
    private static BasePopupWindow notifyPop;

    /**
     * 行为上报（统计服务不在此处，只记日志）
     */
    public static void actionReportTwo(String page, String action, String target, String extra) {
        // Null arguments are printed as the text null.
        Log.d("ActionReport", page + " " + action + " " + target + " " + extra);
    }

    /**
     * 当前在最上层的页面是否为 activityName
     */
    public static boolean isTaskTop(Context context, String activityName) {
        Activity top = ActivityUtils.getTopActivity();
        // Compares simple class names, so callers pass a name like "WalletActivity", not a fully
        // qualified one.
        return top != null && TextUtils.equals(top.getClass().getSimpleName(), activityName);
    }

    /**
     * 显示发往 targetPage 的通知：三位用户的搭讪引导为 ChatGuideDPopup，单人的为 ChatGuideEPopup；已有通知弹窗显示时不再弹出
     */
    public static void showNotifyPop(Activity activity, HashMap<String, CustomNotification> notifications, String targetPage) {
        CustomNotification notification = notifications.get(targetPage);
        // Nothing is shown when no notification is queued for this page or the previous popup is
        // still showing. The notification is never removed from the map here.
        if (notification == null || (notifyPop != null && notifyPop.isShowing())) return;
        GuideMsgBean guideMsg = new Gson().fromJson(notification.getContent(), GuideMsgBean.class);
        // Example: a list of 2 users, or no user list at all, falls through to ChatGuideEPopup.
        if (guideMsg.getUsers() != null && guideMsg.getUsers().size() >= 3) {
            notifyPop = new ChatGuideDPopup(activity, guideMsg);
        } else {
            notifyPop = new ChatGuideEPopup(activity, guideMsg);
        }
        notifyPop.showPopupWindow();
    }

    /**
     * 打开服务端下发的链接；needLogin 时未登录不打开。返回是否已打开
     */
    public static boolean onInterceptUrl(Activity activity, String url, boolean needLogin) {
        if (TextUtils.isEmpty(url) || (needLogin && !MyApplication.isUserLoggedin())) {
            return false;
        }
        // Any URL starting with http, including https, opens in WebViewActivity. Other schemes go
        // to an ACTION_VIEW intent, which throws ActivityNotFoundException when no app handles it.
        if (url.startsWith("http")) {
            WebViewActivity.launch(activity, url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return true;
    }
}
