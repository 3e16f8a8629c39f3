/*
 * Read-only holder whose single status string stays null until a value is filled in.
 */
package com.dalnovel.xzmgoo.model;

/**
 * 与某用户聊天的解锁状态
 */
public class CheckLockResBean {
    private String lockStatus;

    public String getLockStatus() {
        return lockStatus;
    }
}
