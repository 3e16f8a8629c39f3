/*
 * Hosts the messages tab: it inflates its layout and, on first creation only, adds an
 * ILookedChatsFragment to its content frame. refreshDataImmediately is a hook for callers and does
 * nothing.
 */
package com.dalnovel.xzmgoo.ui.chats.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalnovel.xzmgoo.R;

/**
 * 消息标签：标题下是“我看过的”列表（ILookedChatsFragment）
 */
public class ChatsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chats, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child FragmentManager restores the existing child itself, so adding
        // one only when there is no saved state avoids two stacked lists.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_fg_chats_content, new ILookedChatsFragment()).commit();
        }
    }

    /**
     * 立即刷新消息页自己的数据。会话列表与未读数属云信，不在本应用中，这里没有要刷新的；
     * “我看过的”列表刷新时自己加载。
     */
    public void refreshDataImmediately() {
    }
}
