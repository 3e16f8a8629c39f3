/*
 * Robolectric tests of MessageInfoHolder. Each builds a CustomNotification with a JSON content,
 * hands it to onEvent as the IM observer would, and checks the popup that appears, what its
 * buttons send to the server or start, and that a later showNotifyPop brings no new popup. The
 * three-user case builds MainActivity directly and calls showNotifyPop itself. The one-user cases
 * start through MainFragmentTest.start, where onEvent alone brings the popup up.
 */
package com.dalnovel.xzmgoo.model;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.ui.home.MainFragmentTest;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.netease.nim.uikit.P2PChatActivity;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.server.ApiServer;
import stub.server.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM server's custom notification reaches the app's observer and waits there until the page
 * shows it: three users make ChatGuideDPopup, whose checked users are greeted; one makes ChatGuideEPopup.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageInfoHolderTest {

    @Test
    public void threeUsersShowTheGreetingPopupThatGreetsTheCheckedOnes() throws Exception {
        ApiServer server = TestApp.server();
        TestApp.signIn("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomNotification notification = new CustomNotification();
        // The second user has no distance. Views are numbered from 0: name1 is the second user,
        // and des0 is the first user's age and distance, 24 and 0.8 giving 24岁/0.8km.
        notification.setContent("{targetPage:'home',actionType:1,btnFrom:'home_guide',toastMsg:'已打招呼',users:["
                + "{accountId:'10002',nickName:'小雨',age:24,distance:'0.8'},"
                + "{accountId:'10003',nickName:'晴天',age:26},"
                + "{accountId:'10005',nickName:'安琪',age:23,distance:'2.0'}]}");
        MessageInfoHolder.getInstance().onEvent(notification);
        MessageInfoHolder.getInstance().showNotifyPop(activity);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("晴天", ((TextView) popup.getContentView().findViewById(R.id.tv_pop_chat_guide_d_name1)).getText().toString());
        assertEquals("24岁/0.8km", ((TextView) popup.getContentView().findViewById(R.id.tv_pop_chat_guide_d_des0)).getText().toString());
        assertEquals("去搭讪", ((TextView) popup.getContentView().findViewById(R.id.tv_popup_chat_guide_d_consent)).getText().toString());
        // Tapping card 1 leaves 10003 out of the greeting, as its zero count below shows, while
        // 10002 and 10005 are still greeted.
        popup.getContentView().findViewById(R.id.cv_pop_chat_guide_d_1).performClick();
        popup.getContentView().findViewById(R.id.tv_popup_chat_guide_d_consent).performClick();

        // Greetings reach the server asynchronously, so the looper runs until the last checked
        // user has one before the others are counted.
        TestApp.waitFor(() -> HomeRoutes.greetingsTo(server, "10005") == 1);
        assertEquals(1, HomeRoutes.greetingsTo(server, "10002"));
        assertEquals(0, HomeRoutes.greetingsTo(server, "10003"));
        assertFalse(popup.isShowing());
        // The notification was used up: a second showNotifyPop leaves the same popup as the latest
        // one.
        MessageInfoHolder.getInstance().showNotifyPop(activity);
        assertEquals(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void oneUserArrivingThroughTheObserverRingsAndGoesToTheChat() throws Exception {
        TestApp.server();
        MainActivity activity = MainFragmentTest.start("13800000001");
        // The ring resource gets media info (1000 ms long, no preparation delay), so
        // ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + R.raw.ring),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        CustomNotification notification = new CustomNotification();
        // The braces in reason mark a span; the view shows the text without them, so 她{刚刚}看过你
        // becomes 她刚刚看过你. The distance 1.5 is shown as 距你1.5km.
        notification.setContent("{targetPage:'home',actionType:1,btnFrom:'home_guide_e',accountId:'10007',nickName:'夏天',"
                + "sex:'FEMALE',distance:'1.5',activeTime:'在线',reason:'她{刚刚}看过你'}");
        MessageInfoHolder.getInstance().onEvent(notification);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("夏天", ((TextView) content.findViewById(R.id.tv_pop_chat_guide_e_name)).getText().toString());
        assertEquals("距你1.5km", ((TextView) content.findViewById(R.id.tv_pop_chat_guide_e_distance)).getText().toString());
        assertEquals("她刚刚看过你", ((TextView) content.findViewById(R.id.tv_pop_chat_guide_e_des)).getText().toString());
        assertEquals("跟她聊聊", ((TextView) content.findViewById(R.id.tv_pop_chat_guide_e_btn)).getText().toString());
        content.findViewById(R.id.rl_pop_guide_e_btn).performClick();
        // The button starts P2PChatActivity with the account and the btnFrom value as extras, and
        // it closes the popup.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("10007", chat.getStringExtra(P2PChatActivity.EXTRA_ACCOUNT));
        assertEquals("home_guide_e", chat.getStringExtra(P2PChatActivity.EXTRA_FROM));
        assertFalse(popup.isShowing());
        MessageInfoHolder.getInstance().showNotifyPop(activity);
        assertEquals(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** A man of a VIP level without an icon, and a ring that can't be played: the popup shows and closes. */
    @Test
    public void oneUserWithAnUnknownVipLevelAndNoRingShowsAndCloses() throws Exception {
        TestApp.server();
        MainActivity activity = MainFragmentTest.start("13800000002");
        CustomNotification notification = new CustomNotification();
        notification.setContent("{targetPage:'home',actionType:1,accountId:'10004',nickName:'老周',sex:'MALE',vipLevel:'lv0'}");
        MessageInfoHolder.getInstance().onEvent(notification);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("老周", ((TextView) popup.getContentView().findViewById(R.id.tv_pop_chat_guide_e_name)).getText().toString());
        // The E popup's content holds a view with this d close id, and tapping it dismisses the
        // popup even with no ring registered.
        popup.getContentView().findViewById(R.id.iv_popup_chat_guide_d_close).performClick();
        assertFalse(popup.isShowing());
    }
}
