/*
 * Robolectric tests that sign an account in, build MainActivity and inspect the home fragment's
 * view, while an ApiServer from TestApp.server() answers the app's requests. Each test puts server
 * data or SPUtils flags first and starts the activity after, because the pages and tabs follow
 * those flags at start. Between steps, server data is changed by writing into server.db, then
 * OnPayObserver.notifyPaySucceed or a new start makes the home tab read it again.
 * NearByFragmentTest also uses the static start helper.
 */
package com.dalnovel.xzmgoo.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.ui.home.fragment.MainFragment;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.ShareInfoActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.WalletActivity;
import com.dalnovel.xzmgoo.ui.web.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.ApiServer;
import stub.server.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's frame (MainFragment): its pages and tabs by the stored flags and the user's sex, the
 * header from the server's SEM info and its taps, club membership.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /** MainActivity for the account, laid out, on the home tab. */
    public static MainActivity start(String phone) {
        // The account is signed in before the activity is built. setup() takes the activity
        // through create, start and resume until it is visible.
        TestApp.signIn(phone);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once the decor view has no pending layout request, so the views the caller
        // finds are measured, placed and clickable.
        TestApp.waitFor(() -> !activity.getWindow().getDecorView().isLayoutRequested());
        return activity;
    }

    public static View home(MainActivity activity) {
        // The home fragment is taken as the first fragment of the support fragment manager, and
        // its view is what the tests search.
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String popupTitle() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that is absent, dismissed or has no title view gives null, so a test can assert
        // that no popup shows.
        View title = popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.tv_popup_common_title);
        return title == null ? null : ((TextView) title).getText().toString();
    }

    @Test
    public void headerShowsTheLikesWithFlyingHeartsAndOpensTheMessagesTab() throws Exception {
        TestApp.server();
        MainActivity activity = start("13800000001");
        View header = home(activity).findViewById(R.id.ctl_fg_home_sem_container);
        // The header stays hidden until the server's SEM answer for the signed-in account arrives.
        // Its text and count then come from the seed.
        TestApp.waitFor(() -> header.getVisibility() == View.VISIBLE);
        assertEquals("有3位女生赞了你", text(header, R.id.tv_fg_home_sem_text));
        assertEquals("3", text(header, R.id.tv_fg_sem_img_count));
        // The flying hearts show up as children added to the header after it appears, so the child
        // count is read once and the test waits for it to grow.
        int still = ((ViewGroup) header).getChildCount();
        TestApp.waitFor(() -> ((ViewGroup) header).getChildCount() > still);
        header.performClick();
        // The tap moves MainActivity to position 2, the messages tab; MainActivityTest checks the
        // tab order home, medal, messages, mine as 0 to 3.
        assertEquals(2, activity.getCurrentFragmentPosition());
    }

    @Test
    public void oneHeaderBlockPerSemTypeAndItsTap() throws Exception {
        ApiServer server = TestApp.server();
        MainActivity activity = start("13800000001");
        View home = home(activity);
        int[] blocks = {R.id.ctl_fg_home_sem_container, R.id.ctl_fg_home_balance_container, R.id.ct_fg_home_exposure,
                R.id.ctl_fg_home_share, R.id.iv_fg_home_sem_activity};
        // Indexed directly by SEM type, with slot 0 unused. For example, type 4 gives
        // blockOfType[4] = 2, which is blocks[2], the exposure block. Types 1 and 3 share the SEM
        // container, and types 2 and 5 share the balance block.
        int[] blockOfType = {0, 0, 1, 0, 2, 1, 3, 4};
        for (int type : new int[]{2, 3, 4, 5, 6, 7, 1}) {
            // One object carries the fields of every type, so whichever block a type picks finds
            // its data. JsonParser reads leniently, so the unquoted keys and single quotes parse.
            JsonObject sem = new JsonParser().parse("{type:" + type + ",text:'分享给{好友}',allNum:'120',images:[''],"
                    + "balanceAmount:'8.5',superRecMsgs:['小雨 曝光了你','安琪 曝光了你'],imgUrl:'',"
                    + "gotoUrl:'" + server.url() + "h5/act'}").getAsJsonObject();
            // Overwrites account 10001's SEM entry, replacing the previous type's.
            server.db.getAsJsonObject("sem").add("10001", sem);
            // The home tab's next header fetch is what the wait below depends on.
            OnPayObserver.notifyPaySucceed("COIN");
            View block = home.findViewById(blocks[blockOfType[type]]);
            TestApp.waitFor(() -> block.getVisibility() == View.VISIBLE);
            for (int other : blocks) {
                // Each block must be visible exactly when it is the type's own block, so a block
                // still showing from the previous type fails here.
                assertEquals(other == blocks[blockOfType[type]], home.findViewById(other).getVisibility() == View.VISIBLE);
            }
            block.performClick();
            // Null when the tap started nothing. Only the branches for types 2, 5, 6 and 7 read
            // it.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (type == 1 || type == 3) {
                // allNum is 120 and shows capped as 99+.
                if (type == 1) assertEquals("99+", text(home, R.id.tv_fg_sem_img_count));
                assertEquals(type == 1 ? View.VISIBLE : View.INVISIBLE, home.findViewById(R.id.civ_fg_sem_img).getVisibility());
                // A type 1 tap opens the messages tab at 2, while type 3 stays on home at 0. The
                // home tab is tapped after both so the next type starts from home.
                assertEquals(type == 1 ? 2 : 0, activity.getCurrentFragmentPosition());
                activity.findViewById(R.id.tv_main_tab_home).performClick();
            } else if (type == 2 || type == 5) {
                assertEquals("余额 8.5 元", text(home, R.id.tv_home_balance_desc));
                assertEquals(WalletActivity.class.getName(), started.getComponent().getClassName());
                assertEquals("coupon", started.getStringExtra("tag"));
            } else if (type == 4) {
                // The flipper gets one child per entry of superRecMsgs, which holds two.
                assertEquals(2, ((ViewGroup) home.findViewById(R.id.flipper_fg_home_exposure)).getChildCount());
            } else if (type == 6) {
                assertEquals("分享给{好友}", text(home, R.id.tv_fg_home_sem_share));
                assertEquals(ShareInfoActivity.class.getName(), started.getComponent().getClassName());
            } else {
                // Only type 7 reaches here. Its tap opens the web page with gotoUrl as the url
                // extra.
                assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(server.url() + "h5/act", started.getStringExtra("url"));
            }
        }
    }

    @Test
    public void pagesAndTabsFollowTheSexAndTheStoredFlags() throws Exception {
        // Account 10001 is made a club member first, so the club popup a non-member gets (see the
        // last test) cannot become the latest popup that popupTitle reads.
        HomeRoutes.markPaid(TestApp.server(), "10001", "CLUBMEMBER");
        // male with nearby and its focus: both tabs on the nearby page, and the first-time nearby popup once
        SPUtils.getInstance().put("key_is_show_nearby", true);
        SPUtils.getInstance().put("key_nearby_focus", true);
        View home = home(start("13800000001"));
        assertTabs(home, "推荐", "附近");
        // Page 1 is the nearby page, and the focus flag makes it current.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_fg_main_content)).getCurrentItem());
        assertEquals("附近的人", popupTitle());
        // Dismissed so that the check after the next start sees only what that start shows.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        start("13800000001");
        // A second start of the same account shows no nearby popup, because its first showing was
        // recorded in key_system_first_Show_nearby, the flag the last test checks.
        assertEquals(null, popupTitle());
        // female with nearby: only the nearby page
        assertTabs(home(start("13800000002")), "附近");
        // without nearby, either sex: the nearby page is there, its tab hidden
        SPUtils.getInstance().put("key_is_show_nearby", false);
        assertTabs(home(start("13800000002")), "推荐", null);
        assertTabs(home(start("13800000001")), "推荐", null);
    }

    /** The home tab's view made again (detached and attached): the same two pages, not four. */
    @Test
    public void pagesAreNotAddedAgainWhenTheViewIsMadeAgain() throws Exception {
        TestApp.server();
        MainActivity activity = start("13800000001");
        androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
        androidx.fragment.app.Fragment main = manager.getFragments().get(0);
        // Detach then attach destroys and recreates the fragment's view while the fragment stays.
        // commitNow applies each transaction at once, so the view read below is the new one.
        manager.beginTransaction().detach(main).commitNow();
        manager.beginTransaction().attach(main).commitNow();
        assertTabs(main.getView(), "推荐", null);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) main.getView().findViewById(R.id.vp_fg_main_content)).getAdapter().getCount());
    }

    /** Club membership asked of a server that fails: each of the home tab's two asks is made again once, no more. */
    @Test
    public void aFailedClubMembershipRequestIsMadeAgainOnce() throws Exception {
        TestApp.server();
        TestApp.locate();
        TestApp.signIn("13800000001");
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // Only club membership asks are counted, but every request gets a 500 with no body (-1
            // length).
            if (exchange.getRequestURI().getPath().endsWith("/club/isMember")) asked.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Set after sign-in and before the activity is built, so the activity's requests go to the
        // failing server.
        SPUtils.getInstance().put("key_api_base_url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/api/");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A fixed two-second wall-clock window, because there is no state to wait on and retries
        // need time to happen.
        long until = System.currentTimeMillis() + 2000;
        TestApp.waitFor(() -> System.currentTimeMillis() > until);
        // Stopped before the count is read, so no request lands after it.
        failing.stop(0);
        // Two asks, each made once and then once again, gives 2 × 2 = 4.
        assertEquals(4, asked.get());
    }

    /** The tabs' titles, null for a hidden one. */
    private static void assertTabs(View home, String... titles) {
        ViewGroup tabs = home.findViewById(R.id.stl_fg_main_top);
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // A hidden tab is compared as null, so its text is never checked.
            assertEquals(titles[i], tab.getVisibility() == View.VISIBLE ? tab.getText().toString() : null);
        }
    }

    @Test
    public void aNonMemberGetsTheClubPopupAndAClubPaymentRevealsNearby() throws Exception {
        ApiServer server = TestApp.server();
        MainActivity activity = start("13800000001");
        // Without markPaid, account 10001 is not a club member, so the club popup opens after
        // start.
        TestApp.waitFor(() -> "开通俱乐部会员".equals(popupTitle()));
        PopupWindow club = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        club.getContentView().findViewById(R.id.tv_popup_common_btn).performClick();
        // The button's tap ends in a toast, and without payment the nearby tab stays hidden and
        // the popup stays open.
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        // Child 1 of the tab strip is the nearby tab.
        View nearbyTab = ((ViewGroup) home(activity).findViewById(R.id.stl_fg_main_top)).getChildAt(1);
        assertFalse(nearbyTab.getVisibility() == View.VISIBLE);
        assertTrue(club.isShowing());

        // The server is marked paid before the notice, so any membership ask the notice sets off
        // is answered as member.
        HomeRoutes.markPaid(server, "10001", "CLUBMEMBER");
        OnPayObserver.notifyPaySucceed("CLUBMEMBER");
        assertEquals(View.VISIBLE, nearbyTab.getVisibility());
        assertEquals("闪聊已开启", popupTitle());
        // getBoolean gives the default true for a key never put, so false means the first-time
        // nearby popup wrote the key.
        assertFalse("the first-time nearby popup showed", SPUtils.getInstance().getBoolean("key_system_first_Show_nearby", true));
    }
}
