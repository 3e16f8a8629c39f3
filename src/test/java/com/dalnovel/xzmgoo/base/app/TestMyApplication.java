package com.dalnovel.xzmgoo.base.app;

import android.content.ComponentName;

import com.netease.nimlib.service.NimService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' Application (robolectric.properties names it).
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        // A device hands a bound service's connection its component name; Robolectric passes null unless one is set.
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, NimService.class), null);
        // Must come before super.onCreate() so the name is already set when startup code binds the
        // service.
        super.onCreate();
    }
}
