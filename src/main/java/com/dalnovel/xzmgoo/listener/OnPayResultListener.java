package com.dalnovel.xzmgoo.listener;

/**
 * 支付成功：payType 为 VIP、CLUBMEMBER、VISITED 或 COIN
 */
public interface OnPayResultListener {
    /**
     * Called once on each registered listener by OnPayObserver.notifyPaySucceed.
     */
    void onPaySucceed(String payType);
}
