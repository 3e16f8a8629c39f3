/*
 * Works out the Glide decode size of an image from the w and h query parameters of its url.
 */
package com.dalnovel.xzmgoo.widget.library.utils;

import android.net.Uri;

import com.bumptech.glide.request.target.Target;

public class DrawableUtils {

    /**
     * 图片解码尺寸：地址带宽高参数（w、h）时按比例缩到 maxWidth 宽（fitWidth 时放大也按此宽），否则原图
     */
    public static int[] getOverrideSizeByImgUrl(String url, int maxWidth, boolean fitWidth) {
        Uri uri = Uri.parse(url);
        int width = NumberUtils.parseInt(uri.getQueryParameter("w"), 0);
        int height = NumberUtils.parseInt(uri.getQueryParameter("h"), 0);
        if (width <= 0 || height <= 0 || maxWidth <= 0) {
            return new int[]{Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL};
        }
        // With w=1080 and h=1920 and a maxWidth of 540 this gives 540 by 960; w=300 and h=200
        // stays 300 by 200, or becomes 540 by 360 with fitWidth.
        int decodeWidth = fitWidth || width > maxWidth ? maxWidth : width;
        return new int[]{decodeWidth, decodeWidth * height / width};
    }
}
