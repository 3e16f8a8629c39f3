/*
 * Shows a placeholder screen titled 闪聊 using the shared plain-screen layout. BaseCustomActivity
 * calls the content-view and init hooks; the data and listener hooks do nothing.
 */
package com.dalnovel.xzmgoo.ui.chats.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.BaseCustomActivity;

/**
 * 闪聊：与正在等待的异性视频聊天（视频服务不在此处，只是页面）
 */
public class FlashChatActivity extends BaseCustomActivity {

    /**
     * Uses the fragment's context, which is null when the fragment is detached, so call this only
     * while the fragment is attached.
     */
    public static void startFlashChatAct(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), FlashChatActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_plain_screen;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText("闪聊");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
