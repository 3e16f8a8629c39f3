/*
 * Plain holder with getters only. Unset strings read as null and an unset time reads as 0.
 */
package com.dalnovel.xzmgoo.model;

/**
 * 看过/被看过列表的一行：对方的 accountId、昵称、头像，看的时间（毫秒）
 */
public class ChatsBean {
    private String accountId;
    private String nickName;
    private String avatarGif;
    private long time;

    public String getAccountId() {
        return accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public long getTime() {
        return time;
    }
}
