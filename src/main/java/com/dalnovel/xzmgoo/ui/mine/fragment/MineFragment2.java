/*
 * Shows the signed-in user's profile page inside the main activity. The presenter fetches a
 * summary bean, and showMineBrief fills in the avatar, name, VIP or goddess badge, visitors,
 * shortcut buttons, invite stats, VIP rights and banners. Clicks open the matching activity. A
 * logged-out click stores a jump code and starts LoginActivity with request code 104; on RESULT_OK
 * the summary is reloaded and setJumpPendingType replays that jump. The stored bean gates most
 * navigation helpers. Reloads come from pull-to-refresh, onResume, becoming visible, successful
 * payments and the login result.
 */
package com.dalnovel.xzmgoo.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.listener.OnPayResultListener;
import com.dalnovel.xzmgoo.model.MineBriefBean;
import com.dalnovel.xzmgoo.model.UserInfoBean;
import com.dalnovel.xzmgoo.ui.account.activity.LoginActivity;
import com.dalnovel.xzmgoo.ui.home.FlipperUtils;
import com.dalnovel.xzmgoo.ui.home.activity.UserHomeMePinActivity;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.EditInfoActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.InviteFriendActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.LoatheActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.MyMedalActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.MyVipActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.PropsActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.RedEnvelopeActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.SettingsActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.UserGiftActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.VideoVerifyActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.WalletActivity;
import com.dalnovel.xzmgoo.ui.mine.contract.UserInfoContract;
import com.dalnovel.xzmgoo.ui.mine.presenter.UserInfoPresenter;
import com.dalnovel.xzmgoo.ui.web.ActivitySkipUtils;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;
import com.dalnovel.xzmgoo.widget.library.base.mvp.BaseLazyFragment;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.dalnovel.xzmgoo.widget.library.utils.DialogLoadingUtil;
import com.dalnovel.xzmgoo.widget.library.utils.image.ImageUtils;
import com.dalnovel.xzmgoo.widget.popup.AddCodeDialog;
import com.dalnovel.xzmgoo.widget.popup.AddWechatPopup;
import com.dalnovel.xzmgoo.widget.popup.UpAndDownPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Acts as the view of UserInfoContract, so the presenter calls back into showMineBrief or
 * failedLoadUserInfo. It also implements OnPayResultListener, so a successful VIP or club payment
 * triggers a reload.
 */
public class MineFragment2 extends BaseLazyFragment implements UserInfoContract.View, OnPayResultListener {

    /**
     * Crown image. setVipState makes it visible only when vipStatusNew is 1, for every sex.
     */
    @BindView(R.id.iv_fg_mine_vip)
    ImageView ivFgMineVip;
    @BindView(R.id.tv_fg_mine_edit_data)
    TextView tvEditData;
    @BindView(R.id.civ_fg_mine_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_fg_mine_name)
    TextView tvName;
    /**
     * Badge beside the name. For male users it shows the VIP level; for all others it shows the
     * goddess status. setVipState chooses the image and also rebinds the click target on every
     * load.
     */
    @BindView(R.id.iv_fg_mine_vip_sign)
    ImageView ivFgMineVipSign;
    @BindView(R.id.iv_fg_mine_real_verify)
    ImageView ivFgMineRealVerify;
    @BindView(R.id.tv_fg_mine_photo_layer)
    TextView tvPhotoLayer;
    @BindView(R.id.civ_fg_mine_photo_layer)
    CircleImageView civPhotoLayer;
    @BindView(R.id.ll_fg_mine_add_code)
    LinearLayout llAddShareCode;


    @BindView(R.id.rl_fg_mine_vip)
    RelativeLayout rlFgMineVip;
    @BindView(R.id.tv_fg_mine_open_vip)
    TextView tvFgMineOpenVip;
    @BindView(R.id.tv_fg_mine_vip_des)
    TextView tvFgMineVipDes;


    /**
     * A TextView used as shortcut slot 3, not a layout. setButton writes its icon and label, and
     * it is hidden in audit mode and whenever fewer than four shortcuts arrive.
     */
    @BindView(R.id.ll_fg_mine_wallet_container)
    TextView llWalletContainer;
    @BindView(R.id.tv_fg_mine_coupon)
    TextView tvCoupon;
    /**
     * Shortcut slot 1. setTopAction decides what it shows and where it leads, based on the second
     * entry of the shortcut list.
     */
    @BindView(R.id.ctl_fg_mine_medal_container)
    TextView llMedalContainer;
    /**
     * Shortcut slot 2. Besides the size rules in showMineBrief, setUserInitialAttribute hides it
     * in audit mode.
     */
    @BindView(R.id.ll_fg_mine_gift_container)
    TextView viewGiftContainer;



    /**
     * Shortcut slot 0. It is made visible whenever the shortcut list has at least one entry.
     */
    @BindView(R.id.tv_fg_mine_myhomepage)
    TextView tvFgMineMyhomepage;

  //皇冠
    @BindView(R.id.tv_fg_mine_visitor_count)
  TextView tvFgMineVisitorCount;
    @BindView(R.id.tv_fg_mine_visitor_new_count)
    TextView tvFgMineVisitorNewCount;
    /**
     * Marquee of visitor messages, with in/out animations set in setUserInitialAttribute.
     * setVipState first shows or hides it by sex, then setVisitorsInfo may hide it or fill it. The
     * flipping is stopped in onDestroy.
     */
    @BindView(R.id.flipper_fg_mine_visitor_tip_off)
    ViewFlipper flipperTipOff;
    @BindView(R.id.ctl_fg_mine_visitor_container)
    ConstraintLayout ctlFgMineVisitorContainer;

    //女神
    @BindView(R.id.iv_fg_mine_visitor_img)
    ImageView ivFgMineVisitorImg;
    @BindView(R.id.tv_fg_mine_visitor_count_female)
    TextView tvFgMineVisitorCountFemale;
    @BindView(R.id.tv_fg_mine_visitor_new_count_female)
    TextView tvFgMineVisitorNewCountFemale;
    @BindView(R.id.ctl_fg_mine_visitor_container_female)
    ConstraintLayout ctlFgMineVisitorContainerFemale;



    @BindView(R.id.card_fg_mine_quick_recm)
    CardView cdvQuickRecm;
    @BindView(R.id.tv_fg_mine_quick_doing)
    TextView tvQuickRecmDoing;
    @BindView(R.id.tv_fg_mine_quick_desc)
    TextView tvQuickRecmDesc;
    @BindView(R.id.tv_fg_mine_quick_btn)
    TextView tvQuickRecmBtn;
    @BindView(R.id.tv_fg_mine_quick_percent)
    TextView tvQuickRecmPercent;
    @BindView(R.id.iv_fg_mine_quick_anim_img)
    ImageView ivQuickRecmAnim;
    @BindView(R.id.iv_fg_mine_quick_flash)
    ImageView ivFgMineQuickFlash;
    @BindView(R.id.iv_fg_mine_quick_bottom_bg)
    ImageView ivFgMineQuickBottomBg;


    @BindView(R.id.ll_fg_mine_verify_container)
    LinearLayout llVerifyContainer;
    @BindView(R.id.tv_fg_mine_verify_status)
    TextView tvVerifyStatus;


    @BindView(R.id.tv_fg_mine_wechat_status)
    TextView tvFgMineWechatStatus;
    @BindView(R.id.ll_fg_mine_wechat)
    LinearLayout llFgMineWechat;

    @BindView(R.id.ll_fg_mine_share)
    LinearLayout ll_fg_mine_share;
    @BindView(R.id.tv_fg_mine_share_status)
    TextView tvFgMineShareStatus;

    @BindView(R.id.tv_fg_mine_medal_state)
    TextView tvMedalStatus;

    @BindView(R.id.ll_fg_mine_settings_container)
    LinearLayout llSettingsContainer;


    @BindView(R.id.tv_fg_mine_today_record)
    TextView tvTodayRecord;
    @BindView(R.id.tv_fg_mine_today_effective)
    TextView tvTodayEffective;
    @BindView(R.id.tv_fg_mine_total_effective)
    TextView tvTotalEffective;
    @BindView(R.id.tv_fg_mine_total_reward)
    TextView tvTotalReward;

    @BindView(R.id.rl_fg_mine_today_record)
    RelativeLayout rlTodayRecord;
    @BindView(R.id.rl_fg_mine_today_effective)
    ConstraintLayout rlTodayEffective;
    @BindView(R.id.rl_fg_mine_total_effective)
    ConstraintLayout rlTotalEffective;
    @BindView(R.id.rl_fg_mine_total_reward)
    ConstraintLayout rlTotalReward;
    @BindView(R.id.ct_fg_mine_record)
    ConstraintLayout ctRecord;



    @BindView(R.id.tv_fg_mine_editing_materials_content)
    TextView tvMineEditingMaterialsContent;



    /**
     * Pull-down container. Each refresh reloads the summary, and both showMineBrief and
     * failedLoadUserInfo end the refresh animation if it is running.
     */
    @BindView(R.id.srf_fg_mine_parent)
    SmartRefreshLayout refreshLayout;
    private UserInfoContract.Presenter presenter;
    private Uri imageCroppedUri;
    //用户相关信息
    private MineBriefBean mineBriefBean;
    private int countDownSeconds = 5;


    private boolean isFirstTrigger;
    private String mBackgroundFailedTxt;

    //用户点击之后未登录状态会进入到登录页面，登录页面关闭之后根据该值响应对应的行为
    private int jumpType = 0;//跳转类型


    /**
     * True only until the first onResume. That first resume loads data only for a logged-in user;
     * later resumes use the bottom-tab check instead.
     */
    private boolean isFirstLoad;

    @BindView(R.id.ll_fg_mine_editing_materials)
    LinearLayout llMineEditingMaterials;


    @BindView(R.id.ct_fg_mine_vip_right_1)
    ConstraintLayout ctVipRight1;
    @BindView(R.id.ct_fg_mine_vip_right_2)
    ConstraintLayout ctVipRight2;
    @BindView(R.id.ct_fg_mine_vip_right_3)
    ConstraintLayout ctVipRight3;
    @BindView(R.id.tv_fg_mine_vip_right_content_1)
    TextView tvVipRightContent1;
    @BindView(R.id.tv_fg_mine_vip_right_content_2)
    TextView tvVipRightContent2;
    @BindView(R.id.tv_fg_mine_vip_right_content_3)
    TextView tvVipRightContent3;
    @BindView(R.id.iv_fg_mine_vip_right_1)
    ImageView ivVipRight1;
    @BindView(R.id.iv_fg_mine_vip_right_2)
    ImageView ivVipRight2;
    @BindView(R.id.iv_fg_mine_vip_right_3)
    ImageView ivVipRight3;
    @BindView(R.id.ct_fg_mine_vip_right)
    ConstraintLayout ctVipRight;

    @BindView(R.id.tv_women_content)
    TextView tv_women_content;

    @BindView(R.id.rl_women_content)
    RelativeLayout rl_women_content;
    @BindView(R.id.tv_fg_mine_vip_right_title1)
    TextView tvVipRightTitle1;
    @BindView(R.id.tv_fg_mine_vip_right_title2)
    TextView tvVipRightTitle2;
    @BindView(R.id.tv_fg_mine_vip_right_title3)
    TextView tvVipRightTitle3;


    @BindView(R.id.iv_rab_red_envelope)
    ImageView ivRabRedEnvelope;


    @Override
    public int getContentView() {
        return R.layout.fragment_mine2;
    }

    @Override
    public void initView(View mRootView) {
        // Clears any pending post-login jump and marks the next onResume as the first, so a
        // re-created view starts from a clean state.
        jumpType = 0;
        isFirstLoad = true;
        isFirstTrigger = true;
        setSmartRefreshBack();
        setUserInitialAttribute();

        // In online-audit mode the VIP banner and wallet slot start hidden. setVipState later also
        // keeps the banner hidden in that mode.
        if (MyApplication.isOnLineAudit()) {
            rlFgMineVip.setVisibility(View.GONE);
            llWalletContainer.setVisibility(View.GONE);
        } else {
            rlFgMineVip.setVisibility(View.VISIBLE);
            llWalletContainer.setVisibility(View.VISIBLE);
        }

        // Registers for payment results; onDestroy unregisters with the same instance.
        OnPayObserver.registerPayResultTarget(this);
    }

    @Override
    public void initListener() {
        // The presenter is created here. The refresh lambda and refreshUserData read the field
        // when they run, so they see this instance as long as it exists by then.
        presenter = new UserInfoPresenter(this);
    }

    @Override
    public void initData() {
        MyApplication.isOnLineAudit();

    }

    /**
     * Sets up a classic header with dark accent and white background colours. Only pull-down
     * refresh is enabled; load-more is turned off, while over-scroll drag is kept.
     */
    private void setSmartRefreshBack() {
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setAccentColor(ContextCompat.getColor(getActivity(), R.color.black33));
        header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.white));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        // Every pull asks the presenter for a fresh summary; the answer arrives in showMineBrief
        // or failedLoadUserInfo.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.getMineBrief());
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Resets the avatar overlay (empty text and an invisible image that still keeps its space) and
     * hides the quick-recommend card. It also hides the gift slot in audit mode and sets the
     * marquee animations.
     */
    private void setUserInitialAttribute() {

        tvPhotoLayer.setText("");
        civPhotoLayer.setVisibility(View.INVISIBLE);

        // Nothing shown here makes this card visible again, so it stays hidden for the life of
        // this view.
        cdvQuickRecm.setVisibility(View.GONE);

        viewGiftContainer.setVisibility(MyApplication.isOnLineAudit() ? View.GONE : View.VISIBLE);
        flipperTipOff.setInAnimation(getContext(), R.anim.anim_marquee_in);
        flipperTipOff.setOutAnimation(getContext(), R.anim.anim_marquee_out);
    }

    /**
     * Stores the action to replay after login and opens the login screen. The value must match a
     * case in setJumpPendingType to do anything. For example, 2 replays gotoEditInfoAct, while 0
     * or 12 only reload the data.
     */
    private void loginWithJumpState(int jumpType) {
        this.jumpType = jumpType;
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
        // Request code 104 is the only one onActivityResult reacts to. If the login is cancelled,
        // jumpType stays set, so the next successful summary load still replays it.
        startActivityForResult(intent, 104);
    }

    /**
     * Opens the user's home page only after a summary has loaded. It clears the pending jump
     * either way, because it is also called from setJumpPendingType.
     */
    private void gotoUserHomeAct() {
        if (mineBriefBean != null) {
            UserHomeMePinActivity.startMyHomeAct(getActivity());
        }
        jumpType = 0;
    }

    /**
     * Several views share this handler. A logged-in user goes straight to editing; otherwise jump
     * code 2 brings them back to editing after login.
     */
    @OnClick({R.id.ll_fg_mine_editing_materials, R.id.tv_fg_mine_editing_materials_content, R.id.iv_fg_mine_quick_flash, R.id.tv_fg_mine_edit_data, R.id.civ_fg_mine_photo_layer,})
    public void editMyInfo(View v) {
        if (MyApplication.isUserLoggedin()) {
            gotoEditInfoAct();
        } else {
            loginWithJumpState(2);
        }
    }

    private void gotoEditInfoAct() {
        if (mineBriefBean != null) {
            EditInfoActivity.launchEditInfoAct(getActivity());
        }
        jumpType = 0;
    }


    /**
     * Opens the VIP page only once a summary exists. It is reached from the male badge click or
     * from jump code 3 after login.
     */
    private void gotoUserVipAct() {
        if (mineBriefBean != null) {
            startActivity(new Intent(getActivity(), MyVipActivity.class));
        }
        jumpType = 0;
    }

    //礼物墙界面
    private void gotoReceivedGiftAct() {
        startActivity(new Intent(getActivity(), UserGiftActivity.class));
    }

    //金币余额界面
    private void gotoMyWalletAct() {
        // Opens the wallet on the coupon tab when the user has a coupon and the app is not in
        // audit mode, otherwise on the gold tab. It also updates the coupon marker to match, so
        // the marker and the opened tab agree.
        if (mineBriefBean != null) {
            Intent intent = new Intent(getActivity(), WalletActivity.class);
            if (mineBriefBean.isHasCoupon() && !MyApplication.isOnLineAudit()) {
                tvCoupon.setVisibility(View.VISIBLE);
                intent.putExtra("tag", "coupon");
            } else {
                tvCoupon.setVisibility(View.GONE);
                intent.putExtra("tag", "gold");
            }
            startActivity(intent);
        }
    }
    //道具商城
    private void gotoPropsAct() {
        startActivity(new Intent(getActivity(), PropsActivity.class));
    }


    //皇冠小王子查看访客
    @OnClick({R.id.ctl_fg_mine_visitor_container})
    public void doViewVisitors(View v) {
        if (MyApplication.isUserLoggedin()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).displayMsgTab(1, true);
            }
        } else {
            loginWithJumpState(0);
        }
    }

    //女神查看访客
    @OnClick({R.id.ctl_fg_mine_visitor_container_female})
    public void doViewVisitorsFemale(View v) {
        if (MyApplication.isUserLoggedin()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).displayMsgTab(1, true);
            }
        } else {
            loginWithJumpState(0);
        }
    }




    /**
     * Handles both the verify row and the verification icon. Jump code 4 reopens video
     * verification after login.
     */
    @OnClick({R.id.ll_fg_mine_verify_container, R.id.iv_fg_mine_real_verify})
    public void doVerifyId(View v) {
        if (MyApplication.isUserLoggedin()) {
            gotoVideoVerifyAct();
        } else {
            loginWithJumpState(4);
        }
    }

    /**
     * The popup needs a loaded summary; without one a logged-in click does nothing. The getSex
     * call's result is not used.
     */
    @OnClick({R.id.ll_fg_mine_wechat})
    public void doMyWeChat(View v) {
        if (MyApplication.isUserLoggedin()) {
            if (mineBriefBean != null) {
                mineBriefBean.getSex();
                showAddWeChatPop();
            }
        } else {
            loginWithJumpState(0);
        }
    }

    /**
     * Opens the share URL from the latest summary through ActivitySkipUtils; without a summary the
     * click is ignored.
     */
    @OnClick({R.id.ll_fg_mine_share})
    public void doMyShare() {
        if (MyApplication.isUserLoggedin()) {
            if (mineBriefBean != null) {
                ActivitySkipUtils.onInterceptUrl(getActivity(), mineBriefBean.getShareGotoUrl(), false);
            }
        } else {
            loginWithJumpState(0);
        }
    }


    /**
     * The red-envelope icon is hidden by every summary load (see showMineBrief), so this handler
     * only matters while it is visible.
     */
    @OnClick({R.id.iv_rab_red_envelope})
    public void doRabRedEnvelope(View view) {

        if (MyApplication.isUserLoggedin()) {
            gotoRedEnvelope();
        } else {
            loginWithJumpState(0);
        }

    }

    private void gotoRedEnvelope() {
        startActivity(new Intent(getActivity(), RedEnvelopeActivity.class));
    }

    /**
     * Passes this fragment as well as the activity to the popup.
     */
    private void showAddWeChatPop() {
        new AddWechatPopup(getActivity(),this).showPopupWindow();

    }

    /**
     * Unlike the other goto helpers, this one does not need a loaded summary, so it opens even
     * before the first load finishes.
     */
    private void gotoVideoVerifyAct() {
        startActivity(new Intent(getActivity(), VideoVerifyActivity.class));
        jumpType = 0;
    }


    /**
     * Uses the base class's startActivity(Class) overload. It is reached from jump code 5 and from
     * the MINE_TOPIC shortcut.
     */
    private void gotoUserMedalAct() {
        if (mineBriefBean != null) {
            startActivity(MyMedalActivity.class);
        }
        jumpType = 0;
    }

    /**
     * Settings opens without a login check.
     */
    @OnClick({R.id.ll_fg_mine_settings_container})
    public void doViewSettings(View view) {
        startActivity(SettingsActivity.class);
    }

    /**
     * Jump code 12 has no case in setJumpPendingType, so after login the user sees the refreshed
     * page rather than the popup.
     */
    @OnClick({R.id.ll_fg_mine_contact_custom_service})
    public void doContactCustomService(View view) {
        if (MyApplication.isUserLoggedin()) {
            gotoContactCustomService();
        } else {
            loginWithJumpState(12);
        }
    }

    /**
     * Shows a one-button popup whose content is the service_email_id string resource. The right
     * button only dismisses it and the left callback is empty.
     */
    private void gotoContactCustomService() {
        UpAndDownPop upAndDownPop = new UpAndDownPop(getActivity());
        upAndDownPop.setTitle("客服邮箱");
        upAndDownPop.setContent(getResources().getString(R.string.service_email_id));
        upAndDownPop.setRightButton("确定");
        upAndDownPop.showPopupWindow();
        upAndDownPop.setOnLeftOrRightListener(new UpAndDownPop.LeftOrRightListener() {
            @Override
            public void right() {
                upAndDownPop.dismiss();
            }

            @Override
            public void left() {

            }
        });
    }

    /**
     * Only reachable through jump code 13 in setJumpPendingType.
     */
    private void gotoLoatheAct() {
        startActivity(new Intent(getActivity(), LoatheActivity.class));
    }


    /**
     * The first resume loads only for a logged-in user. Later resumes reload only while the main
     * activity reports bottom position 3, so returning to another tab does not cost a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            if (MyApplication.isUserLoggedin()) {
                refreshUserData();
            }
            isFirstLoad = false;
        } else {
            if (getActivity() instanceof MainActivity) {
                if (((MainActivity) getActivity()).getCurrentFragmentPosition() == 3) {//当前返回是底部按钮选中是个人界面，回到个人界面强制刷新数据
                    refreshUserData();
                }
            }
        }
    }

    /**
     * Guarded because this is public and can be called before initListener has created the
     * presenter.
     */
    public void refreshUserData() {
        if (presenter != null) {
            presenter.getMineBrief();
        }
    }

    /**
     * Reloads each time the fragment is shown again after being hidden, such as on a tab switch
     * that uses show/hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserData();
        }
    }

    @OnClick({R.id.civ_fg_mine_photo_layer})
    public void doViewBigImage(View v) {
    }

    /**
     * Only a successful login (request 104, RESULT_OK) reloads. showMineBrief then runs
     * setJumpPendingType, which performs the action stored by loginWithJumpState.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    presenter.getMineBrief();
                    break;
            }
        }
    }

    /**
     * Posts an image URL as type "3" and reloads the summary on success. The loading dialog is
     * closed on every path: success, server error, network error, and the early exit when the
     * fragment is detached or the URL is empty.
     */
    private void uploadBackgroundImgUrl(String imgUrl) {
        LogUtils.e(imgUrl);
        if (isAdded() && !TextUtils.isEmpty(imgUrl)) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("imgUrls", imgUrl);
            maps.put("type", "3");
            // The account and session ids are added only when stored and non-empty, so a
            // logged-out state sends just the URL and type.
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                maps.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                maps.put("sessionId", sessionId);
            }
            RequestBody requestBody = ApiModel.getRequestBody(maps);
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // so the callbacks can touch views.
            ApiModel.getInstance().commitRealHeadsToServer(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<String>>() {
                        @Override
                        public void onNext(ResultResponse<String> stringResultResponse) {
                            DialogLoadingUtil.closeLoadingDialog();
                            // Code 100 counts as success. The reload is skipped if the fragment
                            // was detached while the request was in flight.
                            if (stringResultResponse.code == 100) {
                                if (isAdded()) {
                                    if (presenter != null) {
                                        presenter.getMineBrief();
                                    }
                                }
                            } else {
                                ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            DialogLoadingUtil.closeLoadingDialog();
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            DialogLoadingUtil.closeLoadingDialog();
        }
    }

    @Override
    public void showUserInfo(final UserInfoBean userInfoBean) {

    }

    //设置VIP内容
    private void setVipState(MineBriefBean mineBriefBean) {

        // Called from showMineBrief before setVisitorsInfo, which relies on this order for the
        // marquee visibility.
        String sex = mineBriefBean.getSex();
        int vipStatusNew = mineBriefBean.getVipStatusNew();
        String vipLevel = mineBriefBean.getVipLevel();

        // Only the exact string MALE takes this branch; null or any other value is treated as not
        // male.
        if ("MALE".equals(sex)) {
            flipperTipOff.setVisibility(View.VISIBLE);
            //未开通
            if (vipStatusNew == 0) {
                ivFgMineVip.setVisibility(View.GONE);
                ivFgMineVipSign.setVisibility(View.GONE);
                //过期
            } else if (vipStatusNew == 2) {
                // Expired VIP: the crown is hidden but a greyed level badge is shown. For example,
                // vipLevel "lv3" gives v3_expired.
                ivFgMineVip.setVisibility(View.GONE);
                ivFgMineVipSign.setVisibility(View.VISIBLE);
                // A level outside lv1–lv6 leaves whatever image the badge already had.
                if ("lv1".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v1_expired);
                } else if ("lv2".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v2_expired);
                } else if ("lv3".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v3_expired);
                } else if ("lv4".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v4_expired);
                } else if ("lv5".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v5_expired);
                } else if ("lv6".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v6_expired);
                }


            } else if (vipStatusNew == 1) {
                // Active VIP shows both the crown and the coloured level badge. As in the expired
                // case, an unknown level keeps the old image.
                ivFgMineVip.setVisibility(View.VISIBLE);
                ivFgMineVipSign.setVisibility(View.VISIBLE);
                if ("lv1".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v1);
                } else if ("lv2".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v2);
                } else if ("lv3".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v3);
                } else if ("lv4".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v4);
                } else if ("lv5".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v5);
                } else if ("lv6".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v6);
                }
            } else {//未开通
                // Any status other than 0, 1 or 2 is handled like status 0, with both images
                // hidden.
                ivFgMineVip.setVisibility(View.GONE);
                ivFgMineVipSign.setVisibility(View.GONE);
            }
            // For male users the badge opens the VIP page.
            ivFgMineVipSign.setOnClickListener(view -> gotoUserVipAct());
        } else {
            // Non-male users get no marquee. The crown still follows vipStatusNew == 1, and the
            // badge is always shown with a goddess state.
            flipperTipOff.setVisibility(View.GONE);
            if (vipStatusNew == 1) {
                ivFgMineVip.setVisibility(View.VISIBLE);
            } else {
                ivFgMineVip.setVisibility(View.GONE);
            }
            ivFgMineVipSign.setVisibility(View.VISIBLE);
            // Entries 0, 1 and 2 of VideoVerifyStatus map to the fail, in-progress and passed
            // images in that order. Any other value falls back to the fail image, the same as
            // entry 0.
            String[] stringArray = getResources().getStringArray(R.array.VideoVerifyStatus);
            String goddessStatus = mineBriefBean.getGoddessStatus();
            if (TextUtils.equals(goddessStatus, stringArray[0])) {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess_fail);
            } else if (TextUtils.equals(goddessStatus, stringArray[1])) {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess_certification);
            } else if (TextUtils.equals(goddessStatus, stringArray[2])) {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess);
            } else {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess_fail);
            }
            // For non-male users the badge opens video verification instead of the VIP page.
            ivFgMineVipSign.setOnClickListener(view -> gotoVideoVerifyAct());
        }

        //设置开通VIP横幅
        MineBriefBean.PrivilegeInfoBean privilegeInfo = mineBriefBean.getPrivilegeInfo();
        // The banner needs both privilege data and a non-audit mode; otherwise it is hidden.
        if (privilegeInfo != null && !MyApplication.isOnLineAudit()) {
            rlFgMineVip.setVisibility(View.VISIBLE);
            String btnName = privilegeInfo.getBtnName();
            String textLeft = privilegeInfo.getTextLeft();
            String textRight = privilegeInfo.getTextRight();
            //如果有btnName 用btnName
            if (btnName == null || "".equals(btnName)) {
                //没有就用textRight

                tvFgMineOpenVip.setText(textRight);
                // Without a button name, textRight is shown as plain coloured text with no
                // background. With one, btnName gets dark text on a yellow shape.
                tvFgMineOpenVip.setTextColor(getResources().getColor(R.color.vip_button_color));
                tvFgMineOpenVip.setBackground(null);
            } else {
                tvFgMineOpenVip.setText(btnName);
                tvFgMineOpenVip.setTextColor(getResources().getColor(R.color.black20));
                tvFgMineOpenVip.setBackground(getResources().getDrawable(R.drawable.bg_yellow_shape));
            }
            tvFgMineVipDes.setText(textLeft);

            // The URL is captured when the summary is drawn, so a click uses the value from the
            // load that bound this listener.
            String gotoUrl = privilegeInfo.getGotoUrl();
            rlFgMineVip.setOnClickListener(view -> {
                if (MyApplication.isUserLoggedin()) {
                    // An empty URL makes a logged-in click do nothing. Otherwise the URL is opened
                    // and a reload is started right away.
                    if (gotoUrl == null || "".equals(gotoUrl)) {

                    } else {
                        ActivitySkipUtils.onInterceptUrl(getActivity(), gotoUrl, true);
                        refreshUserData();
                    }
                } else {
                    // Jump code 3 makes the post-login replay open the VIP page, not this banner's
                    // URL.
                    loginWithJumpState(3);
                }
            });
        } else {
            rlFgMineVip.setVisibility(View.GONE);
        }
    }

    //设置我的访客相关内容
    private void setVisitorsInfo(MineBriefBean bean) {
        // Negative counts mean "no data". For example, allVisitedNum -1, newVisitedNum -1 and an
        // empty message list leave both containers exactly as they were. A count of 0 is not
        // empty, so newVisitedNum 0 shows "+0".
        int allVisitedNum = bean.getAllVisitedNum();
        int newVisitedNum = bean.getNewVisitedNum();
        List<MineBriefBean.VisitedMsgsBean> visitedMsgs = bean.getVisitedMsgs();
        //是否显示
        boolean allVisitedNumEmpty = allVisitedNum < 0;
        boolean newVisitedNumEmpty = newVisitedNum < 0;
        boolean visitedMsgsEmpty = visitedMsgs == null || visitedMsgs.isEmpty();
        // The section is drawn when at least one of the three values is present.
        if (!(allVisitedNumEmpty && newVisitedNumEmpty && visitedMsgsEmpty)) {
            // Container choice uses MyApplication.isUserMale, while setVipState uses the bean's
            // sex field.
            if (MyApplication.isUserMale()) {//如果是男性
                ctlFgMineVisitorContainer.setVisibility(View.VISIBLE);
                ctlFgMineVisitorContainerFemale.setVisibility(View.GONE);
            } else {

                ctlFgMineVisitorContainer.setVisibility(View.GONE);
                ctlFgMineVisitorContainerFemale.setVisibility(View.VISIBLE);
            }
            // Both the male and female containers get the same texts, so switching between them
            // never shows stale numbers.
            tvFgMineVisitorCount.setText(getString(R.string.visitor_count_x, "" + allVisitedNum));
            tvFgMineVisitorCountFemale.setText(getString(R.string.visitor_count_x, "" + allVisitedNum));
            // The "+N" badge is made INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            if (newVisitedNumEmpty) {
                tvFgMineVisitorNewCount.setVisibility(View.INVISIBLE);
                tvFgMineVisitorNewCountFemale.setVisibility(View.INVISIBLE);
            } else {
                tvFgMineVisitorNewCount.setVisibility(View.VISIBLE);
                tvFgMineVisitorNewCountFemale.setVisibility(View.VISIBLE);
                tvFgMineVisitorNewCount.setText("+" + newVisitedNum);
                tvFgMineVisitorNewCountFemale.setText("+" + newVisitedNum);
            }

            // In setVipState the flipper is already shown for male users, and here it is hidden
            // again if there are no messages. That only works because setVipState runs before
            // setVisitorsInfo.
            if (visitedMsgsEmpty) {
                flipperTipOff.setVisibility(View.GONE);
            } else {
                // When messages exist, FlipperUtils fills the marquee; its visibility stays as
                // setVipState left it.
                FlipperUtils.flipVisitorsData(getActivity(), flipperTipOff, visitedMsgs, true);

            }
        }
    }

    /**
     * Replays the action stored before login. It runs at the end of every showMineBrief, so
     * mineBriefBean is already set for the helpers that check it.
     */
    private void setJumpPendingType() {
        switch (jumpType) {
            case 0:
                break;
            case 2://编辑资料
                gotoEditInfoAct();
                break;
            case 3://VIP用户
                gotoUserVipAct();
                break;
            case 4://真人验证
                gotoVideoVerifyAct();
                break;
            // Code 5 opens the medal page.
            case 5:
                gotoUserMedalAct();
                break;
            case 1://个人主页
                gotoUserHomeAct();
                break;
            case 18://金币余额
                gotoMyWalletAct();
                break;
            case 19://礼物墙
                gotoReceivedGiftAct();
                break;
            // Code 13 opens LoatheActivity; no click handler here stores 13.
            case 13:
                gotoLoatheAct();
                break;
        }
        // Cleared after any replay, including codes without a case, so one login triggers at most
        // one jump.
        jumpType = 0;
    }

    /**
     * finishRefresh(false) marks the pull as failed. Clearing jumpType drops a pending post-login
     * jump, so it does not fire on a later successful load.
     */
    @Override
    public void failedLoadUserInfo(Throwable e) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }

        jumpType = 0;
    }

    @Override
    public void showThirdPartyShareInfo(Map<String, String> shareMap) {
        // The work is delegated to doThirdPartyShare, whose body is empty, so a non-null map
        // currently has no visible effect.
        if (shareMap != null) {
            doThirdPartyShare(shareMap);
        }
    }

    /**
     * Central render step. It stores the bean for the click helpers, then updates each section
     * from it. Sections whose data is null generally keep their previous state unless an explicit
     * GONE branch exists.
     */
    @Override
    public void showMineBrief(MineBriefBean mineBriefBean) {
        // The animation is ended before the null check, so even a null bean stops a running pull.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (mineBriefBean != null) {
            this.mineBriefBean = mineBriefBean;
            // Tells the main activity whether to show the red dot on this tab; skipped when hosted
            // elsewhere.
            if (mineBriefBean.isShowMineRedBrage()) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).isShowMineRed(true);
                }
            } else {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).isShowMineRed(false);
                }
            }

            // Shortcut keys from the server fill the four slots in order. A null or empty list
            // leaves the slots as they were.
            List<String> mineShortCutList = mineBriefBean.getMineShortCutList();
            // For example, size 2 shows slots 0 and 1, hides 2 and 3, and binds entries 0 and 1.
            // Only sizes 1 to 4 and larger are handled by the branches below.
            int size = mineShortCutList == null ? 0 : mineShortCutList.size();
            if (mineShortCutList == null || mineShortCutList.size() == 0) {

            } else {
                //隐藏按钮
                if (size == 1) {
                    tvFgMineMyhomepage.setVisibility(View.VISIBLE);
                    llMedalContainer.setVisibility(View.GONE);
                    viewGiftContainer.setVisibility(View.GONE);
                    llWalletContainer.setVisibility(View.GONE);

                    //设置对应的类型btu

                    setTopAction(mineShortCutList, 0);

                } else if (size == 2) {
                    tvFgMineMyhomepage.setVisibility(View.VISIBLE);
                    llMedalContainer.setVisibility(View.VISIBLE);
                    viewGiftContainer.setVisibility(View.GONE);
                    llWalletContainer.setVisibility(View.GONE);

                    //设置对应的类型btu

                    setTopAction(mineShortCutList, 0);
                    setTopAction(mineShortCutList, 1);

                } else if (size == 3) {
                    tvFgMineMyhomepage.setVisibility(View.VISIBLE);
                    llMedalContainer.setVisibility(View.VISIBLE);
                    viewGiftContainer.setVisibility(View.VISIBLE);
                    llWalletContainer.setVisibility(View.GONE);

                    //设置对应的类型btu

                    setTopAction(mineShortCutList, 0);
                    setTopAction(mineShortCutList, 1);
                    setTopAction(mineShortCutList, 2);


                } else if (size == 4) {

                    tvFgMineMyhomepage.setVisibility(View.VISIBLE);
                    llMedalContainer.setVisibility(View.VISIBLE);
                    viewGiftContainer.setVisibility(View.VISIBLE);
                    llWalletContainer.setVisibility(View.VISIBLE);

                    //设置对应的类型btu

                    setTopAction(mineShortCutList, 0);
                    setTopAction(mineShortCutList, 1);
                    setTopAction(mineShortCutList, 2);
                    setTopAction(mineShortCutList, 3);


                } else {

                    // More than four entries behave like four; entries from index 4 onward are
                    // ignored.
                    tvFgMineMyhomepage.setVisibility(View.VISIBLE);
                    llMedalContainer.setVisibility(View.VISIBLE);
                    viewGiftContainer.setVisibility(View.VISIBLE);
                    llWalletContainer.setVisibility(View.VISIBLE);

                    //设置对应的类型btu

                    setTopAction(mineShortCutList, 0);
                    setTopAction(mineShortCutList, 1);
                    setTopAction(mineShortCutList, 2);
                    setTopAction(mineShortCutList, 3);


                }

            }


            // Invite statistics; without them the whole record block is hidden.
            MineBriefBean.MyInviteInfoBean myInviteInfo = mineBriefBean.getMyInviteInfo();
            if (myInviteInfo == null) {
                ctRecord.setVisibility(View.GONE);
            } else {
                ctRecord.setVisibility(View.VISIBLE);
                // Each value keeps only the text before its first "<". For example, "12<x" shows
                // as "12".
                String inviteNum = myInviteInfo.getInviteNum().substring(0, myInviteInfo.getInviteNum().indexOf("<"));
                String totalInviteNum = myInviteInfo.getTotalInviteNum().substring(0, myInviteInfo.getTotalInviteNum().indexOf("<"));
                String totalReward = myInviteInfo.getTotalReward().substring(0, myInviteInfo.getTotalReward().indexOf("<"));
                tvTodayRecord.setText(myInviteInfo.getRank());
                // This exact placeholder rank text gets a 14 sp size so it fits the box.
                if ("暂无成绩".equals(myInviteInfo.getRank())) {
                    tvTodayRecord.setTextSize(14);
                }
                tvTodayEffective.setText(inviteNum);
                tvTotalEffective.setText(totalInviteNum);
                tvTotalReward.setText(totalReward);

                // Reads this.mineBriefBean when clicked, so the share URL is the newest one, not
                // the one from this load.
                rlTodayRecord.setOnClickListener(view -> {
                    ActivitySkipUtils.onInterceptUrl(getActivity(), this.mineBriefBean.getShareGotoUrl(), false);
                });
                // Both effective-count boxes open the invite page with tab "1".
                rlTodayEffective.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                    intent.putExtra("tab", "1");
                    startActivity(intent);
                });
                rlTotalEffective.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                    intent.putExtra("tab", "1");
                    startActivity(intent);
                });
                // The reward box always opens the wallet on the gold tab, whatever the coupon
                // state.
                rlTotalReward.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), WalletActivity.class);
                    intent.putExtra("tag", "gold");
                    startActivity(intent);
                });
            }

            // Three VIP-right cards, bound one-to-one by index 0–2.
            List<MineBriefBean.VipRightListBean> vipRightList = mineBriefBean.getVipRightList();
            // Any count other than exactly 3 hides the whole block, so each of the three views
            // always has an entry.
            if (vipRightList == null || vipRightList.size() != 3) {
                ctVipRight.setVisibility(View.GONE);

            } else {
                ctVipRight.setVisibility(View.VISIBLE);
                for (int i = 0; i < vipRightList.size(); i++) {
                    tvVipRightTitle1.setText(vipRightList.get(0).getTopText());
                    tvVipRightTitle2.setText(vipRightList.get(1).getTopText());
                    tvVipRightTitle3.setText(vipRightList.get(2).getTopText());
                    tvVipRightContent1.setText(vipRightList.get(0).getBottomText());
                    tvVipRightContent2.setText(vipRightList.get(1).getBottomText());
                    tvVipRightContent3.setText(vipRightList.get(2).getBottomText());

                    ctVipRight1.setOnClickListener(view -> {
                        ActivitySkipUtils.onInterceptUrl(getActivity(), vipRightList.get(0).getGotoUrl(), false);
                    });
                    ctVipRight2.setOnClickListener(view -> {
                        ActivitySkipUtils.onInterceptUrl(getActivity(), vipRightList.get(1).getGotoUrl(), false);
                    });
                    ctVipRight3.setOnClickListener(view -> {
                        ActivitySkipUtils.onInterceptUrl(getActivity(), vipRightList.get(2).getGotoUrl(), false);
                    });


                    // Each card's icon follows its picSign: SUPERREC, ACCOST or BOMB. Any other
                    // sign leaves that card's icon unchanged.
                    switch (vipRightList.get(0).getPicSign()) {
                        case "SUPERREC":
                            Glide.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight1);
                            break;
                        case "ACCOST":
                            Glide.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight1);
                            break;
                        case "BOMB":
                            Glide.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight1);
                            break;
                    }
                    switch (vipRightList.get(1).getPicSign()) {
                        case "SUPERREC":
                            Glide.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight2);
                            break;
                        case "ACCOST":
                            Glide.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight2);
                            break;
                        case "BOMB":
                            Glide.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight2);
                            break;
                    }
                    switch (vipRightList.get(2).getPicSign()) {
                        case "SUPERREC":
                            Glide.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight3);
                            break;
                        case "ACCOST":
                            Glide.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight3);
                            break;
                        case "BOMB":
                            Glide.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight3);
                            break;
                    }
                }
            }

            // Warning banner. It is shown with the server message and opens the server URL when
            // tapped, or hidden when the data is absent.
            MineBriefBean.WarnDtoBean warnDto = mineBriefBean.getWarnDto();
            if (warnDto != null) {
                rl_women_content.setVisibility(View.VISIBLE);
                tv_women_content.setText(warnDto.getMsg());
                tv_women_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivitySkipUtils.onInterceptUrl(getActivity(), warnDto.getGotoUrl(), true);
                    }
                });
            } else {
                rl_women_content.setVisibility(View.GONE);

            }


            // The share row and its status label are controlled separately. An empty share text
            // hides only the label.
            if (this.mineBriefBean.isShowShare()) {
                ll_fg_mine_share.setVisibility(View.VISIBLE);
            } else {
                ll_fg_mine_share.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.mineBriefBean.getShowShareText())) {
                tvFgMineShareStatus.setVisibility(View.GONE);
            } else {
                tvFgMineShareStatus.setVisibility(View.VISIBLE);
                tvFgMineShareStatus.setText(this.mineBriefBean.getShowShareText());
            }

            // Only a non-empty URL replaces the avatar; otherwise the previous image stays.
            String avatarGif = mineBriefBean.getAvatarGif();
            if (!TextUtils.isEmpty(avatarGif)) {

                List<String> urls = new ArrayList<>();
                urls.add(avatarGif);

                GlideApp.with(this)
                        .load(avatarGif)
                        .circleCrop()
                        .into(civPhoto);

                ImageUtils.preloadImages(MyApplication.getContext(), urls);

                // The avatar URL is also stored under key_login_head.
                SPUtils.getInstance().put("key_login_head", avatarGif);

            }
            String nickName = mineBriefBean.getNickName();
            tvName.setText(nickName);

            // For example, an integrity of 80 becomes "80%", which is inserted into data_x for
            // both the header and the editing row.
            String integrity = String.valueOf(mineBriefBean.getIntegrity());
            tvEditData.setText(this.getString(R.string.data_x, integrity + "%"));
            tvMineEditingMaterialsContent.setText(this.getString(R.string.data_x, integrity + "%"));

            // The coupon marker follows the same rule as gotoMyWalletAct: a coupon must exist and
            // the app must not be in audit mode.
            if (mineBriefBean.isHasCoupon() && !MyApplication.isOnLineAudit()) {
                tvCoupon.setVisibility(View.VISIBLE);
            } else {
                tvCoupon.setVisibility(View.GONE);
            }

            // 处理VIP状态
            setVipState(mineBriefBean);

            // 处理访客状态
            setVisitorsInfo(this.mineBriefBean);

            // 处理真人验证状态

            String realPersonStatus = mineBriefBean.getRealPersonStatus();
            // The raw status is saved under key_login_user_video_status before it is turned into
            // an icon.
            SPUtils.getInstance().put("key_login_user_video_status", realPersonStatus);
            // Same index mapping as the goddess badge: 0 none, 1 in progress, 2 passed. Unknown
            // values show the none icon.
            String[] stringArray = getResources().getStringArray(R.array.VideoVerifyStatus);
            if (TextUtils.equals(realPersonStatus, stringArray[0])) {
                ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_none);
            } else if (TextUtils.equals(realPersonStatus, stringArray[1])) {
                ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_doing);
            } else if (TextUtils.equals(realPersonStatus, stringArray[2])) {
                ivFgMineRealVerify.setImageResource(R.mipmap.icon_real_verify_pass);
            } else {
                ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_none);
            }


            //添加分享码

            if (mineBriefBean.isShowShareCode()) {
                // Tapping the row opens AddCodeDialog through the host activity's fragment
                // manager.
                llAddShareCode.setVisibility(View.VISIBLE);
                llAddShareCode.setOnClickListener(v -> {

                   new AddCodeDialog().show(getActivity().getSupportFragmentManager(), "myDialog");


                });
            } else {
                llAddShareCode.setVisibility(View.GONE);

            }


            // Contact-info label. It is left untouched when vmsgInfo is null.
            MineBriefBean.VmsgInfoBean vmsgInfo = mineBriefBean.getVmsgInfo();
            if (vmsgInfo != null) {
                String vmessage = vmsgInfo.getVmessage();
                // With no message, the label gets white text on a background. The server's
                // emptyDesc is used first; otherwise a default text is chosen by sex.
                if (vmessage == null || "".equals(vmessage)) {
                    tvFgMineWechatStatus.setTextColor(getResources().getColor(R.color.white));

                    tvFgMineWechatStatus.setBackgroundResource(R.drawable.user_wx_bg);

                    String emptyDesc = vmsgInfo.getEmptyDesc();
                    if (emptyDesc == null || "".equals(emptyDesc)) {
                        if ("MALE".equals(this.mineBriefBean.getSex())) {
                            tvFgMineWechatStatus.setText("让更多美女发现你");
                        } else {
                            tvFgMineWechatStatus.setText("让更多帅哥发现你");
                        }
                    } else {
                        tvFgMineWechatStatus.setText(emptyDesc);
                    }

                } else {
                    // With a message, it is shown as grey text and the background is removed.
                    tvFgMineWechatStatus.setText(vmessage);
                    tvFgMineWechatStatus.setTextColor(getResources().getColor(R.color.color_aaaa));
                    tvFgMineWechatStatus.setBackground(null);
                }
            }

            // The red-envelope icon is hidden on every successful load.
            ivRabRedEnvelope.setVisibility(View.GONE);

        }
        // This runs even when the bean is null. Each goto* helper checks mineBriefBean itself, and
        // jumpType is cleared here either way, so a pending jump fires at most once.
        setJumpPendingType();
    }

    /**
     * The slot index picks the view: 0 = tvFgMineMyhomepage, 1 = llMedalContainer, 2 = viewGiftContainer,
     * 3 = llWalletContainer. An unknown key leaves that slot's icon, text and listener unchanged.
     */
    private void setTopAction(List<String> mineShortCutList, int slot) {

        // Maps each key to an icon, a label and a target, then binds the click to the slot's view.
        // The same target code is repeated for each of the four slots.
        if ("PERSONAL_HOMEPAGE".equals(mineShortCutList.get(slot))) {
            setButton(R.mipmap.icon_myhome, "我的主页", slot);
            if (slot == 0) {
                tvFgMineMyhomepage.setOnClickListener(v -> gotoUserHomeAct());
            } else if (slot == 1) {
                llMedalContainer.setOnClickListener(v -> gotoUserHomeAct());
            } else if (slot == 2) {
                viewGiftContainer.setOnClickListener(v -> gotoUserHomeAct());
            } else if (slot == 3) {
                llWalletContainer.setOnClickListener(v -> gotoUserHomeAct());
            }
        } else if ("MINE_TOPIC".equals(mineShortCutList.get(slot))) {
            // MINE_TOPIC opens the medal page through gotoUserMedalAct.
            setButton(R.mipmap.icon_my_moment, "我的动态", slot);
            if (slot == 0) {
                tvFgMineMyhomepage.setOnClickListener(v -> gotoUserMedalAct());
            } else if (slot == 1) {
                llMedalContainer.setOnClickListener(v -> gotoUserMedalAct());
            } else if (slot == 2) {
                viewGiftContainer.setOnClickListener(v -> gotoUserMedalAct());
            } else if (slot == 3) {
                llWalletContainer.setOnClickListener(v -> gotoUserMedalAct());
            }
        } else if ("AUTH_CENTER".equals(mineShortCutList.get(slot))) {
            setButton(R.mipmap.icon_video, "认证中心", slot);
            if (slot == 0) {
                tvFgMineMyhomepage.setOnClickListener(v -> gotoVideoVerifyAct());
            } else if (slot == 1) {
                llMedalContainer.setOnClickListener(v -> gotoVideoVerifyAct());
            } else if (slot == 2) {
                viewGiftContainer.setOnClickListener(v -> gotoVideoVerifyAct());
            } else if (slot == 3) {
                llWalletContainer.setOnClickListener(v -> gotoVideoVerifyAct());
            }
        } else if ("PROPS_STORE".equals(mineShortCutList.get(slot))) {
            setButton(R.mipmap.icon_mine_props, "道具商城", slot);
            if (slot == 0) {
                tvFgMineMyhomepage.setOnClickListener(v -> gotoPropsAct());
            } else if (slot == 1) {
                llMedalContainer.setOnClickListener(v -> gotoPropsAct());
            } else if (slot == 2) {
                viewGiftContainer.setOnClickListener(v -> gotoPropsAct());
            } else if (slot == 3) {
                llWalletContainer.setOnClickListener(v -> gotoPropsAct());
            }
        } else if ("MINE_POCKET".equals(mineShortCutList.get(slot))) {
            // MINE_POCKET goes through gotoMyWalletAct, which also updates the coupon marker when
            // tapped.
            setButton(R.mipmap.icon_wallet, "我的钱包", slot);
            if (slot == 0) {
                tvFgMineMyhomepage.setOnClickListener(v -> gotoMyWalletAct());
            } else if (slot == 1) {
                llMedalContainer.setOnClickListener(v -> gotoMyWalletAct());
            } else if (slot == 2) {
                viewGiftContainer.setOnClickListener(v -> gotoMyWalletAct());
            } else if (slot == 3) {
                llWalletContainer.setOnClickListener(v -> gotoMyWalletAct());
            }
        }


    }

    /**
     * Writes the icon above the text and the label for one slot. Slots outside 0–3 change nothing.
     */
    private void setButton(int iconRes, String label, int slot) {
        Drawable drawable = getActivity().getResources().getDrawable(iconRes);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its minimum
        // size; without bounds the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (slot == 0) {
            tvFgMineMyhomepage.setCompoundDrawables(null, drawable, null, null);
            tvFgMineMyhomepage.setText(label);
            // The props-store label is the only one that gets red text.
            if ("道具商城".equals(label)) {
                tvFgMineMyhomepage.setTextColor(getResources().getColor(R.color.text_red));

            }
        } else if (slot == 1) {
            llMedalContainer.setCompoundDrawables(null, drawable, null, null);
            llMedalContainer.setText(label);

            if ("道具商城".equals(label)) {
                llMedalContainer.setTextColor(getResources().getColor(R.color.text_red));

            }
        } else if (slot == 2) {
            viewGiftContainer.setCompoundDrawables(null, drawable, null, null);
            viewGiftContainer.setText(label);

            if ("道具商城".equals(label)) {
                viewGiftContainer.setTextColor(getResources().getColor(R.color.text_red));

            }
        } else if (slot == 3) {
            llWalletContainer.setCompoundDrawables(null, drawable, null, null);
            llWalletContainer.setText(label);
            if ("道具商城".equals(label)) {
                llWalletContainer.setTextColor(getResources().getColor(R.color.text_red));
            }
        }

    }

    /**
     * Undoes the registration from initView and stops the marquee so it does not keep running
     * after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OnPayObserver.unRegisterPayResultTarget(this);
        if (flipperTipOff != null) {
            flipperTipOff.stopFlipping();
        }
    }

    //支付（会员或者保护费的成功回调）
    @Override
    public void onPaySucceed(String payType) {
        // Only VIP and CLUBMEMBER payments trigger a reload; any other pay type is ignored.
        if (TextUtils.equals(payType, "VIP")) {//刷新会员状态
            refreshUserData();
        } else if (TextUtils.equals(payType, "CLUBMEMBER")) {//刷新守护状态
            refreshUserData();
        }
    }

    private void doThirdPartyShare(final Map<String, String> shareMap) {
    }

}
