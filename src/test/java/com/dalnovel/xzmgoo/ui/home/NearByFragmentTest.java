/*
 * Robolectric tests of the nearby list. Each test puts key_is_show_nearby before starting
 * MainActivity through MainFragmentTest.start, then waits for rows in the nearby RecyclerView. It
 * then edits server.db and calls autoRefresh to see the rows bound again.
 */
package com.dalnovel.xzmgoo.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

import static org.junit.Assert.assertEquals;

/**
 * The nearby page (a woman's only page with the nearby flag): the server's list, rows bound by NearByAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class NearByFragmentTest {

    @Test
    public void showsTheOtherSexFromTheServerRowByRowLeavingOutMaskedUsers() throws Exception {
        ApiServer server = TestApp.server();
        SPUtils.getInstance().put("key_is_show_nearby", true);
        MainActivity activity = MainFragmentTest.start("13800000002");
        RecyclerView list = activity.findViewById(R.id.rlv_fg_nearby);
        // The seed gives the signed-in woman two rows.
        TestApp.waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("阿杰", text(first, R.id.tv_item_nearby_name));
        assertEquals("28岁", text(first, R.id.tv_item_nearby_age));
        assertEquals("1.2km", text(first, R.id.tv_item_nearby_distance));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_item_nearby_online).getVisibility());
        // A man's row seen by a woman hides the height; the next test shows it the other way.
        assertEquals(View.GONE, first.findViewById(R.id.tv_item_nearby_height).getVisibility());
        View second = list.getChildAt(1);
        assertEquals("老周", text(second, R.id.tv_item_nearby_name));
        assertEquals("1小时前", text(second, R.id.tv_item_nearby_online_ago));

        // Marking 10004 as masked on the db's second user and then refreshing must leave only the
        // first row.
        server.db.getAsJsonArray("users").get(1).getAsJsonObject().add("masked", new JsonParser().parse("['10004']"));
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_fg_nearby)).autoRefresh();
        TestApp.waitFor(() -> list.getChildCount() == 1);
        assertEquals("阿杰", text(list.getChildAt(0), R.id.tv_item_nearby_name));
    }

    /** A man sees the women's heights and up to four of their topics' pictures, also on a row bound again. */
    @Test
    public void aManSeesHeightsAndTopicPictures() throws Exception {
        ApiServer server = TestApp.server();
        SPUtils.getInstance().put("key_is_show_nearby", true);
        // The focus flag makes the nearby page current for a man, as in MainFragmentTest.
        SPUtils.getInstance().put("key_nearby_focus", true);
        MainActivity activity = MainFragmentTest.start("13800000001");
        RecyclerView list = activity.findViewById(R.id.rlv_fg_nearby);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("165cm", text(first, R.id.tv_item_nearby_height));
        // The seeded first row has too few topic pictures to fill the fourth slot.
        assertEquals(View.GONE, first.findViewById(R.id.iv_item_nearby_img4).getVisibility());

        // Five topics go to the db's second user, the first row here. The fourth slot should then
        // show, and the wait checks it on the row bound after the refresh.
        server.db.getAsJsonArray("users").get(1).getAsJsonObject().add("topics",
                new JsonParser().parse("[{imageUrl:''},{imageUrl:''},{imageUrl:''},{imageUrl:''},{imageUrl:''}]"));
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_fg_nearby)).autoRefresh();
        TestApp.waitFor(() -> list.getChildAt(0).findViewById(R.id.iv_item_nearby_img4).getVisibility() == View.VISIBLE);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
