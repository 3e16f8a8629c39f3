/*
 * Builds and fires the Intent that opens the one-to-one chat screen for an account. A caller picks
 * the Fragment or the Context constructor, optionally sets the WeChat status and the origin
 * through chained setters, then calls startActivity. Extras that were never set are put into the
 * Intent as null.
 */
package com.dalnovel.xzmgoo.nimkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.P2PChatActivity;

/**
 * 打开与某个用户的单聊页
 */
public class NimP2pIntentBuilder {

    /**
     * Each constructor sets only one of these two fields; startActivity uses the fragment when it
     * is present.
     */
    private Fragment mFragment;
    private Context mContext;
    private final String mAccountId;
    private String mWeChatStatus;
    private String mMsgChatFrom;

    public NimP2pIntentBuilder(Fragment fragment, String accountId) {
        mFragment = fragment;
        mAccountId = accountId;
    }

    public NimP2pIntentBuilder(Context context, String accountId) {
        mContext = context;
        mAccountId = accountId;
    }

    public NimP2pIntentBuilder setWeChatStatus(String weChatStatus) {
        mWeChatStatus = weChatStatus;
        return this;
    }

    /**
     * 从哪里发起的聊天
     */
    public NimP2pIntentBuilder setMsgChatFrom(String msgChatFrom) {
        mMsgChatFrom = msgChatFrom;
        return this;
    }

    public void startActivity() {
        // requireContext throws if the fragment is not attached, so call startActivity only while
        // it is attached.
        Context context = mFragment != null ? mFragment.requireContext() : mContext;
        Intent intent = new Intent(context, P2PChatActivity.class)
                .putExtra(P2PChatActivity.EXTRA_ACCOUNT, mAccountId)
                .putExtra(P2PChatActivity.EXTRA_WECHAT_STATUS, mWeChatStatus)
                .putExtra(P2PChatActivity.EXTRA_FROM, mMsgChatFrom);
        if (mFragment != null) {
            mFragment.startActivity(intent);
        } else {
            // Android throws when an activity is started from a non-Activity context without
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added for application or service contexts.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
