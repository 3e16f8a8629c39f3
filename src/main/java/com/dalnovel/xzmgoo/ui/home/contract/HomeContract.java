/*
 * Defines the two sides of the home screen's MVP pair. The Presenter asks for recommendations, the
 * top SEM panel, barrage notices and membership status. The View receives each answer, or a
 * failure, through a matching show or failed method. Membership flags arrive as the strings true
 * or false rather than booleans.
 */
package com.dalnovel.xzmgoo.ui.home.contract;

import com.dalnovel.xzmgoo.model.CheckLockResBean;
import com.dalnovel.xzmgoo.model.HomeDataBean;
import com.dalnovel.xzmgoo.model.NoticeBean;
import com.dalnovel.xzmgoo.model.SemBean;
import com.dalnovel.xzmgoo.model.VideoMatchInfoVo;

import java.util.HashMap;
import java.util.List;

/**
 * 首页：推荐卡片、头部SEM信息、会员状态
 */
public interface HomeContract {

    interface View {
        /** code 100 成功，111 需要定位 */
        void showHomeInfo(int code, String msg, HomeDataBean data);

        void showBarrageInfo(List<NoticeBean> list);

        void showVideoMatchInfoVo(VideoMatchInfoVo vo);

        void showLockRes(CheckLockResBean bean, String accountId);

        /** vipStatus 为 "true"/"false" */
        void showVipStatusRes(int code, String vipStatus);

        /**
         * Receives a failure of the home-info request itself, apart from the error codes that
         * showHomeInfo carries.
         */
        void failedShowHomeInfo(Throwable t);

        /** isClubMember 为 "true"/"false" */
        void showClubMemberRes(int code, String isClubMember);

        void failedShowClubMember(Throwable t);

        void showSemInfoVo(SemBean bean);
    }

    interface Presenter {
        void getIsClubMember();

        void getSemInfoVo(HashMap<String, String> params);

        /**
         * Cancels requests still in flight, so their answers no longer reach the view.
         */
        void unSubscribe();

        void loadFiles();

        void getVipStatus();

        /** params: lastId、score（翻页）, longitude、latitude */
        void getHomeInfo(HashMap<String, String> params);

        void getBarrageInfo();
    }
}
