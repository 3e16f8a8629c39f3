/*
 * Robolectric tests of the medal wall. openWall signs in, builds MainActivity, taps the medal tab
 * and keeps the activity and server in fields for the test's later steps. The public static
 * helpers read the list's data, lay out a row, run a pull to completion and delete a topic through
 * its detail page, handing the result back the way onActivityResult would. Between steps the tests
 * change the server or send OnPayObserver notices, then check the ids left on the wall.
 */
package com.dalnovel.xzmgoo.ui.medal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.model.DynamicBean;
import com.dalnovel.xzmgoo.ui.dynamic.activity.DynamicDetailActivity;
import com.dalnovel.xzmgoo.ui.dynamic.adapter.DynamicAdapter;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.ui.web.WebViewActivity;
import com.dalnovel.xzmgoo.widget.library.constant.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.ApiServer;
import stub.server.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The medal wall, MainActivity's tab 1, against the stand-in server. Seed: 10001 (13800000001) holds a
 * medal and wrote topics 7 and 3; 10002 wrote 9, 6, 4 and 1; 10004 (13800000004) holds no medal.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalFragmentTest {

    /**
     * Set by openWall, which each test calls before anything else.
     */
    private MainActivity activity;
    private ApiServer server;

    private RecyclerView openWall(String phone, boolean allowLocation) throws Exception {
        server = TestApp.server();
        TestApp.signIn(phone);
        // Granted before the activity is built so the wall loads. Without it the activity asks for
        // permission (see the last test).
        if (allowLocation) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.PERMISSION_LOCATIONS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_main_tab_medal).performClick();
        // Returned right after the tab tap, before its data arrives, so tests wait on
        // topics(list).
        return activity.findViewById(R.id.rlv_fg_dynamic_content);
    }

    public static List<DynamicBean> topics(RecyclerView list) {
        return ((DynamicAdapter) list.getAdapter()).getData();
    }

    public static List<Long> ids(RecyclerView list) {
        List<Long> ids = new ArrayList<>();
        for (DynamicBean bean : topics(list)) ids.add(bean.getTopicId());
        return ids;
    }

    /** The row of the data position, laid out. */
    public static View row(RecyclerView list, int position) {
        // Scrolls first, because the staggered grid has view holders only for laid-out positions.
        list.scrollToPosition(position);
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls up (or down) and waits until the answer has been shown. */
    public static void pull(SmartRefreshLayout refresh, boolean loadMore) {
        List<RefreshState> states = new ArrayList<>();
        // Records every state change, so a finish state that passes quickly is still seen.
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        // Starts a pull only when the layout is idle; a refresh or load already running is waited
        // for instead. assertTrue checks that the call did start one.
        if (refresh.getState() == RefreshState.None) assertTrue(loadMore ? refresh.autoLoadMore() : refresh.autoRefresh());
        // Done once the finish state has been seen and the layout is back to None.
        TestApp.waitFor(() -> states.contains(loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish)
                && refresh.getState() == RefreshState.None);
        // Removes the listener so a later pull starts with a fresh record.
        refresh.setOnMultiListener(null);
    }

    /** Taps the topic, deletes it on the detail page and hands the result back. */
    public static void deleteThroughDetail(Activity host, RecyclerView list, int position) {
        row(list, position).performClick();
        // The row tap starts the detail page for a result, and its intent is caught here.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, started.intent).setup().get();
        assertEquals(topics(list).get(position).getContent(),
                ((TextView) detail.findViewById(R.id.tv_act_dynamic_detail_content)).getText().toString());
        detail.findViewById(R.id.tv_act_dynamic_detail_delete).performClick();
        // Waits until the delete has finished the detail page.
        TestApp.waitFor(detail::isFinishing);
        // The detail page's code and intent go back to the host, and the wall removes the topic
        // from them.
        shadowOf(host).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void wallShowsTopicsWithAGuideFooterAndDeletesFromDetail() throws Exception {
        RecyclerView list = openWall("13800000001", true);
        TestApp.waitFor(() -> topics(list).size() == 6);
        // Six topics, highest id first.
        assertEquals(Arrays.asList(9L, 8L, 7L, 6L, 5L, 4L), ids(list));
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("清晨的西湖，人少景美", ((TextView) row(list, 0).findViewById(R.id.tv_item_dynamic_content)).getText().toString());

        // never paid: the guide footer, its page, and no more topics on load more
        TextView footer = row(list, 6).findViewById(R.id.tv_dynamic_footer_desc);
        assertEquals("开通会员，查看全部动态", footer.getText().toString());
        footer.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/vip"));
        // Load more adds nothing for a never-paid account.
        pull(activity.findViewById(R.id.srl_fg_dynamic_refresh), true);
        assertEquals(6, topics(list).size());
        OnPayObserver.notifyPaySucceed("VIP");
        // A VIP payment notice removes the footer.
        assertEquals(0, ((DynamicAdapter) list.getAdapter()).getFooterLayoutCount());

        // Position 2 is topic 7.
        deleteThroughDetail(activity, list, 2);
        assertEquals(Arrays.asList(9L, 8L, 6L, 5L, 4L), ids(list));
        pull(activity.findViewById(R.id.srl_fg_dynamic_refresh), false);
        // A refresh fills the page of six again, taking 3 after 4.
        assertEquals(Arrays.asList(9L, 8L, 6L, 5L, 4L, 3L), ids(list));
    }

    @Test
    public void pagesAfterTheLastTopicUntilAnEmptyPage() throws Exception {
        RecyclerView list = openWall("13800000001", true);
        // VIP is marked on the server, so load more returns further topics.
        HomeRoutes.markPaid(server, "10001", "VIP");
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_fg_dynamic_refresh);
        TestApp.waitFor(() -> topics(list).size() == 6);
        pull(refresh, true);
        // One load more adds the last three, 3 to 1.
        assertEquals(Arrays.asList(9L, 8L, 7L, 6L, 5L, 4L, 3L, 2L, 1L), ids(list));
        pull(refresh, true);
        assertEquals(9, topics(list).size());
        // A second load adds nothing, and autoLoadMore then refuses to start.
        assertFalse(refresh.autoLoadMore());
        assertEquals(0, ((DynamicAdapter) list.getAdapter()).getFooterLayoutCount());
    }

    @Test
    public void aLikeIsCountedOnceAndRemembered() throws Exception {
        RecyclerView list = openWall("13800000001", true);
        TestApp.waitFor(() -> topics(list).size() == 6);
        ImageView heart = row(list, 0).findViewById(R.id.iv_fg_dynamic_heart);
        heart.performClick();
        TestApp.waitFor(() -> topics(list).get(0).isUserLiked());
        // The row is found again, because it may have been rebound after the like.
        heart = row(list, 0).findViewById(R.id.iv_fg_dynamic_heart);
        heart.performClick();
        // The second tap is followed by a refresh, so the count and icon come from the server: one
        // like, still liked.
        pull(activity.findViewById(R.id.srl_fg_dynamic_refresh), false);
        View top = row(list, 0);
        assertEquals("1", ((TextView) top.findViewById(R.id.tv_item_dynamic_like_num)).getText().toString());
        assertEquals(R.mipmap.ic_dynamic_heart_liked,
                shadowOf(((ImageView) top.findViewById(R.id.iv_fg_dynamic_heart)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aWallLockedForAnAccountWithoutMedalShowsTheSpinningRing() throws Exception {
        RecyclerView list = openWall("13800000004", true);
        TestApp.waitFor(() -> activity.findViewById(R.id.iv_dynamic_lock_looper) != null);
        assertTrue(topics(list).isEmpty());
        // The spinning ring is an animation set on the lock view.
        assertNotNull(activity.findViewById(R.id.iv_dynamic_lock_looper).getAnimation());
        assertEquals("78%", ((TextView) activity.findViewById(R.id.tv_dynamic_lock_init)).getText().toString());
    }

    @Test
    public void aMaskedUsersTopicsLeaveTheWall() throws Exception {
        RecyclerView list = openWall("13800000001", true);
        TestApp.waitFor(() -> topics(list).size() == 6);
        OnPayObserver.notifyMaskedUser("10002");
        // 10002's topics 9, 6 and 4 leave at once, without a refresh, leaving 8, 7 and 5.
        assertEquals(Arrays.asList(8L, 7L, 5L), ids(list));
    }

    @Test
    public void deniedLocationShowsTheOverlayUntilAllowedInSettings() throws Exception {
        RecyclerView list = openWall("13800000001", false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both requested permissions are answered as denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        View overlay = activity.findViewById(R.id.fl_fg_medal_reloc_root);
        TestApp.waitFor(() -> overlay.getVisibility() == View.VISIBLE);

        // While permission is denied, the button opens the app's details settings.
        overlay.findViewById(R.id.tv_reloca_btn).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.PERMISSION_LOCATIONS);
        // Permission is now granted but location is off, so coming back from settings keeps the
        // overlay.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Runs the main-looper tasks due within the next 50 ms before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        overlay.findViewById(R.id.tv_reloca_btn).performClick();
        settings = shadowOf(activity).getNextStartedActivityForResult();
        // With permission granted and location off, the button now opens the location source
        // settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // With location on, returning hides the overlay and the wall loads its six topics.
        assertEquals(View.GONE, overlay.getVisibility());
        TestApp.waitFor(() -> topics(list).size() == 6);
    }
}
