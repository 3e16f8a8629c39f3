package com.dalnovel.xzmgoo.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.ui.home.fragment.NearByFragment;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NearByFragmentTest {

    @Test
    public void showsTheOtherSexFromTheServerRowByRow() throws Exception {
        TestApp.server();
        TestApp.signIn("13800000002");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_content, new NearByFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rlv_fg_nearby);
        TestApp.waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("阿杰", text(first, R.id.tv_item_nearby_name));
        assertEquals("28岁", text(first, R.id.tv_item_nearby_age));
        assertEquals("1.2km", text(first, R.id.tv_item_nearby_distance));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_item_nearby_online).getVisibility());
        View second = list.getChildAt(1);
        assertEquals("老周", text(second, R.id.tv_item_nearby_name));
        assertEquals("1小时前", text(second, R.id.tv_item_nearby_online_ago));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
