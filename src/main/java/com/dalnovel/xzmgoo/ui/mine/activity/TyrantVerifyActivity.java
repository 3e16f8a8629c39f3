/*
 * Shows the tyrant verification screen as a single text view built in code, with no layout
 * resource.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 幸福暴君认证
 */
public class TyrantVerifyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("幸福暴君认证");
        setContentView(view);
    }
}
