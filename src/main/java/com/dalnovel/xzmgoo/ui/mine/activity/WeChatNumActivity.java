/*
 * Shows a bare screen whose whole content is one text view built in code, with no layout resource.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 我的微信号
 */
public class WeChatNumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("我的微信号");
        setContentView(view);
    }
}
