package com.baidu.location;

/**
 * Stand-in for Baidu location's listener (the SDK is served by no registry): told the location, or
 * null when none can be had.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
