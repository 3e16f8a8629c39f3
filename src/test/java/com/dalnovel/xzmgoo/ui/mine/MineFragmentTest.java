/*
 * Drives the mine tab of MainActivity under Robolectric against a test server and checks the
 * profile view, the screen each entry opens, the background upload through the picker, the share
 * and mail intents, sign-in gating with a replayed entry, the rejected-background prompt and the
 * flash chat countdown. Every test starts with openMine, which clears preferences, takes the
 * server from TestApp, optionally signs in, builds the activity and switches to the tab. The
 * helpers click, open, press and pullToRefresh tap views and then idle the main looper, so posted
 * work runs before the assertions. setUp hands RxJava a TestScheduler and tearDown restores it, so
 * Rx timers advance only when fiveSecondsPass moves the clock.
 */
package com.dalnovel.xzmgoo.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.model.MedalBean;
import com.dalnovel.xzmgoo.ui.account.activity.LoginActivity;
import com.dalnovel.xzmgoo.ui.chats.activity.FlashChatActivity;
import com.dalnovel.xzmgoo.ui.home.activity.UserHomeMePinActivity;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.EditInfoActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.MyMedalActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.MyVipActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.SettingsActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.TyrantVerifyActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.UserGiftActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.VideoVerifyActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.VoiceRecordActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.WalletActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.WeChatNumActivity;
import com.dalnovel.xzmgoo.ui.web.WebViewActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalnovel.xzmgoo.ui.medal.MedalFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.ApiServer;
import stub.server.HomeRoutes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab, MainActivity's tab 3, against the stand-in server. Seed: 10001 阿杰 (13800000001), male,
 * not VIP, holds the medal 旅行达人, has no background; 10004 老周 (13800000004) has a rejected background.
 * The flash chat countdown runs on a test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Time on this scheduler stands still until advanceTimeBy is called, so the flash chat
     * countdown fires only when a test moves it.
     */
    private final TestScheduler clock = new TestScheduler();
    private ApiServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every request for the computation scheduler returns this one clock, and it is installed
        // before openMine builds the activity, so the fragment's timers run on test time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // ButterKnife ignores taps until its re-enable runnable runs: one left queued by an earlier test is gone.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target; setting it true lets this test's first tap
        // through.
        enabled.set(null, true);
    }

    @After
    public void tearDown() {
        // Removes the handler so later test classes get RxJava's real computation scheduler.
        RxJavaPlugins.reset();
    }

    /** MainActivity on the mine tab, signed in with phone (its profile shown) or signed out (null). */
    private void openMine(String phone) throws Exception {
        // Clearing preferences drops any session left by an earlier openMine in the same test, so
        // openMine(null) really starts signed out; the countdown test calls openMine three times.
        SPUtils.getInstance().clear();
        // Reassigned on each call, so user() and the reset in signInThroughLogin act on the latest
        // server.
        server = TestApp.server();
        if (phone != null) TestApp.signIn(phone);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(R.id.tv_main_tab_mine);
        // The name is filled only after the profile request returns, so waiting on it makes every
        // assertion run on loaded data; this is skipped when signed out.
        if (phone != null) TestApp.waitFor(() -> !text(R.id.tv_fg_mine_name).isEmpty());
    }

    private void showTab(int tabId) {
        // Switching tabs is a tap on the tab label, so it also idles the main looper.
        click(tabId);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private JsonObject user(String accountId) {
        // Maps an account id to an array index by subtracting 10001, for example "10004" gives
        // index 3, so seed users must sit in id order starting at 10001. Gson returns the stored
        // object itself, so addProperty on it changes what the server serves next.
        return server.db.getAsJsonArray("users").get(Integer.parseInt(accountId) - 10001).getAsJsonObject();
    }

    private void pullToRefresh() {
        // Passing false asks for a refresh rather than a load-more, matching how the medal tests
        // use the shared helper.
        MedalFragmentTest.pull(activity.findViewById(R.id.srf_fg_mine_parent), false);
    }

    /** The text of the latest toast (utilcode's toast view). */
    private static String toast() {
        // Returns "" when no toast exists yet, so waitFor can poll it with equals and no null
        // check.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the view and lets the main thread run. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        // 50 ms of idling runs what the tap posted to the main thread; work delayed longer stays
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the view and answers the screen it started. */
    private Intent open(int id) {
        click(id);
        // getNextStartedActivity removes the intent from the queue, so each call sees only what
        // its own tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, which is how rejectedBackgroundAsksOnce tells a new
        // prompt from an answered one.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void profileShownOnFirstShowTabAgainAndPull() throws Exception {
        openMine("13800000001");
        assertEquals("资料完善度80%", text(R.id.tv_fg_mine_edit_data));
        assertEquals(R.mipmap.icon_home_sex_male, shadowOf(((ImageView) activity.findViewById(R.id.iv_fg_mine_sex_sign)).getDrawable()).getCreatedFromResId());
        // The seed user has no background, so the failure placeholder image is shown.
        assertEquals(R.mipmap.ic_image_bg_failed_default, shadowOf(((ImageView) activity.findViewById(R.id.iv_fg_mine_top_bg)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, visibility(R.id.civ_fg_mine_photo_layer));
        assertEquals(View.VISIBLE, visibility(R.id.iv_fg_mine_video_sign));
        assertEquals("已认证", text(R.id.tv_fg_mine_verify_status));
        assertEquals(View.GONE, visibility(R.id.iv_fg_mine_vip_sign));
        assertEquals("暂未开通", text(R.id.tv_fg_mine_vip_date));
        assertEquals("12.5元", text(R.id.tv_fg_mine_wallet_desc));
        assertEquals("加速中", text(R.id.tv_fg_mine_quick_btn));
        assertEquals("35%", text(R.id.tv_fg_mine_quick_percent));
        assertEquals("推荐中", text(R.id.tv_fg_mine_quick_doing));
        assertEquals("曝光量提升3倍", text(R.id.tv_fg_mine_quick_desc));
        assertEquals(View.VISIBLE, visibility(R.id.iv_fg_mime_banner_img));
        assertEquals(View.VISIBLE, visibility(R.id.ll_fg_mine_gift_container));
        assertEquals(View.VISIBLE, visibility(R.id.ll_fg_mine_weixin_container));
        RecyclerView medals = activity.findViewById(R.id.rlv_fg_mine_medal_list);
        // The seed user holds exactly one medal.
        assertEquals(1, medals.getAdapter().getItemCount());

        // Edits the server's data in place; the next profile request returns the new name.
        user("10001").addProperty("nickName", "阿杰杰");
        showTab(R.id.tv_main_tab_msg);
        // Leaving the tab and coming back triggers a reload, and the request is asynchronous, so
        // the name is polled.
        showTab(R.id.tv_main_tab_mine);
        TestApp.waitFor(() -> text(R.id.tv_fg_mine_name).equals("阿杰杰"));
        user("10001").addProperty("integrity", 90);
        pullToRefresh();
        assertEquals("资料完善度90%", text(R.id.tv_fg_mine_edit_data));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        openMine("13800000001");
        // Each pair is an entry view and the activity it must start; the loop depends on open
        // removing each started intent before the next tap.
        Object[][] entries = {{R.id.tv_fg_mine_pre_main, UserHomeMePinActivity.class},
                {R.id.tv_fg_mine_edit_data, EditInfoActivity.class}, {R.id.ll_fg_mine_vip_container, MyVipActivity.class},
                {R.id.ll_fg_mine_gift_container, UserGiftActivity.class}, {R.id.ll_fg_mine_tyrant_container, TyrantVerifyActivity.class},
                {R.id.ll_fg_mine_wallet_container, WalletActivity.class}, {R.id.ctl_fg_mine_medal_container, MyMedalActivity.class},
                {R.id.ll_fg_mine_weixin_container, WeChatNumActivity.class}, {R.id.ll_fg_mine_settings_container, SettingsActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), screen(open((Integer) entry[0])));
        }
        Intent photo = open(R.id.civ_fg_mine_photo);
        assertEquals(BGAPhotoPreviewActivity.class.getName(), screen(photo));
        // The avatar preview gets the first profile photo, whose URL ends in the seed file's path.
        assertTrue(photo.getStringArrayListExtra(BGAPhotoPreviewActivity.EXTRA_PHOTOS).get(0).endsWith("/file/seed-10001-1.jpg"));
        assertEquals("https://example.com/recommend", open(R.id.tv_fg_mine_quick_btn).getStringExtra("url"));
        Intent banner = open(R.id.iv_fg_mime_banner_img);
        assertEquals(WebViewActivity.class.getName(), screen(banner));
        assertEquals("https://example.com/banner", banner.getStringExtra("url"));
        // The verify entry passes the server's video status, and the voice entry passes the
        // recorded file name, each under that screen's TAG extra.
        assertEquals("PASS", open(R.id.ll_fg_mine_verify_container).getStringExtra(VideoVerifyActivity.TAG));
        assertEquals("voice-10001.aac", open(R.id.ll_fg_mine_voice_container).getStringExtra(VoiceRecordActivity.TAG));

        RecyclerView medals = activity.findViewById(R.id.rlv_fg_mine_medal_list);
        // Rows are bound only after layout, so the test waits until position 0 has a holder before
        // tapping it.
        TestApp.waitFor(() -> medals.findViewHolderForAdapterPosition(0) != null);
        medals.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The medal row sends the MedalBean as a serializable extra under MyMedalActivity.TAG, the
        // same extra MyMedalActivityTest builds by hand.
        MedalBean medal = (MedalBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra(MyMedalActivity.TAG);
        assertEquals("旅行达人", medal.getName());
    }

    @Test
    public void backgroundChangedThroughThePicker() throws Exception {
        openMine("13800000001");
        // The permission is granted before the tap so the picker opens at once instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picker activity class is matched by substring of its name.
        assertTrue(screen(open(R.id.tv_fg_mine_fg_modify)).contains("PictureSelector"));
        File picked = File.createTempFile("cropped", ".jpg");
        // An arbitrary short payload; the check below compares the download with it byte for byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setCutPath(picked.getPath());
        // Calls the picker's static result listener as if a cropped image had been chosen; only
        // the cut path is set, and the byte match below shows the upload reads that path.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        // backgroundStatus appears on the user only once the server has recorded the upload.
        TestApp.waitFor(() -> user("10001").has("backgroundStatus"));
        assertEquals("INIT", user("10001").get("backgroundStatus").getAsString());
        String url = user("10001").get("backgroundImage").getAsString();
        // Fetches the stored image over HTTP from the URL the server recorded, proving the
        // uploaded bytes came through unchanged.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        // The profile reload that shows the new image may lag, so the background is tapped again
        // on each poll until its preview carries the new URL; every poll removes the intent it
        // started.
        TestApp.waitFor(() -> {
            click(R.id.iv_fg_mine_top_bg);
            Intent preview = shadowOf(activity).getNextStartedActivity();
            return preview != null && preview.getStringArrayListExtra(BGAPhotoPreviewActivity.EXTRA_PHOTOS).contains(url);
        });
        // By the end, the last dialog shown during the upload has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recommendFriendSharesTheServersInfo() throws Exception {
        openMine("13800000001");
        click(R.id.ll_fg_mine_recom_container);
        // The share is started only after the server's reply arrives, so the queue is peeked
        // without removing anything until it does.
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is a chooser, and the real send intent is nested in it under
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text joins the server's share lines with an invite link that carries the signed-in
        // account id.
        assertEquals("来心知盟，遇见对的人\n真人认证，安心交友\nhttps://example.com/invite?inviter=10001", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customerServiceDialogThenMailChooser() throws Exception {
        openMine("13800000001");
        click(R.id.ll_fg_mine_service_container);
        AlertDialog dialog = latestDialog();
        assertEquals("kefu@example.com", message(dialog));
        // The positive button both closes the dialog and launches the mail chooser checked next.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("请选择邮件类应用", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:kefu@example.com", mail.getDataString());
    }

    /** Signs in through the LoginActivity that the tab started, and hands its result back. */
    private void signInThroughLogin(boolean resetServerFirst) {
        // The gated tap used startActivityForResult, and Robolectric also lists that start among
        // plain starts, so the next line drains that copy and later reads see only newer starts.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), screen(login.intent));
        // Defaults to true, so a missing extra fails the check as well as a true one.
        assertFalse(login.intent.getBooleanExtra(LoginActivity.TAG_JUMP_MAIN, true));
        // Requests started from a fragment carry a fragment index above the low 16 bits, so only
        // the low half is compared with 104.
        assertEquals(104, login.requestCode & 0xffff);
        // Robolectric does not launch started activities, so the login screen is built from the
        // recorded intent and driven by hand.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        ((EditText) page.findViewById(R.id.et_login_phone)).setText("13800000001");
        page.findViewById(R.id.tv_login_submit).performClick();
        // The login screen finishes once its sign-in request succeeds.
        TestApp.waitFor(page::isFinishing);
        // Resetting after the login but before handing back the result makes the follow-up load
        // fail, which is the failure case in jumpAfterSignInOnceAndDroppedOnFailure.
        if (resetServerFirst) server.reset();
        // Delivers RESULT_OK for the recorded request, which makes the tab reload and replay the
        // entry that was tapped.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void signedOutEntryOpensSignInThenGoesOn() throws Exception {
        openMine(null);
        // Each of these, tapped while signed out, must start LoginActivity for result instead of
        // its own screen.
        int[] entries = {R.id.tv_fg_mine_pre_main, R.id.tv_fg_mine_fg_modify, R.id.tv_fg_mine_edit_data,
                R.id.ll_fg_mine_vip_container, R.id.ll_fg_mine_gift_container, R.id.ll_fg_mine_tyrant_container,
                R.id.iv_fg_mime_banner_img, R.id.ll_fg_mine_wallet_container, R.id.ll_fg_mine_verify_container,
                R.id.ctl_fg_mine_medal_container, R.id.ll_fg_mine_weixin_container, R.id.ll_fg_mine_service_container};
        for (int entry : entries) {
            click(entry);
            assertEquals(LoginActivity.class.getName(), screen(shadowOf(activity).getNextStartedActivityForResult().intent));
            // Drains the plain-start copy of the same login intent.
            shadowOf(activity).getNextStartedActivity();
        }
        // The voice entry is tapped last, so it is the pending entry replayed after sign-in.
        click(R.id.ll_fg_mine_voice_container);
        signInThroughLogin(false);
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent voice = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceRecordActivity.class.getName(), screen(voice));
        assertEquals("voice-10001.aac", voice.getStringExtra(VoiceRecordActivity.TAG));
        // The profile loaded after sign-in is shown as well.
        assertEquals("阿杰", text(R.id.tv_fg_mine_name));
    }

    /** The tapped entry is replayed once after sign-in; a failed load after sign-in drops it. */
    @Test
    public void jumpAfterSignInOnceAndDroppedOnFailure() throws Exception {
        openMine(null);
        click(R.id.ll_fg_mine_wallet_container);
        signInThroughLogin(false);
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WalletActivity.class.getName(), screen(shadowOf(activity).getNextStartedActivity()));
        pullToRefresh();
        // A later refresh must not start the wallet again: the pending entry is used once.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Removing only the session key signs out locally, so the gift tap routes to login again.
        SPUtils.getInstance().remove("key_login_sessionId");
        click(R.id.ll_fg_mine_gift_container);
        signInThroughLogin(true);
        // The load that follows the result fails against the reset server and shows this toast.
        TestApp.waitFor(() -> toast().equals("请先登录"));
        TestApp.signIn("13800000001");
        pullToRefresh();
        // After a direct sign-in the reload succeeds, yet the gift screen does not open, because
        // the failed load dropped the pending entry.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A rejected background asks once for a new one (which opens the gallery); a new rejection asks again. */
    @Test
    public void rejectedBackgroundAsksOnce() throws Exception {
        openMine("13800000004");
        assertEquals("审核未通过", text(R.id.tv_fg_mine_photo_layer));
        TestApp.waitFor(() -> latestDialog() != null);
        assertEquals("背景图含有联系方式，请重新上传", message(latestDialog()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The positive answer opens the picker; the permission was granted just before so it opens
        // at once.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen(shadowOf(activity).getNextStartedActivity()).contains("PictureSelector"));

        pullToRefresh();
        // The same rejection, already answered, is not asked about again.
        assertNull(latestDialog());
        user("10004").addProperty("backgroundFailText", "背景图不清晰");
        pullToRefresh();
        // A changed reason counts as a new rejection, so the prompt returns with the new text.
        assertEquals("背景图不清晰", message(latestDialog()));
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        user("10004").addProperty("backgroundStatus", "INIT");
        pullToRefresh();
        // With the status back to INIT there is no rejection and so no prompt.
        assertNull(latestDialog());
    }

    private boolean flashChatOpened() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Removes the next started intent, and is true only if it opened FlashChatActivity.
        return next != null && screen(next).equals(FlashChatActivity.class.getName());
    }

    private void fiveSecondsPass() {
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        // Idling after moving the clock delivers the timer's result on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Flash chat opens once, 5 s after the tab shows, for a non-VIP still on the tab; never for a VIP. */
    @Test
    public void flashChatCountdownForNonVipOnly() throws Exception {
        openMine("13800000001");
        fiveSecondsPass();
        assertTrue(flashChatOpened());
        showTab(R.id.tv_main_tab_msg);
        // Showing the tab again does not restart a countdown that has already fired.
        showTab(R.id.tv_main_tab_mine);
        fiveSecondsPass();
        assertFalse(flashChatOpened());

        openMine("13800000001");
        // Leaving the tab before five seconds pass cancels the countdown of this fresh activity.
        showTab(R.id.tv_main_tab_msg);
        fiveSecondsPass();
        assertFalse(flashChatOpened());

        openMine("13800000001");
        HomeRoutes.markPaid(server, "10001", "VIP");
        // After the refresh the tab sees the user as VIP, so no countdown runs.
        pullToRefresh();
        fiveSecondsPass();
        assertFalse(flashChatOpened());
    }
}
