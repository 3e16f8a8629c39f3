/*
 * Pairs the profile page's view callbacks with the three requests UserInfoPresenter makes. On
 * success, each request answers through the View method for the same data.
 */
package com.dalnovel.xzmgoo.ui.mine.contract;

import com.dalnovel.xzmgoo.model.MineBriefBean;
import com.dalnovel.xzmgoo.model.UserInfoBean;

import java.util.Map;

/**
 * 我的页面：个人资料、分享信息、页面概要
 */
public interface UserInfoContract {

    interface View {
        void showUserInfo(UserInfoBean infoBean);

        /**
         * Also receives failures of the page-summary request, not only those of the profile load.
         */
        void failedLoadUserInfo(Throwable throwable);

        void showThirdPartyShareInfo(Map<String, String> shareMap);

        void showMineBrief(MineBriefBean mineBriefBean);
    }

    interface Presenter {
        void getUserInfo();

        void getThirdPartyShareInfo();

        void getMineBrief();
    }
}
