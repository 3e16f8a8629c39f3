/*
 * Supplies label text views to CustomTagFlowLayout, which calls getCount and then asks for one
 * view per position when the adapter is set. Each label passes its clicks to a single optional
 * listener.
 */
package com.dalnovel.xzmgoo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;

import java.util.List;

/**
 * 个性标签，放在 CustomTagFlowLayout 里
 */
public class OtherPersonLabelAdapterTwo {

    private final Context mContext;
    private final List<String> mLabels;
    private OnItemClickListener mOnItemClickListener;

    public OtherPersonLabelAdapterTwo(Context context, List<String> labels) {
        mContext = context;
        mLabels = labels;
    }

    public int getCount() {
        // A null list counts as empty, so the layout adds no views.
        return mLabels == null ? 0 : mLabels.size();
    }

    public View getView(ViewGroup parent, int position) {
        TextView label = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_person_label, parent, false);
        label.setText(mLabels.get(position));
        // The listener is read at click time, so setting it after the views are built still takes
        // effect.
        label.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v);
            }
        });
        return label;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked label view, not its position.
         */
        void onItemClick(View view);
    }
}
