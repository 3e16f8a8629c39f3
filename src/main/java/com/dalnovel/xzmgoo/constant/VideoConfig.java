/*
 * Holds one shared, fixed array of card positions at which the flash-chat page opens, and hands
 * out that same array on each call.
 */
package com.dalnovel.xzmgoo.constant;

/**
 * 闪聊：浏览到第几张卡片时打开闪聊页
 */
public class VideoConfig {
    private static final VideoConfig INSTANCE = new VideoConfig();
    private final int[] videoPopIndexes = {5, 20, 50};

    public static VideoConfig getInstance() {
        return INSTANCE;
    }

    public int[] getVideoPopIndexes() {
        return videoPopIndexes;
    }
}
