/*
 * Binds each post to the wall card layout: the content, the author name, the like count, and a
 * heart icon that shows whether the current user liked it.
 */
package com.dalnovel.xzmgoo.ui.dynamic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.DynamicBean;

import java.util.List;

/**
 * 动态墙的卡片；点赞心形为子控件点击 iv_fg_dynamic_heart
 */
public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    public DynamicAdapter(List<DynamicBean> data) {
        super(R.layout.item_dynamic_wall, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        // addOnClickListener sends heart taps to the adapter's item-child click listener rather
        // than the row click, so the host handles liking.
        helper.setText(R.id.tv_item_dynamic_content, item.getContent())
                .setText(R.id.tv_item_dynamic_name, item.getNickName())
                .setText(R.id.tv_item_dynamic_like_num, String.valueOf(item.getLikeNum()))
                .addOnClickListener(R.id.iv_fg_dynamic_heart);
        ImageView heart = helper.getView(R.id.iv_fg_dynamic_heart);
        // The icon is set on every bind for both states, since a recycled view would otherwise
        // keep the previous item's heart.
        heart.setImageResource(item.isUserLiked() ? R.mipmap.ic_dynamic_heart_liked : R.mipmap.ic_dynamic_heart_normal);
    }
}
