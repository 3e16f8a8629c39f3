package com.dalnovel.xzmgoo.ui.home;

import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.model.CheckLockResBean;
import com.dalnovel.xzmgoo.model.HomeBean;
import com.dalnovel.xzmgoo.model.HomeDataBean;
import com.dalnovel.xzmgoo.model.NoticeBean;
import com.dalnovel.xzmgoo.model.SemBean;
import com.dalnovel.xzmgoo.model.VideoMatchInfoVo;
import com.dalnovel.xzmgoo.ui.home.contract.HomeContract;
import com.dalnovel.xzmgoo.ui.home.presenter.HomePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The recommend cards as the presenter hands them on: pages after the last card's id and score, and
 * code 111 without a location.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {
    private final List<String> pages = new ArrayList<>();

    @Test
    public void pagesAfterTheLastCardsIdAndScore() throws Exception {
        TestApp.server();
        TestApp.signIn("13800000001");
        HomePresenter presenter = new HomePresenter(view);
        HashMap<String, String> params = new HashMap<>();
        presenter.getHomeInfo(params);
        TestApp.waitFor(() -> pages.size() == 1);
        params.put("longitude", "120.1");
        params.put("latitude", "30.2");
        presenter.getHomeInfo(params);
        TestApp.waitFor(() -> pages.size() == 2);
        params.put("lastId", "10006");
        params.put("score", "50");
        presenter.getHomeInfo(params);
        TestApp.waitFor(() -> pages.size() == 3);
        assertEquals("111:", pages.get(0));
        assertEquals("100:10002,10005,10003,10006", pages.get(1));
        assertEquals("100:10007,10008", pages.get(2));
    }

    private final HomeContract.View view = new HomeContract.View() {
        @Override
        public void showHomeInfo(int code, String msg, HomeDataBean data) {
            StringBuilder ids = new StringBuilder(code + ":");
            for (HomeBean card : data.getHomeDtoList()) ids.append(ids.length() > 4 ? "," : "").append(card.getAccountId());
            pages.add(ids.toString());
        }

        @Override
        public void showBarrageInfo(List<NoticeBean> list) {
        }

        @Override
        public void showVideoMatchInfoVo(VideoMatchInfoVo vo) {
        }

        @Override
        public void showLockRes(CheckLockResBean bean, String accountId) {
        }

        @Override
        public void showVipStatusRes(int code, String vipStatus) {
        }

        @Override
        public void failedShowHomeInfo(Throwable t) {
            pages.add(t.toString());
        }

        @Override
        public void showClubMemberRes(int code, String isClubMember) {
        }

        @Override
        public void failedShowClubMember(Throwable t) {
        }

        @Override
        public void showSemInfoVo(SemBean bean) {
        }
    };
}
