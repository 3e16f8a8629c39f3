package com.dalnovel.xzmgoo.base.app;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalnovel.xzmgoo.model.LoginBean;

/**
 * The application: its static helpers read the session that sign-in stored and the app's settings.
 */
public class MyApplication extends Application {

    private static MyApplication context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
    }

    public static MyApplication getContext() {
        return context;
    }

    /**
     * 保存登录信息
     */
    public static void saveLoginInfo(LoginBean bean) {
        SPUtils.getInstance().put("key_login_accountId", bean.getAccountId());
        SPUtils.getInstance().put("key_login_sessionId", bean.getSessionId());
        SPUtils.getInstance().put("key_login_sex", bean.getSex());
        SPUtils.getInstance().put("key_login_head", bean.getAvatarGif());
    }

    public static boolean isUserLoggedin() {
        return !TextUtils.isEmpty(getUserAccountId())
                && !TextUtils.isEmpty(SPUtils.getInstance().getString("key_login_sessionId"));
    }

    public static String getUserAccountId() {
        return SPUtils.getInstance().getString("key_login_accountId");
    }

    public static boolean isUserMale() {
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
     * 将文字中{}包裹的部分替换为高亮
     */
    public static CharSequence getReplacedSpannableText(String text, ForegroundColorSpan span) {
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
