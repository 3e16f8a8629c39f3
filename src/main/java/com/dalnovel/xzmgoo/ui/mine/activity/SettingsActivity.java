/*
 * Shows the settings screen as a single text view built in code, with no layout resource.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 设置
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("设置");
        setContentView(view);
    }
}
