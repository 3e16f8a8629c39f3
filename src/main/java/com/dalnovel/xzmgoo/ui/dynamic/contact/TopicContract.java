/*
 * Presenter calls fetch one user's topics, either the first page or the page after a topic id; the
 * View receives either kind of page, or a no-more-pages signal.
 */
package com.dalnovel.xzmgoo.ui.dynamic.contact;

import com.dalnovel.xzmgoo.model.DynamicBean;

import java.util.List;

/**
 * 用户的动态列表
 */
public interface TopicContract {

    interface View {
        void showTopicInfo(List<DynamicBean> topics);

        void showTopicLoadMoreInfo(List<DynamicBean> topics);

        void showTopicNoLoadMore();
    }

    interface Presenter {
        void getTopicData(String medalId, String viewAccountId);

        void getTopicLoadMore(String medalId, String viewAccountId, String lastTopicId);
    }
}
