/*
 * Holds the home header SEM item, where type chooses which display applies and the other fields
 * supply its content. Type is an int, so a value that is never set reads as 0, which lies outside
 * the 1–7 range.
 */
package com.dalnovel.xzmgoo.model;

import java.util.List;

/**
 * 首页头部的SEM信息：type 1-7 各对应一种展示
 */
public class SemBean {
    private int type;
    private String gotoUrl;
    private List<String> images;
    /**
     * The count and the balance are display strings, not numbers.
     */
    private String allNum;
    private String text;
    /**
     * Reads false when never set.
     */
    private boolean checkStrong;
    private String balanceAmount;
    private List<String> superRecMsgs;
    private String imgUrl;

    public int getType() {
        return type;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public List<String> getImages() {
        return images;
    }

    public String getAllNum() {
        return allNum;
    }

    public String getText() {
        return text;
    }

    public boolean isCheckStrong() {
        return checkStrong;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public List<String> getSuperRecMsgs() {
        return superRecMsgs;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
