/*
 * Shows the URL passed in the intent extra "url" inside a WebView; launch builds and starts that
 * intent.
 */
package com.dalnovel.xzmgoo.ui.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.BaseCustomActivity;

/**
 * 网页
 */
public class WebViewActivity extends BaseCustomActivity {

    public static void launch(Context context, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        WebView webView = findViewById(R.id.wv_act_web_content);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
