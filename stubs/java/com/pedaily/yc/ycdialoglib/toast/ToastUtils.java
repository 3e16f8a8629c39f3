package com.pedaily.yc.ycdialoglib.toast;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Stand-in for the YC dialog library's toast (no registry serves it): a plain short Android toast. */
public class ToastUtils {

    public static void showRoundRectToast(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
