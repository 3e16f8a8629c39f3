/*
 * Keeps one notification per target page, so a later one for the same page replaces the earlier
 * one, and remembers the page of the latest. onEvent forwards to the listener at once when one is
 * set. showNotifyPop shows the latest when a screen asks, and clear drops everything. Being a
 * single shared instance, this state lasts until clear is called.
 */
package com.dalnovel.xzmgoo.model;

import android.app.Activity;
import android.text.TextUtils;

import com.dalnovel.xzmgoo.ui.web.ActivitySkipUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.HashMap;

/**
 * 暂存IM服务端的自定义通知，直到要显示它的页面（内容里的 targetPage）把它弹出来。
 * 它是注册给 IM 客户端 MsgServiceObserve.observeCustomNotification 的观察者。
 */
public class MessageInfoHolder implements Observer<CustomNotification> {
    private static final MessageInfoHolder INSTANCE = new MessageInfoHolder();
    private final HashMap<String, CustomNotification> notifications = new HashMap<>();
    private String targetPage;
    private ShowPopListener showPopListener;

    public static MessageInfoHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public void onEvent(CustomNotification notification) {
        // Parses the content as a JSON object. A notification without a non-empty targetPage is
        // dropped and never stored.
        JsonElement page = new Gson().fromJson(notification.getContent(), JsonObject.class).get("targetPage");
        if (page == null || TextUtils.isEmpty(page.getAsString())) return;
        targetPage = page.getAsString();
        // Example: notifications for pages A then B leave both in the map with targetPage B. A
        // second A replaces the first and makes A current again.
        notifications.put(targetPage, notification);
        if (showPopListener != null) {
            showPopListener.showPop(notifications, targetPage);
        }
    }

    /**
     * 弹出暂存的通知
     */
    public void showNotifyPop(Activity activity) {
        // Does nothing before the first stored notification or after clear.
        if (!TextUtils.isEmpty(targetPage)) {
            ActivitySkipUtils.showNotifyPop(activity, notifications, targetPage);
        }
    }

    /**
     * Holds only one listener, so setting another replaces it, and null stops the immediate
     * forwarding.
     */
    public void setShowPopListener(ShowPopListener listener) {
        showPopListener = listener;
    }

    public void clear() {
        notifications.clear();
        targetPage = null;
    }

    public interface ShowPopListener {
        void showPop(HashMap<String, CustomNotification> notifications, String targetPage);
    }
}
