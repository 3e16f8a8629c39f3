package com.umeng.socialize.bean;

/** Stand-in for Umeng share's platforms (the Umeng SDK is served by no registry). */
public enum SHARE_MEDIA {
    /**
     * Two platforms only; Umeng's enum has many.
     */
    WEIXIN, WEIXIN_CIRCLE
}
