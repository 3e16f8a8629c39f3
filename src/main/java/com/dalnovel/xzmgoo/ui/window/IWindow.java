/*
 * Common contract for windows that can be shown over an Activity, checked and dismissed.
 */
package com.dalnovel.xzmgoo.ui.window;

import android.app.Activity;

public interface IWindow {

    void show(Activity activity);

    boolean isShowing();

    void basepopDismiss();

    void setOnWindowDismissListener(OnWindowDismissListener listener);

}
