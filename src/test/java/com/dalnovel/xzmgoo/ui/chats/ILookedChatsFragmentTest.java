/*
 * Robolectric tests of the messages tab's list of users the signed-in account looked at. signedIn
 * resets the server, signs in and records one visit per account through getOtherUserNewData.
 * openTab builds MainActivity and taps the tab, and ids reads the adapter's rows. Pages hold six
 * rows, newest visit first. pull (from MedalFragmentTest) refreshes with false and loads more with
 * true. The tests cover paging, the empty images for a failed and an offline request, retry, a
 * masked user leaving the list, and the signed-out state.
 */
package com.dalnovel.xzmgoo.ui.chats;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.model.ChatsBean;
import com.dalnovel.xzmgoo.ui.chats.adapter.LookSeeListAdapter;
import com.dalnovel.xzmgoo.ui.home.activity.UserHomePinNewActivity;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.server.ApiServer;

import static com.dalnovel.xzmgoo.ui.medal.MedalFragmentTest.pull;
import static com.dalnovel.xzmgoo.ui.medal.MedalFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab (MainActivity's tab 2): the users 10001 阿杰 looked at, from the visits the stand-in
 * server recorded when he opened their home pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ILookedChatsFragmentTest {

    private MainActivity activity;
    private RecyclerView list;

    /**
     * Visits are recorded before openTab, so the first load already sees them.
     */
    private ApiServer signedIn(String... looked) throws Exception {
        ApiServer server = TestApp.server();
        TestApp.signIn("13800000001");
        look(looked);
        return server;
    }

    /** Opens their home pages, as UserHomePinNewActivity does. */
    private static void look(String... accountIds) {
        // Each call blocks until the server answers, so visits are recorded in argument order and
        // the last id is the newest visit.
        for (String accountId : accountIds) {
            ApiModel.getInstance().getOtherUserNewData(ApiModel.getRequestBody(
                    Collections.singletonMap("viewAccountId", accountId))).blockingFirst();
        }
    }

    private void openTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_main_tab_msg).performClick();
        list = activity.findViewById(R.id.rlv_chats_looked);
    }

    private SmartRefreshLayout refresh() {
        return activity.findViewById(R.id.refresh_fg_i_looked);
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's data list rather than the views, so rows scrolled out of sight still
        // count.
        for (ChatsBean bean : ((LookSeeListAdapter) list.getAdapter()).getData()) ids.add(bean.getAccountId());
        return ids;
    }

    private int emptyImage() {
        ImageView image = ((LookSeeListAdapter) list.getAdapter()).getEmptyView().findViewById(R.id.iv_empty_image);
        // Returns the drawable resource the empty view's image was made from, which tells the
        // data-error image from the offline one.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listLoadsRefreshesLoadsMoreAndOpensTheUser() throws Exception {
        signedIn("10002", "10003", "10004", "10005", "10006", "10007", "10008");
        openTab();
        // The first load is asynchronous. Six rows out of seven visits show one full page has
        // arrived, newest first.
        TestApp.waitFor(() -> ids().size() == 6);
        assertEquals(Arrays.asList("10008", "10007", "10006", "10005", "10004", "10003"), ids());
        assertEquals("木子", ((TextView) row(list, 0).findViewById(R.id.tv_item_look_see_name)).getText().toString());
        // The first row has a 4 dp top decoration.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dp_4),
                list.getLayoutManager().getTopDecorationHeight(row(list, 0)));

        // Looking at 10002 again moves it to the front after a refresh. The six-row page then
        // drops 10003, and load-more brings it back as the seventh row.
        look("10002");
        pull(refresh(), false);
        assertEquals(Arrays.asList("10002", "10008", "10007", "10006", "10005", "10004"), ids());
        pull(refresh(), true);
        assertEquals(Arrays.asList("10002", "10008", "10007", "10006", "10005", "10004", "10003"), ids());

        // Row 6 is the seventh row, 10003, so the home page opens with that account id.
        row(list, 6).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomePinNewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("10003", started.getStringExtra("tag_user_home_other_accountId"));
    }

    @Test
    public void loadMorePagesAfterTheLastRowUntilNoneAndARefreshStartsOver() throws Exception {
        signedIn("10002", "10003", "10004", "10005", "10006", "10007", "10008");
        openTab();
        TestApp.waitFor(() -> ids().size() == 6);
        pull(refresh(), true);
        // Load-more appends the one remaining visit, 10002, after the six newest.
        assertEquals("10002", ids().get(6));
        pull(refresh(), true);
        // A second load-more adds nothing, and autoLoadMore returns false once no more pages
        // remain.
        assertEquals(7, ids().size());
        assertFalse(refresh().autoLoadMore());
        // A refresh goes back to the six-row first page and lets load-more fetch the seventh row
        // again.
        pull(refresh(), false);
        assertEquals(6, ids().size());
        pull(refresh(), true);
        assertEquals(Arrays.asList("10008", "10007", "10006", "10005", "10004", "10003", "10002"), ids());
    }

    @Test
    public void aFailedPageShowsTheErrorOrOfflineImageAndTappingRetries() throws Exception {
        ApiServer server = signedIn("10002");
        // The port is bound and then closed at once, leaving a local port with nothing listening,
        // so requests to it fail.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SPUtils.getInstance().put("key_api_base_url", "http://127.0.0.1:" + closedPort + "/api/");
        openTab();
        // The failed first load leaves no rows and one empty view showing the data-error image.
        TestApp.waitFor(() -> ((LookSeeListAdapter) list.getAdapter()).getEmptyViewCount() == 1);
        assertEquals(R.mipmap.ic_data_error, emptyImage());

        // With no active network, the same failed pull picks the offline image instead.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        pull(refresh(), false);
        assertEquals(R.mipmap.ic_network_error, emptyImage());

        // The server url is restored before tapping the empty image's parent, and that tap reloads
        // the one visit.
        SPUtils.getInstance().put("key_api_base_url", server.url());
        ((View) ((LookSeeListAdapter) list.getAdapter()).getEmptyView().findViewById(R.id.iv_empty_image).getParent()).performClick();
        TestApp.waitFor(() -> ids().equals(Collections.singletonList("10002")));
    }

    @Test
    public void aMaskedUsersRowLeavesTheListAndStaysOut() throws Exception {
        ApiServer server = signedIn("10002", "10003", "10004");
        openTab();
        TestApp.waitFor(() -> ids().size() == 3);
        // notifyMaskedUser removes the row at once, without a reload.
        OnPayObserver.notifyMaskedUser("10003");
        assertEquals(Arrays.asList("10004", "10002"), ids());
        JsonArray masked = new JsonArray();
        masked.add("10003");
        // The mask is also stored on the server's first user, so a refresh that asks the server
        // still leaves 10003 out.
        server.db.getAsJsonArray("users").get(0).getAsJsonObject().add("masked", masked);
        pull(refresh(), false);
        assertEquals(Arrays.asList("10004", "10002"), ids());
    }

    @Test
    public void signedOutNothingLoadsAndAPullShowsTheErrorImage() throws Exception {
        TestApp.server();
        openTab();
        TestApp.waitFor(() -> true);
        assertTrue(ids().isEmpty());
        // Signed out, opening the tab leaves neither rows nor an empty view; only a pull shows the
        // data-error image.
        assertEquals(0, ((LookSeeListAdapter) list.getAdapter()).getEmptyViewCount());
        pull(refresh(), false);
        assertEquals(R.mipmap.ic_data_error, emptyImage());
    }
}
