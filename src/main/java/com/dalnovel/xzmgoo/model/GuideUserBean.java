/*
 * One entry in GuideMsgBean's users list. age is a primitive int and reads as 0 when missing,
 * while the string fields read as null.
 */
package com.dalnovel.xzmgoo.model;

/**
 * 搭讪引导里的一位用户
 */
public class GuideUserBean {
    private String accountId;
    private String avatarGif;
    private int age;
    private String distance;
    private String nickName;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public int getAge() {
        return age;
    }

    public String getDistance() {
        return distance;
    }

    public String getNickName() {
        return nickName;
    }
}
