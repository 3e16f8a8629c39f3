/*
 * Topic item that is Serializable so it can travel in an Intent or Bundle. Only likeNum and
 * userLiked have setters, so a like can be reflected on the item in memory while the other fields
 * stay as received.
 */
package com.dalnovel.xzmgoo.model;

import java.io.Serializable;

/**
 * 动态（话题）
 */
public class DynamicBean implements Serializable {
    private long topicId;
    private String accountId;
    private String nickName;
    private String content;
    private int likeNum;
    private boolean userLiked;

    public long getTopicId() {
        return topicId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isUserLiked() {
        return userLiked;
    }

    public void setUserLiked(boolean userLiked) {
        this.userLiked = userLiked;
    }
}
