package com.dalnovel.xzmgoo.model;

/**
 * 俱乐部激活浮层的内容（为空时浮层显示默认内容）
 */
public class ActivatePopBean {
}
