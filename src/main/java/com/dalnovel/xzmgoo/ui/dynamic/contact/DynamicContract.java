/*
 * Presenter calls load the wall, load more after a topic id, or like a topic; the View methods
 * receive each result, and showNetErrorDynamic reports a failed request.
 */
package com.dalnovel.xzmgoo.ui.dynamic.contact;

import com.dalnovel.xzmgoo.model.TopicWallBean;

/**
 * 动态墙
 */
public interface DynamicContract {

    interface View {
        void showDynamicList(int code, String message, TopicWallBean bean);

        void showNetErrorDynamic();

        void showAddDynamicLikeStatus(String topicId);

        void showLoadMoreInfo(int code, String message, TopicWallBean bean);
    }

    interface Presenter {
        void getDynamicListData(String medalId);

        void getDynamicLoadMore(String medalId, String lastTopicId);

        void addDynamicLike(String topicId);
    }
}
