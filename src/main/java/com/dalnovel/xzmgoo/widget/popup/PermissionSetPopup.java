/*
 * Popup that explains a denied permission, with a cancel button and a button that opens this app's
 * page in the system settings.
 */
package com.dalnovel.xzmgoo.widget.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 权限被拒绝时说明用途，并可去系统设置里打开
 */
public class PermissionSetPopup extends BasePopupWindow {

    public PermissionSetPopup(Context context) {
        super(context);
        findViewById(R.id.tv_pop_permission_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_pop_permission_set).setOnClickListener(v -> {
            // The settings screen picks this app from the package: uri built from the app's own
            // package name; the popup closes after the launch.
            getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getContext().getPackageName(), null)));
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_permission_set);
    }

    public void setContent(String content) {
        ((TextView) findViewById(R.id.tv_pop_permission_content)).setText(content);
    }
}
