/*
 * Read-only holder with no setters. Besides the users list it carries one user's own fields
 * (accountId, nickName, avatarGif, sex, distance and more) alongside popup text such as toastMsg,
 * subTitle and btnName.
 */
package com.dalnovel.xzmgoo.model;

import java.util.List;

/**
 * IM自定义通知带来的搭讪引导：users 有三位时为多人搭讪，否则为单人
 */
public class GuideMsgBean {
    /**
     * A primitive int, so it reads as 0 when the data omits it.
     */
    private int actionType;
    /**
     * May be null when absent, so check for null before testing whether it holds three users.
     */
    private List<GuideUserBean> users;
    private String closeFrom;
    private String btnFrom;
    private String toastMsg;
    private String subTitle;
    private String btnName;
    private String accountId;
    private String activeTime;
    private String avatarGif;
    private String nickName;
    private String realPersonAuthStatus;
    private String sex;
    /**
     * A primitive boolean that reads as false when absent, unlike the String status fields, which
     * read as null.
     */
    private boolean goddessFlag;
    private String vipLevel;
    private String distance;
    private String reason;

    public int getActionType() {
        return actionType;
    }

    public List<GuideUserBean> getUsers() {
        return users;
    }

    public String getCloseFrom() {
        return closeFrom;
    }

    public String getBtnFrom() {
        return btnFrom;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public String getSex() {
        return sex;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getDistance() {
        return distance;
    }

    public String getReason() {
        return reason;
    }
}
