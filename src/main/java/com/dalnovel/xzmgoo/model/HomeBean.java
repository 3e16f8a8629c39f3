/*
 * Card data with getters. Only lock has a setter, so a card's lock status can be updated in place
 * while everything else stays as received, and a missing age reads as 0.
 */
package com.dalnovel.xzmgoo.model;

/**
 * 首页推荐的一张用户卡片；lock 为与其聊天的解锁状态
 */
public class HomeBean {
    private String accountId;
    private String nickName;
    private int age;
    private String avatarGif;
    private String score;
    private String lock;
    private String wexinStatus;

    public String getAccountId() {
        return accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAge() {
        return age;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getScore() {
        return score;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public String getWexinStatus() {
        return wexinStatus;
    }
}
