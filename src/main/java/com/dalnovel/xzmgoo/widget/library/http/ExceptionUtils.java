/*
 * Turns a request failure into an ApiException with a code and a message for the user, and shows
 * server error messages, each optionally as a short toast.
 */
package com.dalnovel.xzmgoo.widget.library.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 请求失败与服务端错误码的处理
 */
public class ExceptionUtils {

    public static ApiException handleException(Throwable e) {
        return handleException(e, true);
    }

    public static ApiException handleException(Throwable e, boolean showToast) {
        ApiException exception;
        // Order matters: network and HTTP status failures become 1002 before parse errors are
        // checked, and anything else, null included, becomes 1000.
        if (e instanceof IOException || e instanceof HttpException) {
            exception = new ApiException(1002, "网络连接失败，请检查网络", e);
        } else if (e instanceof JsonParseException) {
            exception = new ApiException(1001, "数据解析错误", e);
        } else {
            exception = new ApiException(1000, "未知错误", e);
        }
        if (showToast) {
            ToastUtils.showShort(exception.getMessage());
        }
        return exception;
    }

    public static void serviceException(int code, String msg) {
        serviceException(code, msg, true);
    }

    public static void serviceException(int code, String msg, boolean showToast) {
        // Nothing is shown for a null or empty message, even when showToast is true.
        if (showToast && !TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}
