package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for Baidu location's result (the SDK is served by no registry): one position from
 * Android's LocationManager.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;

    public BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
