/*
 * Generic reply envelope holding a status code, a message and a payload of type T.
 */
package com.dalnovel.xzmgoo.widget.library.http;

/**
 * 接口返回：code 100 为成功
 */
public class ResultResponse<T> {
    public int code;
    public String msg;
    public T data;
}
