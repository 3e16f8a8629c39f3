/*
 * A ViewPager subclass with only the XML-inflation constructor, so it adds no behaviour of its
 * own.
 */
package com.dalnovel.xzmgoo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页的页面容器
 */
public class CustomScrollViewPager extends ViewPager {

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
