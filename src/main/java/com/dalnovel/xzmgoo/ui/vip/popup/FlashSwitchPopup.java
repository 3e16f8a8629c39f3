/*
 * Builds an informational popup on the common layout whose button only dismisses it.
 */
package com.dalnovel.xzmgoo.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dalnovel.xzmgoo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 闪聊已开启的提示，只提示一次（MyApplication.isShouldShowFlashHintPop）
 */
public class FlashSwitchPopup extends BasePopupWindow {

    public FlashSwitchPopup(Activity activity) {
        super(activity);
        ((TextView) findViewById(R.id.tv_popup_common_title)).setText("闪聊已开启");
        ((TextView) findViewById(R.id.tv_popup_common_desc)).setText("浏览卡片时，会为你推荐正在等待视频聊天的异性");
        TextView btn = findViewById(R.id.tv_popup_common_btn);
        btn.setText("知道了");
        btn.setOnClickListener(v -> dismiss());
        // The flag is cleared when the popup is built, not when it is shown or dismissed, so the
        // hint counts as seen even if it never appears.
        SPUtils.getInstance().put("key_flash_hint_pop", false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common);
    }
}
