/*
 * A common-layout popup that offers club membership. Its button places a CLUBMEMBER order through
 * BuyVipPopupWindow.pay, which closes the popup on success. A static reference to the last shown
 * instance lets callers check whether one is on screen before showing another.
 */
package com.dalnovel.xzmgoo.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.ActivatePopBean;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * 开通俱乐部会员（解锁附近的人）；同一时间只显示一个
 */
public class ClubPopupWindowNew extends BasePopupWindow {
    /**
     * Set only when an instance is shown and never cleared here, so isShowing decides whether it
     * still counts.
     */
    private static ClubPopupWindowNew showingPop;

    public ClubPopupWindowNew(Activity activity, ActivatePopBean popBean) {
        super(activity);
        ((TextView) findViewById(R.id.tv_popup_common_title)).setText("开通俱乐部会员");
        ((TextView) findViewById(R.id.tv_popup_common_desc)).setText("成为俱乐部会员，解锁附近的人，和心动的人畅聊");
        TextView btn = findViewById(R.id.tv_popup_common_btn);
        btn.setText("立即开通");
        btn.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("payType", "CLUBMEMBER");
            BuyVipPopupWindow.pay(this, params);
        });
    }

    public static boolean isHasClubPopShowing() {
        // A dismissed instance that is still referenced here makes this return false.
        return showingPop != null && showingPop.isShowing();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Recorded after the base call has shown the popup.
        showingPop = this;
    }
}
