/*
 * Holds the number of views left after a view is recorded, kept as a string.
 */
package com.dalnovel.xzmgoo.model;

/**
 * 标记浏览后剩余的浏览次数
 */
public class OtherViewDtoBean {
    private String leftNum;

    public String getLeftNum() {
        return leftNum;
    }
}
