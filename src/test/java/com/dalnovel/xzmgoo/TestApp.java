package com.dalnovel.xzmgoo;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.model.LoginBean;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stub.server.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for a test, the app pointed at it, sign-in through the app's own ApiModel,
 * and waiting for the main thread.
 */
public final class TestApp {
    private static ApiServer server;

    /** The server with its seed data, the app's setting pointed at it, signed out. */
    public static ApiServer server() throws IOException {
        if (server == null) server = new ApiServer().start();
        server.reset();
        SPUtils.getInstance().put("key_api_base_url", server.url());
        return server;
    }

    public static void signIn(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        LoginBean bean = ApiModel.getInstance().login(ApiModel.getRequestBody(params)).blockingFirst().data;
        MyApplication.saveLoginInfo(bean);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
