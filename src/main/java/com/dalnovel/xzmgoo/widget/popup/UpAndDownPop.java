/*
 * Builds a two-action popup from the popup_common layout. The layout's own button calls the
 * listener's right(), and the constructor appends a cancel TextView below the layout's children
 * that calls left() and then dismisses. Title, description and button text go straight into the
 * layout's views. right() does not dismiss, so the popup stays open unless the listener closes it.
 */
package com.dalnovel.xzmgoo.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 标题、内容，上下两个按钮：上为右键（setRightButton），下为取消（左键）
 */
public class UpAndDownPop extends BasePopupWindow {

    private LeftOrRightListener listener;

    public UpAndDownPop(Context context) {
        super(context);
        // The listener is read at click time, so setOnLeftOrRightListener may come after
        // construction; with no listener a click does nothing.
        findViewById(R.id.tv_popup_common_btn).setOnClickListener(v -> {
            if (listener != null) listener.right();
        });
        TextView left = new TextView(context);
        left.setText(R.string.cancel);
        left.setGravity(Gravity.CENTER);
        // 44 dp in pixels, e.g. 44 × 3.0 = 132 px at density 3; the int cast drops any fraction.
        left.setMinHeight((int) (44 * context.getResources().getDisplayMetrics().density));
        left.setOnClickListener(v -> {
            if (listener != null) listener.left();
            dismiss();
        });
        ((ViewGroup) getContentView()).addView(left);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_popup_common_title)).setText(title);
    }

    public void setContent(String content) {
        ((TextView) findViewById(R.id.tv_popup_common_desc)).setText(content);
    }

    public void setRightButton(String text) {
        ((TextView) findViewById(R.id.tv_popup_common_btn)).setText(text);
    }

    public void setOnLeftOrRightListener(LeftOrRightListener listener) {
        this.listener = listener;
    }

    public interface LeftOrRightListener {
        void right();

        void left();
    }
}
