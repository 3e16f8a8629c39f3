/*
 * Shows a user's posts in a RecyclerView, one cell per topic with a Glide-loaded image and its
 * text. The holder looks up the two views once per inflated cell, and onBindViewHolder fills them
 * for each position. Taps go to an optional listener together with the cell's position at tap
 * time.
 */
package com.dalnovel.xzmgoo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.OtherUserBean;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;

import java.util.List;

/**
 * 主页上的动态
 */
public class OtherUserTopicAdapter extends RecyclerView.Adapter<OtherUserTopicAdapter.Holder> {

    private final Context mContext;
    private final List<OtherUserBean.UserTopicDto> mTopics;
    /**
     * Read when a tap happens, so it can be set before or after binding.
     */
    private OnClickItemListener mOnClickItemListener;

    public OtherUserTopicAdapter(Context context, List<OtherUserBean.UserTopicDto> topics) {
        mContext = context;
        mTopics = topics;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, because RecyclerView adds the view
        // itself.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_other_user_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OtherUserBean.UserTopicDto topic = mTopics.get(position);
        holder.content.setText(topic.getContent());
        GlideApp.with(mContext).load(topic.getImageUrl()).placeholder(R.mipmap.ic_photo_placeholder)
                .error(R.mipmap.ic_photo_placeholder).centerCrop().into(holder.image);
        // Each bind replaces the click listener, since a holder is recycled across positions.
        holder.itemView.setOnClickListener(v -> {
            if (mOnClickItemListener != null) {
                // getAdapterPosition gives the position at tap time, which can differ from the
                // bound position after inserts or removals. It is RecyclerView.NO_POSITION (-1)
                // while the item is being removed.
                mOnClickItemListener.onClickItem(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return mTopics.size();
    }

    /**
     * Finds the image and text views once, so binding does not repeat findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView content;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_item_topic_image);
            content = view.findViewById(R.id.tv_item_topic_content);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(View view, int position);
    }
}
