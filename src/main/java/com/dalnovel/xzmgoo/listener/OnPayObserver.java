/*
 * Keeps two static listener lists, one for payment success and one for masked users, and calls
 * every registered listener in order of registration. Registering an already present listener does
 * nothing. Each notify loops over a copy, so a listener may unregister itself during its callback.
 */
package com.dalnovel.xzmgoo.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果与屏蔽用户的观察者
 */
public class OnPayObserver {

    /**
     * Static, so a listener stays referenced until it unregisters.
     */
    private static final List<OnPayResultListener> payResultTargets = new ArrayList<>();
    private static final List<OnMaskUserListener> maskUserTargets = new ArrayList<>();

    public static void registerPayResultTarget(OnPayResultListener listener) {
        if (!payResultTargets.contains(listener)) payResultTargets.add(listener);
    }

    public static void unRegisterPayResultTarget(OnPayResultListener listener) {
        payResultTargets.remove(listener);
    }

    public static void registerMaskUserTarget(OnMaskUserListener listener) {
        if (!maskUserTargets.contains(listener)) maskUserTargets.add(listener);
    }

    public static void unRegisterMaskUserTarget(OnMaskUserListener listener) {
        maskUserTargets.remove(listener);
    }

    public static void notifyPaySucceed(String payType) {
        // Looping over a copy avoids ConcurrentModificationException when a callback registers or
        // unregisters. A listener added during the loop is first called on the next notify.
        for (OnPayResultListener listener : new ArrayList<>(payResultTargets)) {
            listener.onPaySucceed(payType);
        }
    }

    public static void notifyMaskedUser(String accountId) {
        for (OnMaskUserListener listener : new ArrayList<>(maskUserTargets)) {
            listener.onMaskedUser(accountId);
        }
    }
}
