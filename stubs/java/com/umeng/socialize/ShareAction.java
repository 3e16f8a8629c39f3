package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's share panel (the Umeng SDK is served by no registry, and WeChat, the
 * app it shares to, isn't here): open() hands the page to Android's share chooser (ACTION_SEND, plain
 * text) and reports it to the listener as shared on the first platform offered.
 */
public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] medias = {};
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... medias) {
        this.medias = medias;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        SHARE_MEDIA media = medias.length > 0 ? medias[0] : null;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.toText());
        if (listener != null) listener.onStart(media);
        try {
            activity.startActivity(Intent.createChooser(send, null));
            // Reported when the chooser opens, not on a finished share as Umeng does.
            if (listener != null) listener.onResult(media);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(media, e);
        }
    }
}
