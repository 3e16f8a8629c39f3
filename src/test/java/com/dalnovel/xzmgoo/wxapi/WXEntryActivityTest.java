/*
 * Checks that creating WXEntryActivity registers one application receiver for WeChat's refresh
 * action and finishes the screen, and that destroying it removes the receiver.
 */
package com.dalnovel.xzmgoo.wxapi;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void registersForWeChatStartWhileAlive() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class).create();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // The receiver outlives finish() and goes only at destroy, so the count drops to zero just
        // after controller.destroy().
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());
    }
}
