/*
 * Defines the two sides of the viewed-people list. The presenter loads a first page, or a page
 * after lastId. The view receives either kind of page, an error code with its message, or a server
 * failure.
 */
package com.dalnovel.xzmgoo.ui.chats.contract;

import com.dalnovel.xzmgoo.model.SeeMeChatsBean;
import com.dalnovel.xzmgoo.model.SeeMeSurplusBean;

/**
 * 看过/被看过的列表
 */
public interface LookSeeContract {

    interface View {
        void showRefreshChatsListInfo(SeeMeChatsBean bean);

        void showLoadMoreChatsListInfo(SeeMeChatsBean bean);

        /**
         * An overload of the refresh callback that also takes a code string, the surplus bean and
         * a view; LookSeePresenter only calls the single-argument form.
         */
        void showRefreshChatsListInfo(String code, SeeMeSurplusBean bean, android.view.View info);

        void showResponseErrorInfo(int code, String message);

        void showServerError();
    }

    interface Presenter {
        void getChatsListData(int type);

        void getChatsLoadMoreData(int type, String lastId);
    }
}
