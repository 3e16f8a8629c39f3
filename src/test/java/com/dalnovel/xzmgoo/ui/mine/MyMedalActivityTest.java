/*
 * Exercises MyMedalActivity in three modes chosen by the intent: a medal's topic wall when a
 * MedalBean comes under MyMedalActivity.TAG, another user's topics when viewAccountId and name are
 * given, and the signed-in user's own topics when neither is given. open prepares the server,
 * signs in as 10001 and builds the activity with the given extras. List checks use the shared
 * MedalFragmentTest helpers for the wall, and the two local helpers read UserDynamicAdapter data
 * for the user modes. Each mode is told apart by its toolbar title and by which RecyclerView id
 * holds its rows.
 */
package com.dalnovel.xzmgoo.ui.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.model.DynamicBean;
import com.dalnovel.xzmgoo.model.MedalBean;
import com.dalnovel.xzmgoo.ui.home.adapter.UserDynamicAdapter;
import com.dalnovel.xzmgoo.ui.mine.activity.MyMedalActivity;
import com.dalnovel.xzmgoo.widget.library.utils.SizeUtil;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalnovel.xzmgoo.ui.medal.MedalFragmentTest.deleteThroughDetail;
import static com.dalnovel.xzmgoo.ui.medal.MedalFragmentTest.ids;
import static com.dalnovel.xzmgoo.ui.medal.MedalFragmentTest.pull;
import static com.dalnovel.xzmgoo.ui.medal.MedalFragmentTest.row;
import static com.dalnovel.xzmgoo.ui.medal.MedalFragmentTest.topics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * MyMedalActivity against the stand-in server, signed in as 10001: a medal's wall (medal 1 has topics
 * 9, 7, 6, 5, 3, 2 and 1; 7 and 3 are 10001's), another user's topics, the own topics.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMedalActivityTest {

    private MyMedalActivity open(Intent intent) throws Exception {
        TestApp.server();
        TestApp.signIn("13800000001");
        // Filling in the component here lets callers pass an intent that holds only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), MyMedalActivity.class);
        return Robolectric.buildActivity(MyMedalActivity.class, intent).setup().get();
    }

    private static String title(MyMedalActivity activity) {
        // Reads the title as the toolbar's first child view, so it relies on the layout placing a
        // TextView at index 0.
        return ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.tb_act_my_medal)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aMedalsWallPagesLikesDeletesAndDropsAMaskedUser() throws Exception {
        // Gson's lenient parsing accepts the single quotes and unquoted keys; only id and name are
        // set.
        MedalBean medal = new Gson().fromJson("{id:'1',name:'旅行达人'}", MedalBean.class);
        MyMedalActivity activity = open(new Intent().putExtra(MyMedalActivity.TAG, medal));
        assertEquals("旅行达人", title(activity));
        RecyclerView list = activity.findViewById(R.id.rlv_fg_dynamic_content);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_fg_dynamic_refresh);
        // The first page holds six of the wall's seven topics; the first load-more adds topic 1.
        TestApp.waitFor(() -> topics(list).size() == 6);
        assertEquals(Arrays.asList(9L, 7L, 6L, 5L, 3L, 2L), ids(list));
        pull(refresh, true);
        assertEquals(7, topics(list).size());
        pull(refresh, true);
        // With all seven loaded, autoLoadMore returns false and starts no further load.
        assertFalse(refresh.autoLoadMore());

        row(list, 0).findViewById(R.id.iv_fg_dynamic_heart).performClick();
        // The like reloads the list to its six-row first page, so both the size and the liked flag
        // are polled.
        TestApp.waitFor(() -> topics(list).size() == 6 && topics(list).get(0).isUserLiked());
        assertEquals(1, topics(list).get(0).getLikeNum());

        // Deletes row 1, topic 7, one of the signed-in user's own topics, through its detail
        // screen.
        deleteThroughDetail(activity, list, 1);
        assertEquals(Arrays.asList(9L, 6L, 5L, 3L, 2L), ids(list));
        pull(refresh, false);
        // After the refresh, topic 1 moves up to fill the first page.
        assertEquals(Arrays.asList(9L, 6L, 5L, 3L, 2L, 1L), ids(list));
        OnPayObserver.notifyMaskedUser("10002");
        // Masking user 10002 removes topics 9 and 6 from the list without a reload.
        assertEquals(Arrays.asList(5L, 3L, 2L), ids(list));
    }

    @Test
    public void aUsersTopicsLoadMoreOnlyWithAGapUnderTheLastRow() throws Exception {
        MyMedalActivity activity = open(new Intent().putExtra("viewAccountId", "10002").putExtra("name", "小雨"));
        assertEquals("小雨的动态", title(activity));
        RecyclerView list = activity.findViewById(R.id.rlv_fg_topic_content);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_fg_topic_refresh);
        TestApp.waitFor(() -> userTopics(list).size() == 4);
        assertEquals(Arrays.asList("清晨的西湖，人少景美", "厦门的海边咖啡馆，推荐给大家", "自己做的提拉米苏，颜值满分", "周末去了趟大理，洱海的风很温柔"),
                contents(list));
        // autoRefresh returns false, so no pull-to-refresh starts in this mode.
        assertFalse(refresh.autoRefresh());
        pull(refresh, true);
        assertEquals(4, userTopics(list).size());
        // All four topics fit on one page, so load-more adds nothing and no further load starts.
        assertFalse(refresh.autoLoadMore());
        Rect last = new Rect();
        // Called so that position 3 has a bound holder for the next line.
        row(list, 3);
        list.getDecoratedBoundsWithMargins(list.findViewHolderForAdapterPosition(3).itemView, last);
        Rect first = new Rect();
        list.getDecoratedBoundsWithMargins(list.findViewHolderForAdapterPosition(0).itemView, first);
        int gap = SizeUtil.dipTopx(activity, 60.0);
        // The decoration adds a 60 dp gap under the last row only; the first row gets none.
        assertEquals(gap, last.bottom - list.findViewHolderForAdapterPosition(3).itemView.getBottom());
        assertEquals(0, first.bottom - list.findViewHolderForAdapterPosition(0).itemView.getBottom());

        // An intent with no extras selects the signed-in user's own topics.
        MyMedalActivity mine = open(new Intent());
        assertEquals("我的动态", title(mine));
        RecyclerView own = mine.findViewById(R.id.rlv_fg_topic_content);
        TestApp.waitFor(() -> contents(own).equals(Arrays.asList("骑行川藏线第十天，继续加油", "爬完黄山，腿已经不是自己的了")));
    }

    private static List<DynamicBean> userTopics(RecyclerView list) {
        return ((UserDynamicAdapter) list.getAdapter()).getData();
    }

    private static List<String> contents(RecyclerView list) {
        List<String> contents = new ArrayList<>();
        for (DynamicBean bean : userTopics(list)) contents.add(bean.getContent());
        return contents;
    }
}
