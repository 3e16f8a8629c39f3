package com.dalnovel.xzmgoo.model;

/**
 * 编辑资料页的资料详情
 */
public class EditDetailBean {
}
