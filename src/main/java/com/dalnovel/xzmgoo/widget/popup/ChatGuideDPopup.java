/*
 * Shows a dark popup offering the three users in guideMsg's user list, each with an avatar, a
 * nickname, an age/distance line and a check icon that starts out selected. Tapping a card flips
 * that user's flag and redraws all three icons. The consent button and the content area send one
 * sendRandomMessage request with the selected account ids joined by commas, tagged with btnFrom,
 * and then dismiss. The close icon acts on guideMsg's actionType, and only type 2 also sends the
 * selection, tagged with closeFrom. The three flags are the state shared by every click handler,
 * setChecked and joinCheckedAccountIds.
 */
package com.dalnovel.xzmgoo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.model.GuideMsgBean;
import com.dalnovel.xzmgoo.model.GuideUserBean;
import com.dalnovel.xzmgoo.model.MessageInfoHolder;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * Requires a non-null guideMsg whose user list has at least three entries, because setUserInfo and
 * the send paths read indexes 0 to 2 without checks.
 */
public class ChatGuideDPopup extends BasePopupWindow {

    private Context mContext;
    private GuideMsgBean guideMsg;
    /**
     * All three start true, so every offered user is preselected and an untouched popup sends all
     * three ids.
     */
    private boolean isChecked0 = true, isChecked1 = true, isChecked2 = true;

    public ChatGuideDPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        // Both fields are assigned before bindView runs, because bindView reads them straight
        // away.
        this.mContext = context;
        this.guideMsg = guideMsg;

        bindView();
        // Alpha 0xf2 is 242 of 255, so the backdrop is about 95% opaque black.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void bindView() {
        ImageView iv_popup_chat_guide_d_close = findViewById(R.id.iv_popup_chat_guide_d_close);
        TextView tv_popup_chat_guide_d_des = findViewById(R.id.tv_popup_chat_guide_d_des);
        ImageView iv_pop_chat_guide_d_a_0 = findViewById(R.id.iv_pop_chat_guide_d_a_0);
        ImageView iv_pop_chat_guide_d_a_1 = findViewById(R.id.iv_pop_chat_guide_d_a_1);
        ImageView iv_pop_chat_guide_d_a_2 = findViewById(R.id.iv_pop_chat_guide_d_a_2);
        ImageView iv_pop_chat_guide_d_check0 = findViewById(R.id.iv_pop_chat_guide_d_check0);
        ImageView iv_pop_chat_guide_d_check1 = findViewById(R.id.iv_pop_chat_guide_d_check1);
        ImageView iv_pop_chat_guide_d_check2 = findViewById(R.id.iv_pop_chat_guide_d_check2);
        TextView tv_pop_chat_guide_d_name0 = findViewById(R.id.tv_pop_chat_guide_d_name0);
        TextView tv_pop_chat_guide_d_name1 = findViewById(R.id.tv_pop_chat_guide_d_name1);
        TextView tv_pop_chat_guide_d_name2 = findViewById(R.id.tv_pop_chat_guide_d_name2);
        TextView tv_pop_chat_guide_d_des0 = findViewById(R.id.tv_pop_chat_guide_d_des0);
        TextView tv_pop_chat_guide_d_des1 = findViewById(R.id.tv_pop_chat_guide_d_des1);
        TextView tv_pop_chat_guide_d_des2 = findViewById(R.id.tv_pop_chat_guide_d_des2);
        TextView tv_popup_chat_guide_d_consent = findViewById(R.id.tv_popup_chat_guide_d_consent);
        CardView cv_pop_chat_guide_d_0 = findViewById(R.id.cv_pop_chat_guide_d_0);
        CardView cv_pop_chat_guide_d_1 = findViewById(R.id.cv_pop_chat_guide_d_1);
        CardView cv_pop_chat_guide_d_2 = findViewById(R.id.cv_pop_chat_guide_d_2);
        ConstraintLayout ct_popup_chat_guide_d_content = findViewById(R.id.ct_popup_chat_guide_d_content);

        setUserInfo(tv_popup_chat_guide_d_des, iv_pop_chat_guide_d_a_0, iv_pop_chat_guide_d_a_1, iv_pop_chat_guide_d_a_2,
                tv_pop_chat_guide_d_name0, tv_pop_chat_guide_d_name1, tv_pop_chat_guide_d_name2, tv_pop_chat_guide_d_des0,
                tv_pop_chat_guide_d_des1, tv_pop_chat_guide_d_des2, tv_popup_chat_guide_d_consent);

        // Draws the first state of the icons, which is all checked because of the field defaults.
        setChecked(iv_pop_chat_guide_d_check0, iv_pop_chat_guide_d_check1, iv_pop_chat_guide_d_check2);

        // Each card flips only its own flag, but setChecked redraws all three icons from the
        // current flags.
        cv_pop_chat_guide_d_0.setOnClickListener(v -> {
            isChecked0  = !isChecked0;
            setChecked(iv_pop_chat_guide_d_check0, iv_pop_chat_guide_d_check1, iv_pop_chat_guide_d_check2);
        });

        cv_pop_chat_guide_d_1.setOnClickListener(v -> {
            isChecked1 = !isChecked1;
            setChecked(iv_pop_chat_guide_d_check0, iv_pop_chat_guide_d_check1, iv_pop_chat_guide_d_check2);
        });

        cv_pop_chat_guide_d_2.setOnClickListener(v -> {
            isChecked2 = !isChecked2;
            setChecked(iv_pop_chat_guide_d_check0, iv_pop_chat_guide_d_check1, iv_pop_chat_guide_d_check2);
        });

        iv_popup_chat_guide_d_close.setOnClickListener(v -> {
            //关闭弹框 + 关闭行为记录
            if (guideMsg != null) {
                // Only types 1, 2 and 3 are handled, so any other value, or a null guideMsg,
                // leaves the popup open; the back key cannot close it either.
                int actionType = guideMsg.getActionType();
                if (actionType == 1) {
                    dismiss();
                } else if (actionType == 2) {
                    //随机交友
                    if (!isChecked0 && !isChecked1 && !isChecked2) {
                        // The toast and early return keep the popup open until at least one user
                        // is selected.
                        ToastUtils.showShort("请选择一个聊天对象");
                        return;
                    }
                    // Builds the same parameters as sendRandomMessage, except that "from" comes
                    // from closeFrom and success shows a fixed, centred toast instead of
                    // guideMsg's toastMsg.
                    HashMap<String, String> params = new HashMap<>();
                    String accountIds = joinCheckedAccountIds(guideMsg.getUsers().get(0).getAccountId(),
                            guideMsg.getUsers().get(1).getAccountId(),
                            guideMsg.getUsers().get(2).getAccountId());

                    params.put("toAccountId", accountIds);

                    // Login values come from the default SPUtils store; a null or empty value
                    // leaves its key out of the map.
                    String accountId = SPUtils.getInstance().getString("key_login_accountId");
                    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                    if (!StringUtils.isEmpty(accountId)) {
                        params.put("accountId", accountId);
                    }
                    if (!StringUtils.isEmpty(sessionId)) {
                        params.put("sessionId", sessionId);
                    }
                    params.put("from", guideMsg.getCloseFrom());
                    // The map is turned into the request body by ApiModel.getRequestBody.
                    RequestBody requestBody = ApiModel.getRequestBody(params);
                    // The call runs on the io scheduler and the observer runs on the Android main
                    // thread, where the toasts are shown.
                    ApiModel.getInstance()
                            .sendRandomMessage(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<ResultResponse>() {
                                @Override
                                public void onNext(@NonNull ResultResponse resultResponse) {
                                    // Only code 100 counts as success; any other code is passed
                                    // with its message to ExceptionUtils.serviceException.
                                    if (resultResponse.code == 100) {
                                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                        ToastUtils.showShort("搭讪成功，等待回信哦");
                                    } else {
                                        ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // Network or parsing failures go to
                                    // ExceptionUtils.handleException.
                                    ExceptionUtils.handleException(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    // Dismisses straight after subscribing without waiting for the reply, so the
                    // toast appears after the popup has closed.
                    dismiss();
                } else if (actionType == 3) {
                    dismiss();
                }
            }
        });

        tv_popup_chat_guide_d_consent.setOnClickListener(v -> {
            //一键去搭讪，未选中任何人时不发送
            if (!isChecked0 && !isChecked1 && !isChecked2) {
                return;
            }
            // The selected ids are joined before the send and dismissal, so the flags are read as
            // they stand at the moment of the tap.
            sendRandomMessage(joinCheckedAccountIds(guideMsg.getUsers().get(0).getAccountId(),
                    guideMsg.getUsers().get(1).getAccountId(),
                    guideMsg.getUsers().get(2).getAccountId()));
            dismiss();
        });

        // The whole content area acts the same as the consent button.
        ct_popup_chat_guide_d_content.setOnClickListener(v -> {
            if (!isChecked0 && !isChecked1 && !isChecked2) {
                return;
            }
            sendRandomMessage(joinCheckedAccountIds(guideMsg.getUsers().get(0).getAccountId(),
                    guideMsg.getUsers().get(1).getAccountId(),
                    guideMsg.getUsers().get(2).getAccountId()));
            dismiss();
        });
    }

    /**
     * Walks the seven non-empty combinations of the three flags and appends the ids of the
     * selected users in index order, with commas between them. For example, flags true/false/true
     * with ids "a", "b", "c" give "a,c". If all flags are false, no branch matches and the result
     * is an empty string, which is why every caller checks for that case first.
     */
    private String joinCheckedAccountIds(String accountId0, String accountId1, String accountId2) {
        StringBuilder accountIds = new StringBuilder();
        if (isChecked0 && isChecked1 && isChecked2) {
            accountIds.append(accountId0);
            accountIds.append(",").append(accountId1);
            accountIds.append(",").append(accountId2);
        } else if (isChecked0 && isChecked1 && !isChecked2) {
            accountIds.append(accountId0);
            accountIds.append(",").append(accountId1);
        } else if (isChecked0 && !isChecked1 && isChecked2) {
            accountIds.append(accountId0);
            accountIds.append(",").append(accountId2);
        } else if (!isChecked0 && isChecked1 && isChecked2) {
            accountIds.append(accountId1);
            accountIds.append(",").append(accountId2);
        } else if (isChecked0 && !isChecked1 && !isChecked2) {
            accountIds.append(accountId0);
        } else if (!isChecked0 && isChecked1 && !isChecked2) {
            accountIds.append(accountId1);
        } else if (!isChecked0 && !isChecked1 && isChecked2) {
            accountIds.append(accountId2);
        }

        return accountIds.toString();
    }

    /**
     * Sends toAccountIds as "toAccountId" together with the stored login accountId and sessionId
     * when they are present, and btnFrom as "from". On code 100 it shows guideMsg's toastMsg.
     */
    private void sendRandomMessage(String toAccountIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("toAccountId", toAccountIds);

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // btnFrom marks the request as coming from the consent or content tap, while the close
        // path uses closeFrom.
        params.put("from", guideMsg.getBtnFrom());
        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance()
                .sendRandomMessage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(@NonNull ResultResponse resultResponse) {
                        if (resultResponse.code == 100) {
                            // The success text comes from guideMsg, not from a fixed string.
                            ToastUtils.showShort(guideMsg.getToastMsg());
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets each icon from its own flag. The resource ids are boxed as Integer so that Glide's
     * resource-id overload of load is used.
     */
    private void setChecked(ImageView iv_pop_chat_guide_d_check0, ImageView iv_pop_chat_guide_d_check1, ImageView iv_pop_chat_guide_d_check2) {
        Integer checked = R.mipmap.icon_cheked;
        Integer unchecked = R.mipmap.icon_unchecked;
        if (isChecked0) {
            GlideApp.with(mContext).load(checked).into(iv_pop_chat_guide_d_check0);
        } else {
            GlideApp.with(mContext).load(unchecked).into(iv_pop_chat_guide_d_check0);
        }

        if (isChecked1) {
            GlideApp.with(mContext).load(checked).into(iv_pop_chat_guide_d_check1);
        } else {
            GlideApp.with(mContext).load(unchecked).into(iv_pop_chat_guide_d_check1);
        }

        if (isChecked2) {
            GlideApp.with(mContext).load(checked).into(iv_pop_chat_guide_d_check2);
        } else {
            GlideApp.with(mContext).load(unchecked).into(iv_pop_chat_guide_d_check2);
        }
    }

    /**
     * Fills the popup from guideMsg. The subtitle and button label fall back to built-in text when
     * they are null or empty, and the three user slots map to indexes 0, 1 and 2 of the user list.
     */
    private void setUserInfo(TextView tv_popup_chat_guide_d_des, ImageView iv_pop_chat_guide_d_a_0,
                             ImageView iv_pop_chat_guide_d_a_1, ImageView iv_pop_chat_guide_d_a_2,
                             TextView tv_pop_chat_guide_d_name0, TextView tv_pop_chat_guide_d_name1,
                             TextView tv_pop_chat_guide_d_name2, TextView tv_pop_chat_guide_d_des0,
                             TextView tv_pop_chat_guide_d_des1, TextView tv_pop_chat_guide_d_des2,
                             TextView tv_popup_chat_guide_d_consent) {
        String subTitle = guideMsg.getSubTitle();
        if (TextUtils.isEmpty(subTitle)) {
            tv_popup_chat_guide_d_des.setText("为你精心挑选了优质女生");
        } else {
            tv_popup_chat_guide_d_des.setText(subTitle);
        }


        List<GuideUserBean> users = guideMsg.getUsers();
        String avatarGif0 = users.get(0).getAvatarGif();
        String avatarGif1 = users.get(1).getAvatarGif();
        String avatarGif2 = users.get(2).getAvatarGif();

        GlideApp.with(mContext).load(avatarGif0).into(iv_pop_chat_guide_d_a_0);
        GlideApp.with(mContext).load(avatarGif1).into(iv_pop_chat_guide_d_a_1);
        GlideApp.with(mContext).load(avatarGif2).into(iv_pop_chat_guide_d_a_2);


        // Ages are ints, so a missing age shows whatever getAge returns rather than being hidden.
        int age0 = users.get(0).getAge();
        int age1 = users.get(1).getAge();
        int age2 = users.get(2).getAge();

        String distance0 = users.get(0).getDistance();
        String distance1 = users.get(1).getDistance();
        String distance2 = users.get(2).getDistance();

        // The distance suffix is added only when the distance is non-empty. For example, age 23
        // and distance "1.5" give "23岁/1.5km", and age 23 with an empty distance gives "23岁".
        if (TextUtils.isEmpty(distance0)) {
            tv_pop_chat_guide_d_des0.setText(age0 + "岁");
        } else {
            tv_pop_chat_guide_d_des0.setText(age0 + "岁" + "/" + distance0 + "km");
        }

        if (TextUtils.isEmpty(distance1)) {
            tv_pop_chat_guide_d_des1.setText(age1 + "岁");
        } else {
            tv_pop_chat_guide_d_des1.setText(age1 + "岁" + "/" + distance1 + "km");
        }

        if (TextUtils.isEmpty(distance2)) {
            tv_pop_chat_guide_d_des2.setText(age2 + "岁");
        } else {
            tv_pop_chat_guide_d_des2.setText(age2 + "岁" + "/" + distance2 + "km");
        }

        String nickName0 = users.get(0).getNickName();
        String nickName1 = users.get(1).getNickName();
        String nickName2 = users.get(2).getNickName();
        tv_pop_chat_guide_d_name0.setText(nickName0);
        tv_pop_chat_guide_d_name1.setText(nickName1);
        tv_pop_chat_guide_d_name2.setText(nickName2);

        String btnName = guideMsg.getBtnName();
        if (TextUtils.isEmpty(btnName)) {
            tv_popup_chat_guide_d_consent.setText("去搭讪");
        } else {
            tv_popup_chat_guide_d_consent.setText(btnName);
        }
    }


    @Override
    public View onCreateContentView() {
        // Inflates the layout that every findViewById in bindView reads from.
        return createPopupById(R.layout.popup_chat_guided_layout);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling dismiss, so the back key is consumed and the popup stays
        // open. Only the close icon, the consent button or the content area can close it.
        return true;
    }

    @Override
    public void onDismiss() {
        // This runs on every dismissal path, so the holder is cleared whichever control closed the
        // popup.
        super.onDismiss();
        //弹窗取消后清除MessageInfoHolder里消息
        MessageInfoHolder.getInstance().clear();
    }
}
