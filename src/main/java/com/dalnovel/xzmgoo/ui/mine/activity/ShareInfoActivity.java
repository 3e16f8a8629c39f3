/*
 * Shows the share-with-friends screen by setting the title of a shared plain layout.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.widget.TextView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.BaseCustomActivity;

/**
 * 分享给好友（extra "type"）
 */
public class ShareInfoActivity extends BaseCustomActivity {

    @Override
    public int getContentView() {
        // Uses the shared plain-screen layout, whose title view initView fills.
        return R.layout.activity_plain_screen;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText("分享给好友");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
