/*
 * Shows the received-gifts screen, titled for another user or for oneself.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 收到的礼物；带 UserGiftActivity.other.account.id 时是该用户的礼物
 */
public class UserGiftActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        // Only the presence of the extra matters, not its value.
        view.setText(getIntent().hasExtra("UserGiftActivity.other.account.id") ? "TA收到的礼物" : "我收到的礼物");
        setContentView(view);
    }
}
