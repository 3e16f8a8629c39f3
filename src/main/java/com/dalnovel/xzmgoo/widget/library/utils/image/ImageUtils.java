/*
 * Starts a Glide preload for each url, so the images are in the cache before they are shown.
 */
package com.dalnovel.xzmgoo.widget.library.utils.image;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageUtils {

    /**
     * 预先加载图片到缓存
     */
    public static void preloadImages(Context context, List<String> urls) {
        for (String url : urls) {
            Glide.with(context).load(url).preload();
        }
    }
}
