package com.netease.nim.uikit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the NIM IM kit's one-to-one chat screen (NIM's client can't run here, and no registry
 * serves the kit): a plain screen that shows whom the chat was opened for.
 */
public class P2PChatActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_WECHAT_STATUS = "weChatStatus";
    public static final String EXTRA_FROM = "from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("与 " + getIntent().getStringExtra(EXTRA_ACCOUNT) + " 聊天");
        setContentView(view);
    }
}
