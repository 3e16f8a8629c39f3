/*
 * One page of medal-wall posts plus an optional footer text and its target URL, exposed through
 * getters only.
 */
package com.dalnovel.xzmgoo.model;

import java.util.List;

/**
 * 勋章墙的一页动态；text 不为空时为底部引导文字，点击打开 gotoUrl
 */
public class TopicWallBean {
    private List<DynamicBean> topics;
    private String text;
    private String gotoUrl;

    public List<DynamicBean> getTopics() {
        return topics;
    }

    public String getText() {
        return text;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }
}
