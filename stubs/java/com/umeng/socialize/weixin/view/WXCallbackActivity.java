package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share's WeChat callback screen (the Umeng SDK is served by no registry, and
 * WeChat, the host app that calls it back, isn't here): a callback screen has no UI of its own, so
 * it closes itself once created.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handles no WeChat response, unlike Umeng's.
        finish();
    }
}
