package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for Umeng share's WeChat callback screen (the Umeng SDK is served by no registry, and
 * WeChat, the host app that calls it back, isn't here): a plain Activity.
 */
public class WXCallbackActivity extends Activity {
}
