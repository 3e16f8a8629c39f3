/*
 * Lists medals by name, reusing the item_person_label layout whose root view receives each medal's
 * name.
 */
package com.dalnovel.xzmgoo.ui.medal.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.MedalBean;

import java.util.List;

/**
 * 获得的勋章，一行排开
 */
public class MedalBeanAdapter extends BaseQuickAdapter<MedalBean, BaseViewHolder> {

    public MedalBeanAdapter(List<MedalBean> data) {
        // The layout's root must be a TextView, because convert casts itemView to one.
        super(R.layout.item_person_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean item) {
        ((TextView) helper.itemView).setText(item.getName());
    }
}
