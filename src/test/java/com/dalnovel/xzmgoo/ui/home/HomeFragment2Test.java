/*
 * Robolectric tests of the home tab's card stack. open grants location, starts MainActivity for a
 * phone, and finds the page as the first child fragment of the activity's first fragment. ids, top
 * and topCard read the adapter's account ids and the stack's top card. Tests swipe and click
 * cards, or edit the server's JSON records in place (account finds one by id), then run the looper
 * with TestApp.waitFor until the page matches. started shortens the next started intent to the
 * class's simple name plus any chat or home-page account, e.g. P2PChatActivity:10002.
 */
package com.dalnovel.xzmgoo.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.model.HomeBean;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.VideoVerifyActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.P2PChatActivity;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.ApiServer;
import stub.server.HomeRoutes;

import static com.dalnovel.xzmgoo.ui.home.MainFragmentTest.popupTitle;
import static com.dalnovel.xzmgoo.ui.home.MainFragmentTest.start;
import static com.dalnovel.xzmgoo.ui.home.MainFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recommend cards (HomeFragment2) in the home tab: loading and paging, taps, the marks of viewed
 * cards against the account's limit, the states without cards, popups and what updates the cards.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test {
    private MainActivity activity;
    private View page;
    private CardStackView cards;

    /** With location, the home tab opened for the account. */
    private ShadowLocationManager open(String phone) {
        ShadowLocationManager locations = TestApp.locate();
        activity = start(phone);
        page = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).getView();
        cards = page.findViewById(R.id.csv_fg_home_content);
        // no item animations: the code skips a rewind while the stack animates
        cards.setItemAnimator(null);
        return locations;
    }

    private String ids() {
        List<String> ids = new ArrayList<>();
        // Ids are joined with commas, e.g. 10002,10005 for two cards, so one string compare checks
        // both the cards and their order.
        for (Object card : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) cards.getAdapter()).getData()) {
            ids.add(((HomeBean) card).getAccountId());
        }
        return String.join(",", ids);
    }

    private int top() {
        return ((CardStackLayoutManager) cards.getLayoutManager()).getTopPosition();
    }

    private View topCard() {
        // Waits until the top card has a view holder and no layout is pending, so the click lands
        // on a laid-out card.
        TestApp.waitFor(() -> cards.findViewHolderForAdapterPosition(top()) != null && !cards.isLayoutRequested());
        return cards.findViewHolderForAdapterPosition(top()).itemView;
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // replaceAll keeps the text after the last dot, so .ui.login.LoginActivity becomes
        // LoginActivity. null means nothing was started.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + (intent.hasExtra(P2PChatActivity.EXTRA_ACCOUNT) ? ":" + intent.getStringExtra(P2PChatActivity.EXTRA_ACCOUNT) : "")
                + (intent.hasExtra("tag_user_home_other_accountId") ? ":" + intent.getStringExtra("tag_user_home_other_accountId") : "");
    }

    private static JsonObject account(ApiServer server, String id) {
        for (JsonElement user : server.db.getAsJsonArray("users")) {
            // null when no user record has that accountId.
            if (user.getAsJsonObject().get("accountId").getAsString().equals(id)) return user.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void cardsLoadPageAfterTheLastOneAndOpenTheirUsers() throws Exception {
        TestApp.server();
        open("13800000001");
        // The first page holds four cards in the server's order.
        TestApp.waitFor(() -> ids().equals("10002,10005,10003,10006"));
        topCard().performClick();
        // A card tap opens the user's home page, and the card's chat icon opens a chat with the
        // same account.
        assertEquals("UserHomePinNewActivity:10002", started());
        topCard().findViewById(R.id.iv_fg_home_chats).performClick();
        assertEquals("P2PChatActivity:10002", started());

        View strip = page.findViewById(R.id.ll_fg_home_video_match_container);
        // The video-match strip is shown asynchronously, so the test waits for it before reading
        // its count text.
        TestApp.waitFor(() -> strip.getVisibility() == View.VISIBLE);
        assertEquals("6人正在等待视频速配", text(page, R.id.tv_fg_home_video_match_text));
        strip.performClick();
        assertEquals("视频速配", popupTitle());

        // After three swipes the top is the fourth and last card of the page, and the next page,
        // 10007 and 10008, is appended behind it.
        for (int i = 0; i < 3; i++) cards.swipe();
        TestApp.waitFor(() -> ids().equals("10002,10005,10003,10006,10007,10008"));
        assertEquals(3, top());
        // back from the settings page: the first page again, in place of the cards
        activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0)
                .onActivityResult(48, Activity.RESULT_CANCELED, null);
        // The result reloads the stack from the first page, so it holds the same four cards again.
        TestApp.waitFor(() -> ids().equals("10002,10005,10003,10006"));

        // Without the stored session id, both the card tap and the chat icon open LoginActivity.
        SPUtils.getInstance().remove("key_login_sessionId");
        topCard().performClick();
        assertEquals("LoginActivity", started());
        topCard().findViewById(R.id.iv_fg_home_chats).performClick();
        assertEquals("LoginActivity", started());
    }

    /** Each swipe past the account's views: the card comes back, with what the server's code asks for. */
    @Test
    public void viewLimitCodesRewindTheCardWithAToastOrTheVipPopup() throws Exception {
        ApiServer server = TestApp.server();
        open("13800000004");
        // me is the live record inside server.db, so each change below shapes the server's next
        // answers.
        JsonObject me = account(server, "10004");
        // the first mark (no ids) has reached the server, so its answer can't see the state set below
        TestApp.waitFor(() -> ids().length() > 0 && !cards.isLayoutRequested() && me.has("viewed"));
        me.add("viewed", new JsonParser().parse("['10008']"));
        swipeBack(null, null);                                        // 113: no club
        HomeRoutes.markPaid(server, "10004", "CLUBMEMBER");
        swipeBack(null, "rlv_popup_buy_vip");                         // 213: club, never VIP
        me.addProperty("vipStatusNew", 2);
        swipeBack("你的VIP已过期，续费后可继续浏览", "rlv_popup_buy_vip");   // 216
        HomeRoutes.markPaid(server, "10004", "VIP");
        swipeBack("今日浏览次数已用完，明天再来吧", null);                  // 116
        me.addProperty("banned", true);
        swipeBack(null, null);                                        // 103
        me.remove("banned");
        me.add("viewed", new JsonParser().parse("[]"));
        swipeBack("浏览数量已达上限", null);                              // 100 with none left after it
        // After the last rewind, the server's viewed list holds only the card just swiped, 10002.
        assertEquals("[\"10002\"]", me.get("viewed").toString());
    }

    /**
     * Swipes once and expects a rewind: top is 1 at once and returns to 0 when the answer arrives.
     * It then asserts the exact toast (null means none), and a new popup holding the VIP purchase
     * list only when popupList is non-null. popupList is only tested for null; the list looked for
     * is always rlv_popup_buy_vip. The latest popup is dismissed so the next call starts with none
     * showing.
     */
    private void swipeBack(String toast, String popupList) {
        ShadowToast.reset();
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        cards.swipe();
        assertEquals(1, top());
        TestApp.waitFor(() -> top() == 0);
        // ShadowToast.reset above clears older toasts, so any latest toast here came from this
        // swipe.
        TestApp.waitFor(() -> toast == null || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // latest != before tells a popup opened by this swipe from one that was already there.
        assertEquals(popupList != null, latest != before && latest.getContentView().findViewById(R.id.rlv_popup_buy_vip) != null);
        if (latest != null) latest.dismiss();
    }

    @Test
    public void locationOffEmptyAndErrorStatesEachWithItsRetry() throws Exception {
        ApiServer server = TestApp.server();
        // Location is granted but switched off, so the page shows the relocate panel instead of
        // cards.
        TestApp.locate().setLocationEnabled(false);
        ShadowLocationManager locations = open("13800000002");
        View relocate = page.findViewById(R.id.ctl_request_location_root);
        TestApp.waitFor(() -> relocate.getVisibility() == View.VISIBLE);
        page.findViewById(R.id.tv_reloca_btn).performClick();
        // The button opens the system location settings for a result.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        locations.setLocationEnabled(true);
        // With 10001 and 10004 masked in account 10002's record, the next load brings no cards and
        // the page shows the empty text with a refresh button.
        account(server, "10002").add("masked", new JsonParser().parse("['10001','10004']"));
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> "这里空空如也".equals(text(page, R.id.tv_item_card_error_desc)));
        assertEquals(View.GONE, relocate.getVisibility());
        View retry = page.findViewById(R.id.tv_item_card_error_btn);
        assertEquals("刷新", text(page, R.id.tv_item_card_error_btn));

        // After server.reset the retry gets the server error text. Signing in again lets the next
        // retry load the two cards and show the stack.
        server.reset();
        retry.performClick();
        TestApp.waitFor(() -> "服务器开小差了，请稍后重试".equals(text(page, R.id.tv_item_card_error_desc)));
        assertEquals(View.VISIBLE, retry.getVisibility());
        TestApp.signIn("13800000002");
        retry.performClick();
        TestApp.waitFor(() -> ids().equals("10001,10004"));
        assertEquals(View.VISIBLE, cards.getVisibility());
    }

    @Test
    public void maskedUsersAndAVipPaymentUpdateTheCardsWhileHeartsFly() throws Exception {
        ApiServer server = TestApp.server();
        open("13800000001");
        TestApp.waitFor(() -> ids().equals("10002,10005,10003,10006"));
        // The masked card leaves the stack at once, without a reload.
        OnPayObserver.notifyMaskedUser("10005");
        assertEquals("10002,10003,10006", ids());

        ViewGroup hearts = page.findViewById(R.id.ctl_fg_home_sem_container);
        TestApp.waitFor(() -> hearts.getVisibility() == View.VISIBLE);
        // A growing child count shows hearts are still being added while the test goes on.
        int still = hearts.getChildCount();
        TestApp.waitFor(() -> hearts.getChildCount() > still);
        // Braces in the server text are dropped for display, so 有{4}位女生赞了你 becomes 有4位女生赞了你. The
        // VIP payment notice makes the page fetch this text again.
        server.db.getAsJsonObject("sem").getAsJsonObject("10001").addProperty("text", "有{4}位女生赞了你");
        HomeRoutes.markPaid(server, "10001", "VIP");
        OnPayObserver.notifyPaySucceed("VIP");
        TestApp.waitFor(() -> "有4位女生赞了你".equals(text(hearts, R.id.tv_fg_home_sem_text)));

        // a VIP chats only where the card's lock allows: 10003 is locked (3)
        cards.swipe();
        topCard().findViewById(R.id.iv_fg_home_chats).performClick();
        // The first swipe puts 10003 on top, and its chat icon starts nothing.
        assertNull(started());
        cards.swipe();
        topCard().findViewById(R.id.iv_fg_home_chats).performClick();
        // The next card, 10006, opens the chat.
        assertEquals("P2PChatActivity:10006", started());
    }

    @Test
    public void vipPopupForAClubMemberWithoutVip() throws Exception {
        ApiServer server = TestApp.server();
        HomeRoutes.markPaid(server, "10001", "CLUBMEMBER");
        // The settings keys for 10001 are stored before the page opens; with them, the VIP
        // purchase popup appears without any tap.
        SPUtils.getInstance().put("key_club_member_10001", "true");
        SPUtils.getInstance().put("key_vip_pop_amount_10001", 1);
        open("13800000001");
        TestApp.waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.getContentView().findViewById(R.id.rlv_popup_buy_vip) != null;
        });
    }

    @Test
    public void realVerifyPopupLeadsToVideoVerify() throws Exception {
        ApiServer server = TestApp.server();
        HomeRoutes.markPaid(server, "10002", "CLUBMEMBER");
        // With the stored video status NONE, the page shows the real-person verification popup on
        // opening.
        SPUtils.getInstance().put("key_login_user_video_status", "NONE");
        open("13800000002");
        TestApp.waitFor(() -> "真人认证".equals(popupTitle()));
        PopupWindow verify = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("你还未进行真人认证，完成认证后将获得更多推荐", text(verify.getContentView(), R.id.tv_popup_common_desc));
        // The popup's button starts VideoVerifyActivity for a result, and an OK result closes the
        // popup.
        verify.getContentView().findViewById(R.id.tv_popup_common_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoVerifyActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertFalse(verify.isShowing());
    }
}
