/*
 * Opens LoginActivity from the given activity. No extra is passed, so LoginActivity's default
 * sends the user on to the main screen after login.
 */
package com.dalnovel.xzmgoo.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 一键登录（代替运营商一键登录服务）：打开登录页，登录成功后进入首页
 */
public class OnePassUtil {
    private final Activity mActivity;

    public OnePassUtil(Activity activity) {
        mActivity = activity;
    }

    public void onePass() {
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
    }
}
