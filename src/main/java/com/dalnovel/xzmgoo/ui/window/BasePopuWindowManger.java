/*
 * Adapts the library popup base class to IWindow: show goes to showPopupWindow, basepopDismiss
 * goes to dismiss, and the library's dismiss callback is forwarded to an OnWindowDismissListener.
 * isShowing is inherited from the base class.
 */
package com.dalnovel.xzmgoo.ui.window;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

public class BasePopuWindowManger extends BasePopupWindow implements IWindow{

    public BasePopuWindowManger(Context context) {
        super(context);
    }

    @Override
    public void show(Activity activity) {
        super.showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        return null;
    }

    @Override
    public void basepopDismiss() {
        super.dismiss();
    }

    @Override
    public void setOnWindowDismissListener(final OnWindowDismissListener listener) {
       // Wraps the given listener in the library's own dismiss callback and calls it from there.
       setOnDismissListener(new OnDismissListener() {
           @Override
           public void onDismiss() {
                listener.onDismiss();
           }
       });
    }
}
