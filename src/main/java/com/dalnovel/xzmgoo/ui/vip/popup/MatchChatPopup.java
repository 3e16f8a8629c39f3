/*
 * Builds a common-layout popup whose single button depends on VIP status: VIP users open the flash
 * chat screen, and others get a VIP purchase popup.
 */
package com.dalnovel.xzmgoo.ui.vip.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.ui.chats.activity.FlashChatActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 视频速配：VIP 直接开始匹配，非VIP先开通VIP
 */
public class MatchChatPopup extends BasePopupWindow {

    public MatchChatPopup(Activity activity, boolean isVip) {
        super(activity);
        ((TextView) findViewById(R.id.tv_popup_common_title)).setText("视频速配");
        ((TextView) findViewById(R.id.tv_popup_common_desc)).setText("和正在等待的异性视频聊天，一秒遇见心动");
        TextView btn = findViewById(R.id.tv_popup_common_btn);
        btn.setText(isVip ? "开始速配" : "开通VIP速配");
        btn.setOnClickListener(v -> {
            // Dismissed first, so this popup is gone before the next screen or popup opens.
            dismiss();
            if (isVip) {
                activity.startActivity(new Intent(activity, FlashChatActivity.class));
            } else {
                // The use type and source are fixed entries of string-array resources, so these
                // indices must stay in step with the arrays. No show call is needed, because
                // BuyVipPopupWindow shows itself when it is built.
                new BuyVipPopupWindow(activity, activity.getResources().getStringArray(R.array.CoinUseType)[4],
                        activity.getResources().getStringArray(R.array.VipForm)[13]);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common);
    }
}
