/*
 * Callback run when an IWindow is dismissed, relayed from the underlying window's dismiss event.
 */
package com.dalnovel.xzmgoo.ui.window;

public interface OnWindowDismissListener {

    void onDismiss();

}
