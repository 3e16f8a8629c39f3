/*
 * Shows the user's personal labels joined with a full-width comma in one text view.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovel.xzmgoo.model.UserInfoBean;

/**
 * 我的个性标签（userinfo）
 */
public class MyLabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        // Requires a serializable UserInfoBean under userinfo; labels A and B, for example, show
        // 我的标签：A，B.
        view.setText("我的标签：" + TextUtils.join("，", ((UserInfoBean) getIntent().getSerializableExtra("userinfo")).getPersonalLabel()));
        setContentView(view);
    }
}
