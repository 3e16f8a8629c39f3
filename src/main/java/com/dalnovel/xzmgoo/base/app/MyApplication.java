/*
 * Sets up process-wide services at launch and offers static helpers that read and write the stored
 * sign-in session and app settings through SPUtils. onCreate saves the instance for getContext,
 * initializes the utility library and the NetEase IM client, and registers MessageInfoHolder to
 * receive the client's custom notifications. The session helpers share the key_login_* keys with
 * saveLoginInfo. The mode flags read key_online_audit and key_tuiguang_audit, which this class
 * never writes.
 */
package com.dalnovel.xzmgoo.base.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalnovel.xzmgoo.model.LoginBean;
import com.dalnovel.xzmgoo.model.MessageInfoHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

/**
 * The application: its static helpers read the session that sign-in stored and the app's settings.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate. getContext returns null, and isDebugPattern fails, if called before the
     * application object is created.
     */
    private static MyApplication context;
    /**
     * Starts true in each new process and is cleared by resetLaunchedFlag. Nothing sets it back to
     * true.
     */
    private boolean launchedFlag = true;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        NIMClient.init(this, null, null);
        // The second argument true registers the observer; false would unregister it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(MessageInfoHolder.getInstance(), true);
    }

    public static MyApplication getContext() {
        return context;
    }

    /**
     * 保存登录信息
     */
    public static void saveLoginInfo(LoginBean bean) {
        // The accountId and sessionId stored here are what ApiModel's interceptor sends and what
        // isUserLoggedin checks. sex feeds isUserMale and isUserFemale.
        SPUtils.getInstance().put("key_login_accountId", bean.getAccountId());
        SPUtils.getInstance().put("key_login_sessionId", bean.getSessionId());
        SPUtils.getInstance().put("key_login_sex", bean.getSex());
        SPUtils.getInstance().put("key_login_head", bean.getAvatarGif());
    }

    public static boolean isUserLoggedin() {
        // Needs both session values to be non-empty, so clearing either key makes this false.
        return !TextUtils.isEmpty(getUserAccountId())
                && !TextUtils.isEmpty(SPUtils.getInstance().getString("key_login_sessionId"));
    }

    public static String getUserAccountId() {
        return SPUtils.getInstance().getString("key_login_accountId");
    }

    public static boolean isUserMale() {
        // Exact, case-sensitive match. Any other stored value, or none, makes both isUserMale and
        // isUserFemale return false.
        return TextUtils.equals(SPUtils.getInstance().getString("key_login_sex"), "MALE");
    }

    public static boolean isUserFemale() {
        return TextUtils.equals(SPUtils.getInstance().getString("key_login_sex"), "FEMALE");
    }

    /**
     * 应用商店审核版本
     */
    public static boolean isOnLineAudit() {
        return SPUtils.getInstance().getBoolean("key_online_audit", false);
    }

    public static boolean isOnlineFormal() {
        return !isOnLineAudit();
    }

    /**
     * 上次定位的经纬度（LBSLocationType 定位后保存）
     */
    public static String getLongitude() {
        return SPUtils.getInstance().getString("key_location_longitude");
    }

    public static String getLatitude() {
        return SPUtils.getInstance().getString("key_location_latitude");
    }

    /**
     * 闪聊：男性非VIP用户
     */
    public static boolean isShouldShowFlashChat(boolean isVip) {
        // Example: a male non-VIP user gets true, but the same user gets false once
        // key_online_audit is true.
        return !isVip && isUserMale() && isOnlineFormal();
    }

    /**
     * 闪聊开关提示：俱乐部会员的男性用户只提示一次
     */
    public static boolean isShouldShowFlashHintPop(boolean isClubVip) {
        // key_flash_hint_pop defaults to true, so this stays true for a male club member until
        // false is stored under that key.
        return isClubVip && isUserMale() && SPUtils.getInstance().getBoolean("key_flash_hint_pop", true);
    }

    /**
     * 推广渠道审核版本
     */
    public static boolean getTuiguangAudit() {
        return SPUtils.getInstance().getBoolean("key_tuiguang_audit", false);
    }

    public static boolean isDebugPattern() {
        // Tests the FLAG_DEBUGGABLE bit in the installed app's flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isBackground(Context context) {
        return !AppUtils.isAppForeground();
    }

    /**
     * 本次启动后是否还未弹过首次浮层
     */
    public boolean getLaunchedFlag() {
        return launchedFlag;
    }

    public void resetLaunchedFlag() {
        launchedFlag = false;
    }

    /**
     * 将文字中{}包裹的部分替换为高亮
     */
    public static CharSequence getReplacedSpannableText(String text, ForegroundColorSpan span) {
        // Handles only the first brace pair. For "ab{cd}e", start is 2 and end is 5; the result is
        // "abcde" and the span covers 2 up to 4 exclusive, which is "cd", because dropping '{'
        // shifts the inner text left by one. Text with no '{', or no '}' after it, comes back
        // unchanged and unstyled, and null gives an empty builder.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) return builder;
        int start = text.indexOf('{');
        int end = text.indexOf('}', start + 1);
        if (start < 0 || end < 0) return builder.append(text);
        builder.append(text, 0, start).append(text, start + 1, end).append(text, end + 1, text.length());
        builder.setSpan(span, start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
