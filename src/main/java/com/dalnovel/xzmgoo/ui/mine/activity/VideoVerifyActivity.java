/*
 * Shows the real-person verification screen as a single text view built in code.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 真人认证
 */
public class VideoVerifyActivity extends AppCompatActivity {

    /**
     * Intent extra key for passing a verification status to this screen.
     */
    public static final String TAG = "VideoVerifyActivity_status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("真人认证");
        setContentView(view);
    }
}
