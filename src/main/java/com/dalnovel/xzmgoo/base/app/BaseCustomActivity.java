/*
 * Fixes a start-up order for each screen: the subclass's layout is set and its ButterKnife fields
 * are bound before initView, initData and initListener run in that order, and the binding is
 * released on destroy.
 */
package com.dalnovel.xzmgoo.base.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovel.xzmgoo.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds it, then initView, initData and initListener.
 */
public abstract class BaseCustomActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Must follow setContentView, because ButterKnife looks the annotated views up in the
        // inflated layout and would not find them earlier.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * Does nothing on layouts that lack iv_headerview_left_logo. Otherwise it sets the image,
     * makes the logo visible and attaches the listener.
     */
    protected void setHeaderLeftLogo(Drawable drawable, View.OnClickListener listener) {
        ImageView leftLogo = findViewById(R.id.iv_headerview_left_logo);
        if (leftLogo != null) {
            leftLogo.setImageDrawable(drawable);
            leftLogo.setVisibility(View.VISIBLE);
            leftLogo.setOnClickListener(listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references ButterKnife bound in onCreate.
        unbinder.unbind();
    }
}
