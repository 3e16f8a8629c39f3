/*
 * Shows one user's posts, each row giving the post text and its like count formatted through the
 * dynamic_like_num string resource.
 */
package com.dalnovel.xzmgoo.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.DynamicBean;

import java.util.List;

/**
 * 某个用户的动态列表
 */
public class UserDynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    public UserDynamicAdapter(Context context, List<DynamicBean> data) {
        super(R.layout.item_user_dynamic, data);
        // Stores the given context for the string lookups in convert.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        // The like count is the format argument of dynamic_like_num.
        helper.setText(R.id.tv_item_user_dynamic_content, item.getContent())
                .setText(R.id.tv_item_user_dynamic_like_num, mContext.getString(R.string.dynamic_like_num, item.getLikeNum()));
    }
}
