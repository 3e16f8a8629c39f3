/*
 * Feeds an AdapterView with gift rows, each made of a Glide-loaded icon and a name. A mode flag
 * adds the count to the name, and changing the flag redraws the rows.
 */
package com.dalnovel.xzmgoo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.OtherUserBean;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;

import java.util.List;

/**
 * 主页上收到的礼物；自己的主页还显示每种礼物的数量
 */
public class OtherUserGiftAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<OtherUserBean.GiftDto> mGifts;
    /**
     * False by default, so counts stay hidden until setMyGift(true) is called.
     */
    private boolean mMyGift;

    public OtherUserGiftAdapter(Context context, List<OtherUserBean.GiftDto> gifts) {
        mContext = context;
        mGifts = gifts;
    }

    public void setMyGift(boolean myGift) {
        mMyGift = myGift;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null, because there is no empty fallback here.
        return mGifts.size();
    }

    @Override
    public OtherUserBean.GiftDto getItem(int position) {
        return mGifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given, so every field below is set again for each
        // position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_other_user_gift, parent, false);
        // Example: a gift named Rose with count 5 reads "Rose×5" in own-page mode and just "Rose"
        // otherwise.
        OtherUserBean.GiftDto gift = getItem(position);
        // Placeholder and error both use the default gift image, so a failed load still shows an
        // icon.
        GlideApp.with(mContext).load(gift.getGiftIcon()).placeholder(R.mipmap.ic_gift_default)
                .error(R.mipmap.ic_gift_default).into((ImageView) view.findViewById(R.id.iv_item_gift_icon));
        ((TextView) view.findViewById(R.id.tv_item_gift_name)).setText(
                mMyGift ? gift.getGiftName() + "×" + gift.getGiftNum() : gift.getGiftName());
        return view;
    }
}
