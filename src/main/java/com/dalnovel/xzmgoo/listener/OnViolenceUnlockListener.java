/*
 * Single-method callback that receives the toUserId the unlock applied to.
 */
package com.dalnovel.xzmgoo.listener;

/**
 * 强行解锁了某个用户
 */
public interface OnViolenceUnlockListener {
    void onHadViolenceUnlock(String toUserId);
}
