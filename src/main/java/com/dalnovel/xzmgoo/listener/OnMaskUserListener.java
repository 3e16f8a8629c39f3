/*
 * Single-method callback that OnPayObserver.notifyMaskedUser calls with the masked user's
 * accountId.
 */
package com.dalnovel.xzmgoo.listener;

/**
 * 屏蔽了某个用户
 */
public interface OnMaskUserListener {
    void onMaskedUser(String accountId);
}
