/*
 * Binds the views of UserHomePinNewActivity's layout to the activity's fields and wires four click
 * handlers, then releases everything in unbind. The constructor looks up each id under a root
 * view, stores the result in the activity, and attaches debounced listeners that forward to the
 * activity's handler methods. Four view fields are kept so that unbind can detach those listeners
 * later. Bind must happen once the layout exists, and unbind may run only once.
 */
package com.dalnovel.xzmgoo.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.widget.CircleImageView;
import com.dalnovel.xzmgoo.widget.CustomTagFlowLayout;
import com.dalnovel.xzmgoo.widget.MyGridView;

public class UserHomePinNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null so that a second unbind call is
   * detected.
   */
  private UserHomePinNewActivity target;

  /**
   * Holds the go-chat image view found in the constructor, kept only so unbind can remove its
   * click listener. The other three view fields below do the same for the like heart, the gift row
   * and the dynamic row.
   */
  private View view7f0903a7;

  private View view7f09076d;

  private View view7f09077a;

  private View view7f0903ab;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view, or every required lookup fails.
   */
  public UserHomePinNewActivity_ViewBinding(UserHomePinNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source by id. The ButterKnife Utils helpers throw
   * IllegalStateException with the quoted description if an id is missing, or, for the typed
   * variants, if the view is not of the given class. A layout change therefore fails here at bind
   * time rather than later as a null field.
   */
  public UserHomePinNewActivity_ViewBinding(final UserHomePinNewActivity target, View source) {
    this.target = target;

    // headerView and flHeaderRightContainer are fetched untyped, so they are plain View
    // references.
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
    target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar, "field 'civAvatar'", CircleImageView.class);
    target.ivVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'ivVipHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVerifySign = Utils.findRequiredViewAsType(source, R.id.iv_erify_sign, "field 'ivVerifySign'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // Looked up once as a plain View and then cast for the field, so the same reference gets the
    // click listener and is kept for unbind.
    view7f0903ab = Utils.findRequiredView(source, R.id.iv_act_home_like_heart, "field 'ivLikeHeart' and method 'doDianZan'");
    target.ivLikeHeart = Utils.castView(view7f0903ab, R.id.iv_act_home_like_heart, "field 'ivLikeHeart'", ImageView.class);
    // The debouncing listener drops a rapid repeat tap, so doDianZan runs once per burst. target
    // is final so the anonymous class can capture it.
    view7f0903ab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDianZan(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_home_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_odd, "field 'tvAge'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_srman, "field 'tvIncome'", TextView.class);
    target.rlOtherDynamic = Utils.findRequiredViewAsType(source, R.id.rl_other_dynamic, "field 'rlOtherDynamic'", RecyclerView.class);
    target.gvUserPhoto = Utils.findRequiredViewAsType(source, R.id.gv_user_photo, "field 'gvUserPhoto'", MyGridView.class);
    target.gvGift = Utils.findRequiredViewAsType(source, R.id.gv_gift, "field 'gvGift'", MyGridView.class);
    target.emptyGiftTxt = Utils.findRequiredViewAsType(source, R.id.tv_empty_gift_desc, "field 'emptyGiftTxt'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPersonalSignature = Utils.findRequiredViewAsType(source, R.id.tv_personal_signature, "field 'tvPersonalSignature'", TextView.class);
    target.llPersonLabel = Utils.findRequiredViewAsType(source, R.id.ll_person_label, "field 'llPersonLabel'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f09077a = Utils.findRequiredView(source, R.id.rl_gift, "field 'rlGift' and method 'doGoGift'");
    target.rlGift = Utils.castView(view7f09077a, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    view7f09077a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoGift(p0);
      }
    });
    target.flowMineMyLabelSelected = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMyLabelSelected'", CustomTagFlowLayout.class);
    target.ctButton = Utils.findRequiredViewAsType(source, R.id.ctl_act_user_home_chat_container, "field 'ctButton'", ConstraintLayout.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    target.tvCheckWechatCount = Utils.findRequiredViewAsType(source, R.id.tv_act_home_check_wechat_count, "field 'tvCheckWechatCount'", TextView.class);
    target.ivSendGift = Utils.findRequiredViewAsType(source, R.id.iv_act_home_give_gift, "field 'ivSendGift'", ImageView.class);
    view7f0903a7 = Utils.findRequiredView(source, R.id.iv_act_home_go_chat, "field 'ivGoChat' and method 'doChatPrivateHer'");
    target.ivGoChat = Utils.castView(view7f0903a7, R.id.iv_act_home_go_chat, "field 'ivGoChat'", ImageView.class);
    view7f0903a7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChatPrivateHer(p0);
      }
    });
    target.fmGoChatOnline = Utils.findRequiredViewAsType(source, R.id.fl_act_home_pin_bottom_chat_btn, "field 'fmGoChatOnline'", FrameLayout.class);
    // rl_dynamic is bound only for its click handler, so no activity field is set. The view is
    // held only to clear its listener in unbind.
    view7f09076d = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'doGoOtherMedal'");
    view7f09076d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoOtherMedal(p0);
      }
    });
  }

  /**
   * Must be called at most once; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    // Copies and clears target first, so the null check catches any later call, while the field
    // nulling below works through the local copy.
    UserHomePinNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity from keeping the layout reachable after
    // unbind.
    target.headerView = null;
    target.flHeaderRightContainer = null;
    target.ivHeaderLeftIcon = null;
    target.ivHeaderRightIcon = null;
    target.tvHeaderTitle = null;
    target.civAvatar = null;
    target.ivVipHead = null;
    target.tvName = null;
    target.ivVerifySign = null;
    target.ivVip = null;
    target.ivLikeHeart = null;
    target.tvLikeNum = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvEducation = null;
    target.tvHeight = null;
    target.tvProfession = null;
    target.tvIncome = null;
    target.rlOtherDynamic = null;
    target.gvUserPhoto = null;
    target.gvGift = null;
    target.emptyGiftTxt = null;
    target.tvWeight = null;
    target.tvCity = null;
    target.tvPersonalSignature = null;
    target.llPersonLabel = null;
    target.tvAddress = null;
    target.rlGift = null;
    target.flowMineMyLabelSelected = null;
    target.ctButton = null;
    target.tvUserContent = null;
    target.tvCheckWechatCount = null;
    target.ivSendGift = null;
    target.ivGoChat = null;
    target.fmGoChatOnline = null;

    // The anonymous listeners capture the activity, so they are detached before the held views are
    // released.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f09077a.setOnClickListener(null);
    view7f09077a = null;
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
    view7f09076d.setOnClickListener(null);
    view7f09076d = null;
  }
}
