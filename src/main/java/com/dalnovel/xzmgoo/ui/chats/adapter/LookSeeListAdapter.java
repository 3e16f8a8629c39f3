/*
 * Binds each ChatsBean row to the look-see item layout: the nickname, a relative time followed by
 * a direction label, and the avatar loaded through Glide.
 */
package com.dalnovel.xzmgoo.ui.chats.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.ChatsBean;

import java.util.List;

/**
 * 看过的人的一行：头像、昵称、什么时候看的；类型 1 为我看过TA，否则为TA看过我
 */
public class LookSeeListAdapter extends BaseQuickAdapter<ChatsBean, BaseViewHolder> {

    /**
     * Defaults to 0, so until setLookSeeType(1) is called every row reads "TA看过我".
     */
    private int mLookSeeType;

    public LookSeeListAdapter(List<ChatsBean> data) {
        super(R.layout.item_look_see, data);
    }

    public void setLookSeeType(int lookSeeType) {
        mLookSeeType = lookSeeType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatsBean item) {
        // The direction label is joined after the friendly time text, with a leading space.
        helper.setText(R.id.tv_item_look_see_name, item.getNickName())
                .setText(R.id.tv_item_look_see_time, TimeUtils.getFriendlyTimeSpanByNow(item.getTime())
                        + (mLookSeeType == 1 ? " 我看过TA" : " TA看过我"));
        // The default head shows while the image loads, and it also shows when the URL is null or
        // the load fails, as no error drawable is set.
        Glide.with(mContext).load(item.getAvatarGif()).placeholder(R.mipmap.ic_default_head)
                .into((ImageView) helper.getView(R.id.iv_item_look_see_avatar));
    }
}
