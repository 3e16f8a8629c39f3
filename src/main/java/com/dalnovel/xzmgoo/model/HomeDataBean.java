/*
 * Wraps the card list together with inFlashChatTime, which is kept as a string. The list is null
 * if the data omits it.
 */
package com.dalnovel.xzmgoo.model;

import java.util.List;

/**
 * 首页推荐卡片列表
 */
public class HomeDataBean {
    private String inFlashChatTime;
    private List<HomeBean> homeDtoList;

    public String getInFlashChatTime() {
        return inFlashChatTime;
    }

    public List<HomeBean> getHomeDtoList() {
        return homeDtoList;
    }
}
