/*
 * Handles WeChat callbacks through the Umeng WeChat callback base class. On creation it builds a
 * WeChat API handle and listens for WeChat's refresh broadcast, re-registering the app id each
 * time it arrives, until the activity is destroyed.
 */
package com.dalnovel.xzmgoo.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调Activity
 */
public class WXEntryActivity extends WXCallbackActivity {

    private IWXAPI api;
    private WxBroadcastReceiver wxBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 动态监听微信启动广播进行注册到微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // The receiver calls api when a broadcast arrives, so api must be assigned before the
        // receiver is registered.
        regToWx();
    }

    // 将该app注册到微信
    private void regToWx() {
        wxBroadcastReceiver = new WxBroadcastReceiver();
        try {
            IntentFilter intentFilter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
            // The receiver stays registered only for this activity's lifetime.
            registerReceiver(wxBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in regToWx, so the receiver does not outlive the
        // activity.
        unregisterReceiver(wxBroadcastReceiver);
    }


    /**
     * An inner class, so it can reach the enclosing activity's api field.
     */
    class WxBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 将该app注册到微信
            api.registerApp("YOUR_WX_APP_ID");

        }
    }
}
