/*
 * Shows the voice-signature screen, titled by whether a recording address was passed in.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 语音签名：TAG 为已录的语音地址
 */
public class VoiceRecordActivity extends AppCompatActivity {

    public static final String TAG = "VoiceRecordActivity_sound";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        // A missing extra counts as not yet recorded.
        view.setText(getIntent().getStringExtra(TAG) == null ? "录制语音签名" : "我的语音签名");
        setContentView(view);
    }
}
