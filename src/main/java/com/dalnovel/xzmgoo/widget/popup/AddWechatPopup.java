/*
 * Fills the shared common popup layout with a prompt to add a WeChat id. Its button opens
 * WeChatNumActivity through the given fragment and then dismisses the popup.
 */
package com.dalnovel.xzmgoo.widget.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.ui.mine.activity.WeChatNumActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提示填写微信号，去填写时打开我的微信号
 */
public class AddWechatPopup extends BasePopupWindow {

    public AddWechatPopup(Activity activity, Fragment fragment) {
        // The content view comes from onCreateContentView during this super call, which is why
        // findViewById works on the lines that follow.
        super(activity);
        ((TextView) findViewById(R.id.tv_popup_common_title)).setText("添加微信号");
        ((TextView) findViewById(R.id.tv_popup_common_desc)).setText("填写微信号，让喜欢你的人找到你");
        TextView btn = findViewById(R.id.tv_popup_common_btn);
        btn.setText("去填写");
        btn.setOnClickListener(v -> {
            fragment.startActivity(new Intent(activity, WeChatNumActivity.class));
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common);
    }
}
