package com.dalnovel.xzmgoo;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.model.LoginBean;
import com.dalnovel.xzmgoo.model.MessageInfoHolder;
import com.dalnovel.xzmgoo.ui.vip.popup.ClubPopupWindowNew;
import com.dalnovel.xzmgoo.widget.library.constant.Constant;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLocationManager;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
    private static MainThread mainThread;

    /**
     * The main thread as one test's Rx answers reach it: answers to an earlier test's requests that come
     * late are dropped, so its screens can't act (show popups, store settings) in a later test.
     */
    private static final class MainThread extends Scheduler {
        private final Scheduler looper = AndroidSchedulers.from(Looper.getMainLooper());
        /**
         * Volatile so the flag set by server() is seen by whichever thread runs the queued task.
         */
        private volatile boolean over;

        @Override
        public Worker createWorker() {
            Worker worker = looper.createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    return worker.schedule(() -> {
                        // The flag is read when the task runs, not when it was queued, so a task
                        // queued before the next server() call is still dropped.
                        if (!over) run.run();
                    }, delay, unit);
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }

    /**
     * The server with its seed data, the app's setting pointed at it, signed out, the app's static state
     * fresh; frames drawn only as the clock runs (waitFor), so running animators (flying hearts, waves)
     * can't keep the looper busy.
     */
    public static ApiServer server() throws IOException {
        ShadowChoreographer.setPaused(true);
        // The previous test's scheduler is retired before the new one is installed, so its queued
        // answers turn into no-ops.
        if (mainThread != null) mainThread.over = true;
        MainThread current = mainThread = new MainThread();
        // Every main-thread Rx call in the app now lands in this test's instance.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> current);
        // The server is started once per JVM; reset() restores its seed data for each test.
        if (server == null) server = new ApiServer().start();
        server.reset();
        // The clear must come before the URL is written, or the URL would be wiped. It also drops
        // any earlier sign-in.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("key_api_base_url", server.url());
        freshStatics();
        return server;
    }

    /**
     * Robolectric gives each test a new Application and main looper but keeps the classes' static state:
     * the pay observers of earlier tests' screens, the showing club popup, the pending notifications,
     * and ButterKnife's click debouncing, which a message dropped with the old looper would re-enable.
     */
    private static void freshStatics() {
        try {
            // Static lists of observers. Left filled, screens from earlier tests would react to
            // this test's notifications.
            for (String targets : new String[]{"payResultTargets", "maskUserTargets"}) {
                ((List<?>) field(OnPayObserver.class, targets).get(null)).clear();
            }
            field(ClubPopupWindowNew.class, "showingPop").set(null, null);
            field(DebouncingOnClickListener.class, "enabled").set(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails every test loudly instead of leaving stale state behind.
            throw new AssertionError(e);
        }
        MessageInfoHolder.getInstance().clear();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField sees only fields declared on that exact class, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Location permission granted and the device's location known (the stand-in server's users are near it). */
    public static ShadowLocationManager locate() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Constant.PERMISSION_LOCATIONS);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Longitude 120.1, latitude 30.2.
        location.setLongitude(120.1);
        location.setLatitude(30.2);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        return locations;
    }

    public static void signIn(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // blockingFirst makes sign-in synchronous, so the login info is saved before the test goes
        // on.
        LoginBean bean = ApiModel.getInstance().login(ApiModel.getRequestBody(params)).blockingFirst().data;
        MyApplication.saveLoginInfo(bean);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each pass advances the looper 50 ms and sleeps 20 ms of
        // real time, so answers from background threads can arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop: a timeout fails here, and a condition already true
        // passes without any looper pass.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
