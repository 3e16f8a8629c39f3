package com.dalnovel.xzmgoo.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.model.SaveBean;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BarrageViewTest {

    @Test
    public void showsNoticesInPairsThatScrollOff() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BarrageView barrage = new BarrageView(activity, null);
        ((ViewGroup) activity.findViewById(R.id.fl_main_content)).addView(barrage,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        List<String> shown = new ArrayList<>();
        barrage.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(text(child, R.id.tv_name) + text(child, R.id.barrage_item_tv) + text(child, R.id.tv_money));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        Gson gson = new Gson();
        barrage.setSentenceList(Arrays.asList(
                gson.fromJson("{nickName:'小雨',busType:'抢到',busDes:'红包',money:'8.8元'}", SaveBean.RedPacketNoticesBean.class),
                gson.fromJson("{nickName:'阿杰',busType:'送出',busDes:'礼物',money:'20元'}", SaveBean.RedPacketNoticesBean.class),
                gson.fromJson("{nickName:'晴天',busType:'抢到',busDes:'红包',money:'1元'}", SaveBean.RedPacketNoticesBean.class)));
        TestApp.waitFor(() -> shown.size() == 2 && barrage.getChildCount() == 0);
        assertEquals(Arrays.asList("小雨红包8.8元", "阿杰送出礼物20元"), shown);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
