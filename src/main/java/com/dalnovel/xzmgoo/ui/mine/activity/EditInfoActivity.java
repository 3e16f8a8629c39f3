/*
 * Shows the edit-profile screen as a single text view, opened through launchEditInfoAct.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 编辑资料
 */
public class EditInfoActivity extends AppCompatActivity {

    public static void launchEditInfoAct(Activity activity) {
        // Starts from the given activity and passes no extras.
        activity.startActivity(new Intent(activity, EditInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("编辑资料");
        setContentView(view);
    }
}
