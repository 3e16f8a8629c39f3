/*
 * Shows a dark popup about a single user taken straight from guideMsg. It displays the avatar
 * inside a started WaveView, the nickname with at most one badge, an online label, the distance,
 * the reason text and a chat button labelled by sex. The button and the content area open a P2P
 * chat with guideMsg's account through NimP2pIntentBuilder, tagged with btnFrom, and then dismiss.
 * The close icon opens that chat, tagged with closeFrom, only for actionType 3. A ring sound
 * starts when the popup is built unless the app is in the background, and onDismiss stops the
 * wave, releases the player and clears MessageInfoHolder.
 */
package com.dalnovel.xzmgoo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.model.GuideMsgBean;
import com.dalnovel.xzmgoo.model.MessageInfoHolder;
import com.dalnovel.xzmgoo.nimkit.NimP2pIntentBuilder;
import com.dalnovel.xzmgoo.widget.WaveView;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideEPopup extends BasePopupWindow {

    private Context mContext;
    /**
     * Stays null unless the vip level is one of "lv1" to "lv6", and in that case no vip badge is
     * drawn.
     */
    private Drawable drawableVip;
    private GuideMsgBean guideMsg;
    private WaveView mWaveView;
    /**
     * Static and public, so one player slot is shared by every instance and can be reached from
     * other classes; building a second popup replaces the reference.
     */
    public static MediaPlayer mp;

    public ChatGuideEPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        this.mContext = context;
        this.guideMsg = guideMsg;
        bindView();
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void bindView() {
        ImageView iv_popup_chat_guide_d_close = findViewById(R.id.iv_popup_chat_guide_d_close);
        TextView tv_pop_chat_guide_e_onlinestate = findViewById(R.id.tv_pop_chat_guide_e_onlinestate);
        CircleImageView iv_pop_chat_guide_e_head = findViewById(R.id.iv_pop_chat_guide_e_head);
        mWaveView = findViewById(R.id.wave_pop_chat_guide_e_head);
        TextView tv_pop_chat_guide_e_name = findViewById(R.id.tv_pop_chat_guide_e_name);
        TextView tv_pop_chat_guide_e_distance = findViewById(R.id.tv_pop_chat_guide_e_distance);
        TextView tv_pop_chat_guide_e_des = findViewById(R.id.tv_pop_chat_guide_e_des);
        RelativeLayout rl_pop_guide_e_btn = findViewById(R.id.rl_pop_guide_e_btn);
        TextView tv_pop_chat_guide_e_btn = findViewById(R.id.tv_pop_chat_guide_e_btn);
        ConstraintLayout ct_pop_chat_guide_e_content = findViewById(R.id.ct_pop_chat_guide_e_content);

        String state = guideMsg.getActiveTime();
        // The online label is shown only when activeTime equals that exact text; any other value,
        // including null, hides it.
        if (TextUtils.equals("在线", state)) {
            tv_pop_chat_guide_e_onlinestate.setVisibility(View.VISIBLE);
        } else {
            tv_pop_chat_guide_e_onlinestate.setVisibility(View.GONE);
        }

        GlideApp.with(mContext).load(guideMsg.getAvatarGif())
                .into(iv_pop_chat_guide_e_head);

        tv_pop_chat_guide_e_name.setText(guideMsg.getNickName());

        String authStatus = guideMsg.getRealPersonAuthStatus();

        // Female users get at most one badge, and the goddess flag takes priority over a "PASS"
        // real-person status. Every other sex value, including null, goes to the vip branch.
        if ("FEMALE".equals(guideMsg.getSex())) {
            if (guideMsg.isGoddessFlag()) {
                //女神标识
                Drawable drawableGod = mContext.getResources().getDrawable(R.mipmap.icon_godness_small);
                // setCompoundDrawables draws a drawable using the bounds it already has, so the
                // bounds are set to the icon's own size first.
                drawableGod.setBounds(0, 0, drawableGod.getMinimumWidth(), drawableGod.getMinimumHeight());
                tv_pop_chat_guide_e_name.setCompoundDrawables(null, null, drawableGod, null);
                tv_pop_chat_guide_e_name.setCompoundDrawablePadding(5);

            } else if (TextUtils.equals("PASS", authStatus)) {
                //真人认证
                Drawable drawableCheck = mContext.getResources().getDrawable(R.mipmap.icon_real_verify_small);
                drawableCheck.setBounds(0, 0, drawableCheck.getMinimumWidth(), drawableCheck.getMinimumHeight());
                tv_pop_chat_guide_e_name.setCompoundDrawables(null, null, drawableCheck, null);
                tv_pop_chat_guide_e_name.setCompoundDrawablePadding(5);
            }
        } else {
            // vip等级
            if (!TextUtils.isEmpty(guideMsg.getVipLevel())) {
                // An unknown level matches no case and leaves drawableVip null.
                switch (guideMsg.getVipLevel()) {
                    case "lv1":
                        drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_1);
                        break;
                    case "lv2":
                        drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_2);
                        break;
                    case "lv3":
                        drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_3);
                        break;
                    case "lv4":
                        drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_4);
                        break;
                    case "lv5":
                        drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_5);
                        break;
                    case "lv6":
                        drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_6);
                        break;
                }

                if (drawableVip != null) {
                    drawableVip.setBounds(0, 0, drawableVip.getMinimumWidth(), drawableVip.getMinimumHeight());
                    tv_pop_chat_guide_e_name.setCompoundDrawables(null, null, drawableVip, null);
                    tv_pop_chat_guide_e_name.setCompoundDrawablePadding(5);
                }
            }
        }


        // The distance is inserted as given, so "3.2" becomes "距你3.2km".
        tv_pop_chat_guide_e_distance.setText("距你" + guideMsg.getDistance() + "km");

        tv_pop_chat_guide_e_des.setText(MyApplication.getReplacedSpannableText(guideMsg.getReason(),
                new ForegroundColorSpan(Color.parseColor("#EE4C4A"))));

        String gender = guideMsg.getSex();
        // If the sex is neither value, the button keeps the text from the layout.
        if (TextUtils.equals(gender, "FEMALE")) {
            tv_pop_chat_guide_e_btn.setText("跟她聊聊");
        } else if (TextUtils.equals(gender, "MALE")) {
            tv_pop_chat_guide_e_btn.setText("跟他聊聊");
        }

        // The wave runs for the whole time the popup is shown and is stopped in onDismiss.
        mWaveView.start();

        iv_popup_chat_guide_d_close.setOnClickListener(v -> {
            //关闭弹框 + 关闭行为记录
            if (guideMsg != null) {
                int actionType = guideMsg.getActionType();
                // Types 1 and 2 only dismiss, and any other value or a null guideMsg leaves the
                // popup open.
                if (actionType == 1) {
                    dismiss();
                } else if (actionType == 2) {
                    dismiss();
                } else if (actionType == 3) {
                    //跳转聊天
                    String accountId = guideMsg.getAccountId();
                    new NimP2pIntentBuilder(mContext, accountId)
                            .setMsgChatFrom(guideMsg.getCloseFrom())
                            .startActivity();
                    dismiss();
                }
            }
        });

        rl_pop_guide_e_btn.setOnClickListener(v -> {
            //立即前往聊天
            new NimP2pIntentBuilder(mContext, guideMsg.getAccountId())
                    .setMsgChatFrom(guideMsg.getBtnFrom())
                    .startActivity();
            dismiss();
        });

        ct_pop_chat_guide_e_content.setOnClickListener(v -> {
            //立即前往聊天
            new NimP2pIntentBuilder(mContext, guideMsg.getAccountId())
                    .setMsgChatFrom(guideMsg.getBtnFrom())
                    .startActivity();
            dismiss();
        });

        // MediaPlayer.create returns null when it fails, and the resulting exception from start is
        // caught here. The player is still created when the app is in the background; it just
        // isn't started.
        try {
            mp = MediaPlayer.create(mContext, R.raw.ring);
            if (!MyApplication.isBackground(mContext)) {
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chat_guide_e_layout);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The wave is stopped here because it was started in bindView.
        mWaveView.stop();
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            // The player is released and the static field is set to null, so a later dismissal
            // does not touch a released player.
            mp.release();
            mp = null;
        }
        //弹窗取消后清除MessageInfoHolder里消息
        MessageInfoHolder.getInstance().clear();
    }
}
