/*
 * Reuses the common popup layout to introduce the nearby tab; its one button only dismisses it.
 */
package com.dalnovel.xzmgoo.widget.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 第一次看到附近标签时的介绍
 */
public class NearByPop extends BasePopupWindow {

    public NearByPop(Activity activity) {
        // The common layout exists once super(activity) returns, so the title, description and
        // button can be filled straight away.
        super(activity);
        ((TextView) findViewById(R.id.tv_popup_common_title)).setText("附近的人");
        ((TextView) findViewById(R.id.tv_popup_common_desc)).setText("在“附近”里，可以看到离你最近的人");
        TextView btn = findViewById(R.id.tv_popup_common_btn);
        btn.setText("我知道了");
        btn.setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common);
    }
}
