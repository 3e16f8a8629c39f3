/*
 * Keeps at most one loading dialog in a static field and dismisses the previous one before a new
 * one is shown.
 */
package com.dalnovel.xzmgoo.widget.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * 全局唯一的加载框
 */
public class DialogLoadingUtil {

    private static Dialog loadingDialog;

    public static void showLoadingDialog(Activity activity) {
        closeLoadingDialog();
        // For a null or finishing activity nothing is shown, and the field stays null because
        // closeLoadingDialog has already cleared it.
        if (activity == null || activity.isFinishing()) return;
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(new ProgressBar(activity));
        loadingDialog.show();
    }

    public static void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
