/*
 * Declares the callbacks the edit-profile screen implements: upload and save results or failures,
 * plus the detail and user-info loads.
 */
package com.dalnovel.xzmgoo.ui.mine.contract;

import com.dalnovel.xzmgoo.model.EditDetailBean;
import com.dalnovel.xzmgoo.model.UserInfoBean;

import java.util.List;

/**
 * 编辑资料
 */
public interface EditInfoContract {

    interface View {
        /**
         * code is the server reply code. EditInfoPresenter passes it through even when it is not
         * 100.
         */
        void showEditUserInfoResult(int code, String msg);

        void showImageUrls(List<String> imageUrls);

        void failedEditUserInfo(Throwable e);

        void failedGetImageUrls(Throwable throwable);

        void showUserDetail(EditDetailBean detailBean);

        void showUserDetailInfo(UserInfoBean userInfoBean);

        void failedGetUserDetail(String msg);
    }
}
