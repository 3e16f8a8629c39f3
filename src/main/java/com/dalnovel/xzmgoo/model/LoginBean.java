/*
 * Session values returned by login. saveLoginInfo copies all four into settings, after which
 * accountId and sessionId become the request headers.
 */
package com.dalnovel.xzmgoo.model;

/**
 * 登录返回的会话信息
 */
public class LoginBean {
    private String accountId;
    private String sessionId;
    private String sex;
    private String avatarGif;

    public String getAccountId() {
        return accountId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatarGif() {
        return avatarGif;
    }
}
