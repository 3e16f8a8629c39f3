/*
 * One page of the viewed-people list, holding ChatsBean rows; the list may be null.
 */
package com.dalnovel.xzmgoo.model;

import java.util.List;

/**
 * 看过/被看过列表的一页
 */
public class SeeMeChatsBean {
    private List<ChatsBean> list;

    public List<ChatsBean> getList() {
        return list;
    }
}
