/*
 * Holds the video-match teaser: one line of text and a list of image URLs, either of which may be
 * null.
 */
package com.dalnovel.xzmgoo.model;

import java.util.List;

/**
 * 视频速配信息
 */
public class VideoMatchInfoVo {
    private String text;
    private List<String> images;

    public String getText() {
        return text;
    }

    public List<String> getImages() {
        return images;
    }
}
