/*
 * A BasePopupWindow whose whole content is one TextView built in code with the text 举报; it
 * inflates no layout and sets no click handling of its own.
 */
package com.dalnovel.xzmgoo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * 主页右上角的举报菜单
 */
public class ReportDropPop extends BasePopupWindow {

    public ReportDropPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        TextView report = new TextView(getContext());
        report.setText("举报");
        return report;
    }
}
