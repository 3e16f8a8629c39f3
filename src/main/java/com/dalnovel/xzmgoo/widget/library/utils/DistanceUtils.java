/*
 * Checks through LocationManagerCompat whether the device's location service is switched on.
 */
package com.dalnovel.xzmgoo.widget.library.utils;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

public class DistanceUtils {

    /**
     * 系统定位服务是否开启
     */
    public static boolean isLocationEnabled(Context context) {
        return LocationManagerCompat.isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }
}
