/*
 * Shows a placeholder wallet screen that reuses the plain-screen layout and only sets its title;
 * it loads no data and sets no listeners.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.widget.TextView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.BaseCustomActivity;

/**
 * 我的钱包（extra "tag" 为 "coupon" 时来自首页余额）
 */
public class WalletActivity extends BaseCustomActivity {

    @Override
    public int getContentView() {
        // This layout is shared with other plain screens, so it must keep the title view that
        // initView looks up.
        return R.layout.activity_plain_screen;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText("我的钱包");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
