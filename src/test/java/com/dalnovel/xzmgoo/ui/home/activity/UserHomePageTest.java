/*
 * Robolectric tests of the own and the other user's home page. Each page is opened by calling its
 * static start method from a plain host activity, catching the intent it starts and building the
 * page from that intent, so the page gets exactly that method's extras. Assertions read the page's
 * public view fields and compare them with the seed data in server.db. Photo changes go through
 * the picker and preview activities, whose results are handed back with receiveResult.
 */
package com.dalnovel.xzmgoo.ui.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.dalnovel.xzmgoo.model.ImageAudioType;
import com.dalnovel.xzmgoo.ui.mine.activity.AlbumActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.UserGiftActivity;
import com.dalnovel.xzmgoo.ui.mine.adapter.ImageEditAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.P2PChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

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
 * The signed-in user's own home page (UserHomeMePinActivity.startMyHomeAct) and another user's
 * (UserHomePinNewActivity.startOtherHomeAct), against the stand-in server. 10001 阿杰 is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {

    /**
     * A plain activity built for each test instance, used only to call the start methods and catch
     * the intents they start.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The server comes first, then the sign-in of account 10001.
     */
    private ApiServer signedIn() throws Exception {
        ApiServer server = TestApp.server();
        TestApp.signIn("13800000001");
        return server;
    }

    private UserHomeMePinActivity openOwnPage() {
        UserHomeMePinActivity.startMyHomeAct(host);
        UserHomeMePinActivity page = Robolectric.buildActivity(UserHomeMePinActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Ready once the grid data holds six entries. With the two seeded photos the rest are add
        // cells (deletePhotoFromPreview sees one at index 1); with eight photos the sixth cell
        // opens the album.
        TestApp.waitFor(() -> photos(page).size() == 6);
        return page;
    }

    private UserHomePinNewActivity openOtherPage(String accountId) {
        UserHomePinNewActivity.startOtherHomeAct(host, accountId, 1);
        UserHomePinNewActivity page = Robolectric.buildActivity(UserHomePinNewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits only for the adapter to be set, whatever its count.
        TestApp.waitFor(() -> page.gvUserPhoto.getAdapter() != null);
        return page;
    }

    private static List<ImageAudioType> photos(UserHomeMePinActivity page) {
        ImageEditAdapter adapter = (ImageEditAdapter) page.gvUserPhoto.getAdapter();
        // Empty before the adapter is set, so the waits can call size() from the start.
        return adapter == null ? Collections.emptyList() : adapter.getData();
    }

    private static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (utilcode's toast view). */
    private static String toast() {
        // Returns "" when no toast has shown yet, so waits that compare with equals never meet
        // null.
        return ShadowToast.getLatestToast() == null ? ""
                : text(ShadowToast.getLatestToast().getView(), android.R.id.message);
    }

    private static String lastLabel(ViewGroup flow) {
        // The last child of the flow layout, where the own page keeps its add entry.
        return ((TextView) flow.getChildAt(flow.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void ownPageShowsMyProfile() throws Exception {
        // VIP is marked before opening, so the page shows the VIP badge.
        HomeRoutes.markPaid(signedIn(), "10001", "VIP");
        UserHomeMePinActivity page = openOwnPage();
        assertEquals("阿杰", text(page, R.id.tv_name));
        assertEquals("28", text(page, R.id.tv_odd));
        assertEquals("资料完善度80%", text(page, R.id.tv_fg_mine_edit_data));
        assertEquals("上海", text(page, R.id.tv_address));
        assertEquals("南京", text(page, R.id.tv_city));
        assertEquals("178cm", text(page, R.id.tv_weight));
        assertEquals("周末爱爬山", text(page, R.id.tv_personal_signature));
        assertEquals(View.VISIBLE, page.ivVip.getVisibility());
        // Photo URLs end in the server's /file/ path, and index 1 is the second seeded photo.
        assertTrue(photos(page).get(1).getUrl().endsWith("/file/seed-10001-2.jpg"));
        // Three children, the last being the add-label entry that ownPageVersusOtherPage checks.
        assertEquals(3, page.flowMineMyLabelSelected.getChildCount());
        assertEquals(1, page.gvGift.getAdapter().getCount());
        // Two topics, the ones 10001 wrote in the seed.
        assertEquals(2, page.rlOtherDynamic.getAdapter().getItemCount());
    }

    @Test
    public void otherPageShowsThatUser() throws Exception {
        signedIn();
        UserHomePinNewActivity page = openOtherPage("10002");
        assertEquals("小雨", text(page, R.id.tv_name));
        assertEquals("24", text(page, R.id.tv_odd));
        assertEquals("身高/体重", text(page, R.id.tv_user_content));
        assertEquals("165cm/48kg", text(page, R.id.tv_weight));
        assertEquals("设计师", text(page, R.id.tv_profession));
        assertEquals("杭州", text(page, R.id.tv_city));
        assertEquals(View.GONE, page.tvIncome.getVisibility());
        // 10002 starts with one like, and that like is not from 10001, so the heart is unselected.
        assertEquals("1", text(page, R.id.tv_act_home_like_num));
        assertFalse(page.ivLikeHeart.isSelected());
        assertEquals(2, page.gvUserPhoto.getAdapter().getCount());
        assertEquals(2, page.gvGift.getAdapter().getCount());
        assertEquals(2, page.flowMineMyLabelSelected.getChildCount());
        // Four topics, the ones 10002 wrote.
        assertEquals(4, page.rlOtherDynamic.getAdapter().getItemCount());
        // For 10005 the city label is empty.
        assertEquals("", text(openOtherPage("10005"), R.id.tv_city));
    }

    @Test
    public void likeCountsUp() throws Exception {
        signedIn();
        UserHomePinNewActivity page = openOtherPage("10002");
        page.ivLikeHeart.performClick();
        // The count changes only after the server answers, so the test waits for it.
        TestApp.waitFor(() -> text(page, R.id.tv_act_home_like_num).equals("2"));
        assertTrue(page.ivLikeHeart.isSelected());
    }

    @Test
    public void chatOpensWithThatUser() throws Exception {
        signedIn();
        UserHomePinNewActivity page = openOtherPage("10002");
        page.ivGoChat.performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(P2PChatActivity.class.getName(), chat.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(P2PChatActivity.class, chat).setup().get();
        // The chat screen's content is a single text line naming the account, and its first child
        // is what is read.
        TextView shown = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("与 10002 聊天", shown.getText().toString());
    }

    @Test
    public void addPhotoThroughPicker() throws Exception {
        signedIn();
        UserHomeMePinActivity page = openOwnPage();
        // Granted before the tap, so the picker opens without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.rl_up_photo).performClick();
        Intent gallery = shadowOf(page).getNextStartedActivity();
        File picked = File.createTempFile("picked", ".jpg");
        // Written to a temp file and later compared byte for byte with what the server serves
        // back.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 0, 13, 10, 42, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        // The media is marked compressed, and its compress path is the only path set on it.
        media.setCompressPath(picked.getPath());
        // receiveResult hands the page PictureSelector's own result intent, as onActivityResult
        // would receive it.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        // The new photo lands at index 2, after the two seeded ones. An http URL there shows the
        // upload finished.
        TestApp.waitFor(() -> photos(page).size() == 6 && photos(page).get(2).getUrl().startsWith("http"));
        String url = photos(page).get(2).getUrl();
        // Downloading it back must give the same bytes, so the server stored the file unchanged.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        // The dialog shown during the upload is closed by the end.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deletePhotoFromPreview() throws Exception {
        signedIn();
        UserHomeMePinActivity page = openOwnPage();
        TestApp.waitFor(() -> page.gvUserPhoto.findViewHolderForAdapterPosition(0) != null);
        page.gvUserPhoto.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent previewIntent = shadowOf(page).getNextStartedActivity();
        BGAPhotoPickerPreviewActivity preview = Robolectric.buildActivity(BGAPhotoPickerPreviewActivity.class, previewIntent).setup().get();
        // The first of two photos.
        assertEquals("1/2", text(preview, R.id.tv_photo_preview_title));
        preview.findViewById(R.id.tv_photo_preview_delete).performClick();
        // Delete finishes the preview with RESULT_OK, and the line after passes its result intent
        // back to the page.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        shadowOf(page).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        // The remaining photo moves to index 0, and an add cell fills index 1 while the grid still
        // holds six entries.
        TestApp.waitFor(() -> photos(page).size() == 6 && photos(page).get(1).getUrl().equals("ImageEditAdapter_onlyAdd"));
        assertTrue(photos(page).get(0).getUrl().endsWith("/file/seed-10001-2.jpg"));

        // the last photo deleted: the server keeps none and the grid shows none
        TestApp.waitFor(() -> page.gvUserPhoto.findViewHolderForAdapterPosition(0) != null);
        page.gvUserPhoto.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent lastIntent = shadowOf(page).getNextStartedActivity();
        BGAPhotoPickerPreviewActivity last = Robolectric.buildActivity(BGAPhotoPickerPreviewActivity.class, lastIntent).setup().get();
        last.findViewById(R.id.tv_photo_preview_delete).performClick();
        shadowOf(page).receiveResult(lastIntent, Activity.RESULT_OK, shadowOf(last).getResultIntent());
        // With no photo left, the grid data is empty.
        TestApp.waitFor(() -> photos(page).isEmpty());
    }

    /** More than six photos: the last cell opens the album with all of them. */
    @Test
    public void overflowCellOpensTheAlbumWithEveryPhoto() throws Exception {
        ApiServer server = signedIn();
        // users[0] is 10001's entry, and i from 3 to 8 adds six photos to the two seeded, eight in
        // all.
        JsonArray avatars = server.db.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("avatars");
        for (int i = 3; i <= 8; i++) avatars.add(new JsonParser().parse("{imageUrl:'seed-10001-" + i + ".jpg'}"));
        UserHomeMePinActivity page = openOwnPage();
        TestApp.waitFor(() -> page.gvUserPhoto.findViewHolderForAdapterPosition(5) != null);
        // Position 5 is the sixth cell, the last one shown.
        page.gvUserPhoto.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album gets all eight photos, not the six shown.
        assertEquals(8, album.getStringArrayListExtra("photos").size());
    }

    /** A like is counted once per account and remembered; without a valid session it is refused. */
    @Test
    public void likeIsCountedOnce() throws Exception {
        ApiServer server = signedIn();
        UserHomePinNewActivity page = openOtherPage("10002");
        page.ivLikeHeart.performClick();
        TestApp.waitFor(() -> text(page, R.id.tv_act_home_like_num).equals("2"));
        page.ivLikeHeart.performClick();
        // A second tap is refused with a toast, and the count stays at 2.
        TestApp.waitFor(() -> toast().equals("你已经赞过TA了"));
        assertEquals("2", text(page, R.id.tv_act_home_like_num));

        UserHomePinNewActivity again = openOtherPage("10002");
        // Reopening reads the like back from the server: the count is 2 and the heart is selected.
        assertEquals("2", text(again, R.id.tv_act_home_like_num));
        assertTrue(again.ivLikeHeart.isSelected());

        // After reset the page shows the seed count 1 and a like is refused as signed out, so
        // these assertions expect reset to restore the seed and end the session.
        server.reset();
        UserHomePinNewActivity signedOut = openOtherPage("10002");
        signedOut.ivLikeHeart.performClick();
        TestApp.waitFor(() -> toast().equals("请先登录"));
        assertEquals("1", text(signedOut, R.id.tv_act_home_like_num));
    }

    /** Own page: edit entries, my gifts, no visit; another's page: that user's gifts, a visit recorded. */
    @Test
    public void ownPageVersusOtherPage() throws Exception {
        ApiServer server = signedIn();
        UserHomeMePinActivity own = openOwnPage();
        assertEquals("添加个性标签", lastLabel(own.flowMineMyLabelSelected));
        own.rlGift.performClick();
        Intent myGifts = shadowOf(own).getNextStartedActivity();
        assertEquals(UserGiftActivity.class.getName(), myGifts.getComponent().getClassName());
        // The own gifts page opens without the other-account extra.
        assertNull(myGifts.getStringExtra("UserGiftActivity.other.account.id"));
        // Opening the own page records no visit.
        assertEquals(0, server.db.getAsJsonArray("visits").size());

        UserHomePinNewActivity other = openOtherPage("10002");
        // Another user's label row ends with a real label and has no add entry.
        assertEquals("猫", lastLabel(other.flowMineMyLabelSelected));
        other.rlGift.performClick();
        assertEquals("10002", shadowOf(other).getNextStartedActivity().getStringExtra("UserGiftActivity.other.account.id"));
        // After this second open of 10002, the db holds exactly one visit, from 10001 to 10002.
        openOtherPage("10002");
        JsonArray visits = server.db.getAsJsonArray("visits");
        assertEquals(1, visits.size());
        JsonObject visit = visits.get(0).getAsJsonObject();
        assertEquals("10001", visit.get("accountId").getAsString());
        assertEquals("10002", visit.get("viewAccountId").getAsString());
    }
}
