/*
 * Binds each recommended home card, turning one HomeBean into the item_home_card layout with name,
 * age and avatar. The chat icon is registered as a child click, so the host's child-click listener
 * receives it. The adapter also holds a VIP status string that the caller sets and reads.
 */
package com.dalnovel.xzmgoo.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.HomeBean;
import com.dalnovel.xzmgoo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

/**
 * 首页推荐卡片：头像、昵称和年龄，聊天按钮为子控件点击。vipStatus 为当前用户的VIP状态（"true"/"false"，未知时为空）
 */
public class CardStackAdapter extends MyBaseQuickAdapter<HomeBean, BaseViewHolder> {
    private String vipStatus;

    public CardStackAdapter(List<HomeBean> data) {
        super(R.layout.item_home_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        // Two spaces separate the name from the age, so nickname Nick with age 22 shows as "Nick
        // 22岁".
        helper.setText(R.id.tv_item_home_card_name, item.getNickName() + "  " + item.getAge() + "岁");
        // The default head image shows while the avatar address loads.
        Glide.with(mContext).load(item.getAvatarGif()).placeholder(R.mipmap.ic_default_head)
                .into((ImageView) helper.getView(R.id.iv_item_home_card_avatar));
        // A tap on the chat icon goes to the adapter's child-click listener, not to the item
        // click.
        helper.addOnClickListener(R.id.iv_fg_home_chats);
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }
}
