/*
 * Labels which kind of UI surface to create, from system dialogs and toasts to the library popup,
 * with OTHERS as the catch-all.
 */
package com.dalnovel.xzmgoo.ui.window;

public enum WindowType {
    /**
     * 创建系统浮窗DialogFragment
     */
    DIALOG,


    /**
     * 创建一个自定义的Window(BasePopuWindow)
     */
    POUPOWINDOW,


    /**
     * 创建一个系统Toast
     */
    TOAST,

    /**
     * 创建一个Snackbar
     */
    SNACKBAR,

    /**
     * 创建一个widget
     */
    WIDGET,


    /**
     * 创建一个ActIvity
     */
    ACTIVITY,

    /**
     * 其他
     */
    OTHERS
}
