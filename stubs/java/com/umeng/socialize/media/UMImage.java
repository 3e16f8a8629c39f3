package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for Umeng share's image (the Umeng SDK is served by no registry). */
public class UMImage {

    /**
     * The url is dropped here; Umeng's UMImage keeps it.
     */
    public UMImage(Context context, String url) {
    }
}
