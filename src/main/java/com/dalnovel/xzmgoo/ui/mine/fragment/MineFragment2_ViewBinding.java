/*
 * Connects a MineFragment2 instance to the views of its inflated layout and later disconnects it.
 * The constructor looks up each required view under source by id, stores it into a field of the
 * target fragment, and attaches click listeners that forward taps to the fragment's handler
 * methods. Views that carry a listener are also kept in this binder's own View fields, so unbind
 * can remove the listeners later. The call order is fixed: construct once after the layout exists,
 * then call unbind exactly once when the fragment's views go away; a second unbind throws.
 */
package com.dalnovel.xzmgoo.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.xzmgoo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and release all bindings
 * through the single unbind() call without knowing which views were wired.
 */
public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() also uses it as an "already bound" flag, since a null value
   * means the bindings were cleared.
   */
  private MineFragment2 target;

  /**
   * Each of these fields holds one view that received a click listener in the constructor;
   * unbind() uses them to detach that listener, including for views whose reference is never
   * stored on the target.
   */
  private View view2131296855;

  private View view2131296851;

  private View view2131297198;

  private View view2131296868;

  private View view2131296858;

  private View view2131296860;

  private View view2131297199;

  private View view2131297129;

  private View view2131297533;

  private View view2131296857;

  private View view2131296866;

  private View view2131296852;

  private View view2131296861;

  private View view2131296853;

  /**
   * Binds every field and click handler in one pass over source, which must be the root view
   * containing all these ids; the first missing or wrongly typed view stops construction with an
   * exception, leaving the target partly bound.
   */
  public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field assignment and a listener, so the
    // same lookup serves the cast, the stored reference and setOnClickListener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class; the quoted text
    // names the field in the error raised if the view is absent or has another type.
    target.tvFgMineVipDes = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_des, "field 'tvFgMineVipDes'", TextView.class);
    target.tvFgMineOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_open_vip, "field 'tvFgMineOpenVip'", TextView.class);
    target.rlFgMineVip = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_vip, "field 'rlFgMineVip'", RelativeLayout.class);
    // The photo view is looked up untyped first because it serves three roles: the civPhoto field,
    // a listener target, and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.civ_fg_mine_photo, "field 'civPhoto', method 'doViewBigImage', and method 'editMyInfo'");
    target.civPhoto = Utils.castView(view, R.id.civ_fg_mine_photo, "field 'civPhoto'", CircleImageView.class);
    // Keeping this reference lets unbind() clear the listener even after target.civPhoto has been
    // nulled.
    view2131296855 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled
    // clicking, so a fast double tap reaches the fragment once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One tap on the photo runs both handlers, always in this order: doViewBigImage first,
        // then editMyInfo, each receiving the tapped view.
        target.doViewBigImage(p0);
        target.editMyInfo(p0);
      }
    });
    target.civPhotoLayer = Utils.findRequiredViewAsType(source, R.id.civ_fg_mine_photo_layer, "field 'civPhotoLayer'", CircleImageView.class);
    target.tvPhotoLayer = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_photo_layer, "field 'tvPhotoLayer'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_name, "field 'tvName'", TextView.class);
    target.ivFgMineVip = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip, "field 'ivFgMineVip'", ImageView.class);
    // tvEditData is one of five views in this binder that route to editMyInfo; the others are the
    // photo, iv_fg_mine_edit_data, rl_data and ll_fg_mine_editing_materials.
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_edit_data, "field 'tvEditData' and method 'editMyInfo'");
    target.tvEditData = Utils.castView(view, R.id.tv_fg_mine_edit_data, "field 'tvEditData'", TextView.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    target.tvFgMineMyhomepage = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_myhomepage, "field 'tvFgMineMyhomepage'", TextView.class);
    // The ids and target types here are taken as given; each of these three container fields is
    // bound as a TextView, so the layout must declare a TextView under each id, or binding fails.
    target.llMedalContainer = Utils.findRequiredViewAsType(source, R.id.ctl_fg_mine_medal_container, "field 'llMedalContainer'", TextView.class);
    target.viewGiftContainer = Utils.findRequiredViewAsType(source, R.id.ll_fg_mine_gift_container, "field 'viewGiftContainer'", TextView.class);
    target.llWalletContainer = Utils.findRequiredViewAsType(source, R.id.ll_fg_mine_wallet_container, "field 'llWalletContainer'", TextView.class);
    target.ivFgMineQuickBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_bottom_bg, "field 'ivFgMineQuickBottomBg'", ImageView.class);
    target.ivQuickRecmAnim = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_anim_img, "field 'ivQuickRecmAnim'", ImageView.class);
    target.tvQuickRecmPercent = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_percent, "field 'tvQuickRecmPercent'", TextView.class);
    target.tvQuickRecmDoing = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_doing, "field 'tvQuickRecmDoing'", TextView.class);
    target.tvQuickRecmDesc = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_desc, "field 'tvQuickRecmDesc'", TextView.class);
    target.tvQuickRecmBtn = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_btn, "field 'tvQuickRecmBtn'", TextView.class);
    target.cdvQuickRecm = Utils.findRequiredViewAsType(source, R.id.card_fg_mine_quick_recm, "field 'cdvQuickRecm'", CardView.class);
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_verify_status, "field 'tvVerifyStatus'", TextView.class);
    target.tvMedalStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_medal_state, "field 'tvMedalStatus'", TextView.class);
    // doVerifyId is wired to two views, this container and ivFgMineRealVerify, so the handler must
    // not assume which of them was tapped beyond the View argument it receives.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_verify_container, "field 'llVerifyContainer' and method 'doVerifyId'");
    target.llVerifyContainer = Utils.castView(view, R.id.ll_fg_mine_verify_container, "field 'llVerifyContainer'", LinearLayout.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVerifyId(p0);
      }
    });
    // The settings container both gets a field and forwards taps to doViewSettings with the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_settings_container, "field 'llSettingsContainer' and method 'doViewSettings'");
    target.llSettingsContainer = Utils.castView(view, R.id.ll_fg_mine_settings_container, "field 'llSettingsContainer'", LinearLayout.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewSettings(p0);
      }
    });
    // The refresh layout is only stored; no listener is attached here, so the fragment must
    // configure its refresh callbacks itself.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_fg_mine_parent, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Second entry point into doVerifyId; the same debounced listener type is used, but each view
    // has its own listener instance and its own binder field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_fg_mine_real_verify, "field 'ivFgMineRealVerify' and method 'doVerifyId'");
    target.ivFgMineRealVerify = Utils.castView(view, R.id.iv_fg_mine_real_verify, "field 'ivFgMineRealVerify'", ImageView.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVerifyId(p0);
      }
    });
    target.ivFgMineVipSign = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_sign, "field 'ivFgMineVipSign'", ImageView.class);
    target.ivFgMineQuickFlash = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_flash, "field 'ivFgMineQuickFlash'", ImageView.class);
    target.tvFgMineVisitorNewCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_new_count, "field 'tvFgMineVisitorNewCount'", TextView.class);
    target.tvFgMineVisitorNewCountFemale = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_new_count_female, "field 'tvFgMineVisitorNewCountFemale'", TextView.class);
    target.tvFgMineVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_count, "field 'tvFgMineVisitorCount'", TextView.class);
    target.tvFgMineVisitorCountFemale = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_count_female, "field 'tvFgMineVisitorCountFemale'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_coupon, "field 'tvCoupon'", TextView.class);
    target.ivFgMineVisitorImg = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_visitor_img, "field 'ivFgMineVisitorImg'", ImageView.class);
    // The visitor container forwards to doViewVisitors, while the female variant bound further
    // down calls a separate handler, doViewVisitorsFemale.
    view = Utils.findRequiredView(source, R.id.ctl_fg_mine_visitor_container, "field 'ctlFgMineVisitorContainer' and method 'doViewVisitors'");
    target.ctlFgMineVisitorContainer = Utils.castView(view, R.id.ctl_fg_mine_visitor_container, "field 'ctlFgMineVisitorContainer'", ConstraintLayout.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewVisitors(p0);
      }
    });
    target.tvFgMineWechatStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_wechat_status, "field 'tvFgMineWechatStatus'", TextView.class);
    // The WeChat row is both stored on the target and tied to doMyWeChat; its status text is bound
    // just above as a separate, non-clickable field.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_wechat, "field 'llFgMineWechat' and method 'doMyWeChat'");
    target.llFgMineWechat = Utils.castView(view, R.id.ll_fg_mine_wechat, "field 'llFgMineWechat'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMyWeChat(p0);
      }
    });
    // Taps on this image call doRabRedEnvelope with the image view as argument.
    view = Utils.findRequiredView(source, R.id.iv_rab_red_envelope, "field 'ivRabRedEnvelope' and method 'doRabRedEnvelope'");
    target.ivRabRedEnvelope = Utils.castView(view, R.id.iv_rab_red_envelope, "field 'ivRabRedEnvelope'", ImageView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRabRedEnvelope(p0);
      }
    });
    // The flipper is bound only as a field; any flipping, intervals or child views are managed by
    // the fragment.
    target.flipperTipOff = Utils.findRequiredViewAsType(source, R.id.flipper_fg_mine_visitor_tip_off, "field 'flipperTipOff'", ViewFlipper.class);
    // Another editMyInfo entry point, so the handler runs for taps on this row as well as on the
    // photo and the edit views.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_editing_materials, "field 'llMineEditingMaterials' and method 'editMyInfo'");
    target.llMineEditingMaterials = Utils.castView(view, R.id.ll_fg_mine_editing_materials, "field 'llMineEditingMaterials'", LinearLayout.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    target.tvMineEditingMaterialsContent = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_editing_materials_content, "field 'tvMineEditingMaterialsContent'", TextView.class);
    target.rl_women_content = Utils.findRequiredViewAsType(source, R.id.rl_women_content, "field 'rl_women_content'", RelativeLayout.class);
    target.tv_women_content = Utils.findRequiredViewAsType(source, R.id.tv_women_content, "field 'tv_women_content'", TextView.class);
    // Bound to its own handler, so the fragment can tell this container apart from
    // ctlFgMineVisitorContainer by method rather than by inspecting the view.
    view = Utils.findRequiredView(source, R.id.ctl_fg_mine_visitor_container_female, "field 'ctlFgMineVisitorContainerFemale' and method 'doViewVisitorsFemale'");
    target.ctlFgMineVisitorContainerFemale = Utils.castView(view, R.id.ctl_fg_mine_visitor_container_female, "field 'ctlFgMineVisitorContainerFemale'", ConstraintLayout.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewVisitorsFemale(p0);
      }
    });
    // The description string names doMyShare as the method, and the listener below calls it with
    // no arguments, unlike the other handlers here.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_share, "field 'll_fg_mine_share' and method 'doMyShare'");
    target.ll_fg_mine_share = Utils.castView(view, R.id.ll_fg_mine_share, "field 'll_fg_mine_share'", LinearLayout.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is not passed on; doMyShare receives no information about which view
        // triggered it.
        target.doMyShare();
      }
    });
    // The block below binds the share status, record rows and three numbered VIP-right cards as
    // plain fields with no listeners, so unbind() only needs to null them on the target.
    target.tvFgMineShareStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_share_status, "field 'tvFgMineShareStatus'", TextView.class);
    target.llAddShareCode = Utils.findRequiredViewAsType(source, R.id.ll_fg_mine_add_code, "field 'llAddShareCode'", LinearLayout.class);
    target.ctRecord = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_record, "field 'ctRecord'", ConstraintLayout.class);
    target.tvTodayRecord = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_today_record, "field 'tvTodayRecord'", TextView.class);
    target.tvTodayEffective = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_today_effective, "field 'tvTodayEffective'", TextView.class);
    target.tvTotalEffective = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_total_effective, "field 'tvTotalEffective'", TextView.class);
    target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_total_reward, "field 'tvTotalReward'", TextView.class);
    target.rlTodayRecord = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_today_record, "field 'rlTodayRecord'", RelativeLayout.class);
    target.rlTodayEffective = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_today_effective, "field 'rlTodayEffective'", ConstraintLayout.class);
    target.rlTotalEffective = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_total_effective, "field 'rlTotalEffective'", ConstraintLayout.class);
    target.rlTotalReward = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_total_reward, "field 'rlTotalReward'", ConstraintLayout.class);
    target.ctVipRight = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right, "field 'ctVipRight'", ConstraintLayout.class);
    target.ctVipRight1 = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right_1, "field 'ctVipRight1'", ConstraintLayout.class);
    target.ivVipRight1 = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_right_1, "field 'ivVipRight1'", ImageView.class);
    target.tvVipRightTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_title1, "field 'tvVipRightTitle1'", TextView.class);
    target.tvVipRightContent1 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_content_1, "field 'tvVipRightContent1'", TextView.class);
    target.ctVipRight2 = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right_2, "field 'ctVipRight2'", ConstraintLayout.class);
    target.ivVipRight2 = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_right_2, "field 'ivVipRight2'", ImageView.class);
    target.tvVipRightTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_title2, "field 'tvVipRightTitle2'", TextView.class);
    target.tvVipRightContent2 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_content_2, "field 'tvVipRightContent2'", TextView.class);
    target.ctVipRight3 = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right_3, "field 'ctVipRight3'", ConstraintLayout.class);
    target.ivVipRight3 = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_right_3, "field 'ivVipRight3'", ImageView.class);
    target.tvVipRightTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_title3, "field 'tvVipRightTitle3'", TextView.class);
    target.tvVipRightContent3 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_content_3, "field 'tvVipRightContent3'", TextView.class);
    // This view and the next two get listeners but no target field; the binder's own field is the
    // only reference, which is why unbind() must still clear them.
    view = Utils.findRequiredView(source, R.id.iv_fg_mine_edit_data, "method 'editMyInfo'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    // rl_data also forwards to editMyInfo, making it the fifth view that opens the same handler.
    view = Utils.findRequiredView(source, R.id.rl_data, "method 'editMyInfo'");
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    // Last binding: taps on the service container call doContactCustomService; like the two before
    // it, no field on the fragment refers to this view.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_service_container, "method 'doContactCustomService'");
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doContactCustomService(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and detaches every listener attached in the
   * constructor; call it when the fragment's view hierarchy is destroyed and only once.
   */
  @Override
  public void unbind() {
    MineFragment2 target = this.target;
    // A second call finds target already null and throws, so callers must not call unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are, so the binder marks itself unbound even if a
    // later step fails.
    this.target = null;

    // Nulling each bound field drops the fragment's references to the old view tree, so the
    // fragment no longer keeps those views reachable after its view is destroyed.
    target.tvFgMineVipDes = null;
    target.tvFgMineOpenVip = null;
    target.rlFgMineVip = null;
    target.civPhoto = null;
    target.civPhotoLayer = null;
    target.tvPhotoLayer = null;
    target.tvName = null;
    target.ivFgMineVip = null;
    target.tvEditData = null;
    target.tvFgMineMyhomepage = null;
    target.llMedalContainer = null;
    target.viewGiftContainer = null;
    target.llWalletContainer = null;
    target.ivFgMineQuickBottomBg = null;
    target.ivQuickRecmAnim = null;
    target.tvQuickRecmPercent = null;
    target.tvQuickRecmDoing = null;
    target.tvQuickRecmDesc = null;
    target.tvQuickRecmBtn = null;
    target.cdvQuickRecm = null;
    target.tvVerifyStatus = null;
    target.tvMedalStatus = null;
    target.llVerifyContainer = null;
    target.llSettingsContainer = null;
    target.refreshLayout = null;
    target.ivFgMineRealVerify = null;
    target.ivFgMineVipSign = null;
    target.ivFgMineQuickFlash = null;
    target.tvFgMineVisitorNewCount = null;
    target.tvFgMineVisitorNewCountFemale = null;
    target.tvFgMineVisitorCount = null;
    target.tvFgMineVisitorCountFemale = null;
    target.tvCoupon = null;
    target.ivFgMineVisitorImg = null;
    target.ctlFgMineVisitorContainer = null;
    target.tvFgMineWechatStatus = null;
    target.llFgMineWechat = null;
    target.ivRabRedEnvelope = null;
    target.flipperTipOff = null;
    target.llMineEditingMaterials = null;
    target.tvMineEditingMaterialsContent = null;
    target.rl_women_content = null;
    target.tv_women_content = null;
    target.ctlFgMineVisitorContainerFemale = null;
    target.ll_fg_mine_share = null;
    target.tvFgMineShareStatus = null;
    target.llAddShareCode = null;
    target.ctRecord = null;
    target.tvTodayRecord = null;
    target.tvTodayEffective = null;
    target.tvTotalEffective = null;
    target.tvTotalReward = null;
    target.rlTodayRecord = null;
    target.rlTodayEffective = null;
    target.rlTotalEffective = null;
    target.rlTotalReward = null;
    target.ctVipRight = null;
    target.ctVipRight1 = null;
    target.ivVipRight1 = null;
    target.tvVipRightTitle1 = null;
    target.tvVipRightContent1 = null;
    target.ctVipRight2 = null;
    target.ivVipRight2 = null;
    target.tvVipRightTitle2 = null;
    target.tvVipRightContent2 = null;
    target.ctVipRight3 = null;
    target.ivVipRight3 = null;
    target.tvVipRightTitle3 = null;
    target.tvVipRightContent3 = null;

    // The listeners captured the constructor's final target parameter, not this.target, so each
    // view would still reach the fragment through its listener until setOnClickListener(null)
    // removes it.
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    // The service container listener is removed last; after this all fourteen listener views have
    // been released and the binder holds no view or fragment reference.
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
  }
}
