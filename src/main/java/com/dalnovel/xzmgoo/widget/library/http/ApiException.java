/*
 * Checked exception that carries an int error code with the message and the original cause.
 */
package com.dalnovel.xzmgoo.widget.library.http;

/**
 * 请求异常：1002 网络错误，1001 数据解析错误，1000 未知错误
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
