/*
 * Process-wide holder of the last longitude and latitude; each setter also writes its value to
 * SPUtils as a string.
 */
package com.dalnovel.xzmgoo.widget.library.location;

import com.blankj.utilcode.util.SPUtils;

/**
 * 本次运行中最近一次定位到的经纬度；同时保存下来，供下次启动时 MyApplication.getLongitude()/getLatitude() 使用
 */
public class LBSLocationType {
    private static final LBSLocationType INSTANCE = new LBSLocationType();
    /**
     * Boxed so that null means not yet set. The getters unbox, so call them only when
     * isLocationAvailable() is true.
     */
    private Double longitude;
    private Double latitude;

    public static LBSLocationType getInstance() {
        return INSTANCE;
    }

    public boolean isLocationAvailable() {
        return longitude != null && latitude != null;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        SPUtils.getInstance().put("key_location_longitude", String.valueOf(longitude));
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        SPUtils.getInstance().put("key_location_latitude", String.valueOf(latitude));
    }
}
