package com.dalnovel.xzmgoo.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 勋章与动态（viewAccountId、name）。
 * Placeholder so that issue 4's home pages compile: issue 3 writes the real MyMedalActivity, which replaces this file.
 */
public class MyMedalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("name") + "的动态");
        setContentView(view);
    }
}
