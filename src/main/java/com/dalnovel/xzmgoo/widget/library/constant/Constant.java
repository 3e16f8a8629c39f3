/*
 * Holds the pair of location permissions and builds preference key names that end with the current
 * account id.
 */
package com.dalnovel.xzmgoo.widget.library.constant;

import android.Manifest;

import com.dalnovel.xzmgoo.base.app.MyApplication;

/**
 * 常量
 */
public class Constant {

    public static final String[] PERMISSION_LOCATIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 俱乐部会员状态（"true"/"false"），按账号保存
     */
    public static String getSpClubKey() {
        // The key is built on each call, so after an account switch the same method gives a
        // different key and the earlier account's value is left alone.
        return "key_club_member_" + MyApplication.getUserAccountId();
    }

    /**
     * 会员浮层剩余弹出次数，按账号保存
     */
    public static String getSpVipPopAmountKey() {
        return "key_vip_pop_amount_" + MyApplication.getUserAccountId();
    }

    /**
     * 今天是否还可提示（每天一次），按账号保存
     */
    public static String getSpPerDayKey() {
        return "key_per_day_" + MyApplication.getUserAccountId();
    }
}
