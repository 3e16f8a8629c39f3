/*
 * Builds a real-person verification prompt on the common layout. The button starts the video
 * verification screen from a fragment with request code 106, so the result comes back to that
 * fragment. setVideoAuthBean chooses the description.
 */
package com.dalnovel.xzmgoo.ui.vip.popup;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.ui.mine.activity.VideoVerifyActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 真人认证提示：未认证时邀请去认证，或认证未通过时重新提交
 */
public class RealVerifyPopupWindow extends BasePopupWindow {
    /**
     * Must be set through setmFragment before the button is tapped, because the click handler
     * reads it at that moment.
     */
    private Fragment mFragment;

    public RealVerifyPopupWindow(Activity activity) {
        super(activity);
        ((TextView) findViewById(R.id.tv_popup_common_title)).setText("真人认证");
        ((TextView) findViewById(R.id.tv_popup_common_btn)).setText("去认证");
        // Started through the fragment rather than the activity, so onActivityResult is delivered
        // to the fragment.
        findViewById(R.id.tv_popup_common_btn).setOnClickListener(v ->
                mFragment.startActivityForResult(new Intent(activity, VideoVerifyActivity.class), 106));
    }

    /**
     * @param failReason  认证未通过的原因，可为空
     * @param notVerified 尚未认证（状态为 NONE）
     */
    public void setVideoAuthBean(String failReason, boolean notVerified) {
        TextView desc = findViewById(R.id.tv_popup_common_desc);
        // notVerified takes priority over any failReason.
        if (notVerified) {
            desc.setText("你还未进行真人认证，完成认证后将获得更多推荐");
        } else {
            // Example: with notVerified false, an empty reason shows the generic retry text, and a
            // non-empty reason is shown as it is.
            desc.setText(TextUtils.isEmpty(failReason) ? "你的真人认证未通过，请重新认证" : failReason);
        }
    }

    public void setmFragment(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common);
    }
}
