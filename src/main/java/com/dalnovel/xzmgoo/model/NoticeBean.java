package com.dalnovel.xzmgoo.model;

/**
 * 首页弹幕通知
 */
public class NoticeBean {
}
