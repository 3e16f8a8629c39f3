/*
 * Connects the views of a "mine" screen layout to the fields and click handlers of a MineFragment,
 * and undoes that wiring on request. The constructor looks up each view by resource id in the
 * supplied root view, stores it in the fragment, and for clickable views installs a ButterKnife
 * DebouncingOnClickListener that forwards to a fragment method. Each clickable view is also kept
 * in a private field of this class so that unbind() can later detach its listener. The expected
 * order is construction once per inflated view tree, then exactly one unbind() call.
 */
package com.dalnovel.xzmgoo.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.xzmgoo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the binding between one MineFragment and one inflated view hierarchy; as an Unbinder it
 * exposes a single teardown method, and the class is not reusable after that method has run.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks it for null to detect a second
   * call.
   */
  private MineFragment target;

  /**
   * This field and the similar View fields below keep each view that received a click listener,
   * whether or not the fragment also stores it, so unbind() can clear the listener even on views
   * the fragment has no field for.
   */
  private View topBgClick;

  private View preMainClick;

  private View photoClick;

  private View bannerClick;

  private View editDataClick;

  private View quickRecmBtnClick;

  private View vipContainerClick;

  private View walletClick;

  private View giftClick;

  private View tyrantClick;

  private View verifyClick;

  private View medalClick;

  private View weixinClick;

  private View recommendClick;

  private View settingsClick;

  private View modifyBgClick;

  private View voiceClick;

  private View serviceClick;

  /**
   * Binds eagerly and in source order. Any id missing from source makes the ButterKnife lookup
   * throw, so construction either wires everything or fails part way with the fragment partially
   * populated.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused scratch reference for every view that needs both a field assignment and a listener,
    // so each is looked up only once.
    View view;
    // The quoted text is only a description that ButterKnife puts into its exception message when
    // the id is absent or the view has the wrong type; it does not affect lookup.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_fg_mine_parent, "field 'refreshLayout'", SmartRefreshLayout.class);
    // For clickable views, findRequiredView fetches the plain View first and castView then checks
    // the type, so the same instance serves as both the typed fragment field and the listener
    // owner.
    view = Utils.findRequiredView(source, R.id.iv_fg_mine_top_bg, "field 'ivTopBg' and method 'doViewBigImage'");
    target.ivTopBg = Utils.castView(view, R.id.iv_fg_mine_top_bg, "field 'ivTopBg'", ImageView.class);
    topBgClick = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after a previous one and
    // calls doClick for the rest; the anonymous class captures the final constructor parameter
    // target, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewBigImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_pre_main, "field 'tvPreMainBtn' and method 'previewHomePage'");
    target.tvPreMainBtn = Utils.castView(view, R.id.tv_fg_mine_pre_main, "field 'tvPreMainBtn'", TextView.class);
    preMainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewHomePage(p0);
      }
    });
    // The photo routes to the same doViewBigImage handler as the top background; the clicked view
    // passed as p0 is the only thing that tells the fragment which image was tapped.
    view = Utils.findRequiredView(source, R.id.civ_fg_mine_photo, "field 'civPhoto' and method 'doViewBigImage'");
    target.civPhoto = Utils.castView(view, R.id.civ_fg_mine_photo, "field 'civPhoto'", CircleImageView.class);
    photoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewBigImage(p0);
      }
    });
    // Display-only views such as these are stored in the fragment but get no listener, so unbind()
    // only nulls their fields.
    target.ivVipWidget = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_layer, "field 'ivVipWidget'", ImageView.class);
    target.civPhotoLayer = Utils.findRequiredViewAsType(source, R.id.civ_fg_mine_photo_layer, "field 'civPhotoLayer'", CircleImageView.class);
    target.tvPhotoLayer = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_photo_layer, "field 'tvPhotoLayer'", TextView.class);
    target.ivSexSign = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_sex_sign, "field 'ivSexSign'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_name, "field 'tvName'", TextView.class);
    target.ivTyrantSign = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_tyrant_sign, "field 'ivTyrantSign'", ImageView.class);
    target.ivVideoVerifySign = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_video_sign, "field 'ivVideoVerifySign'", ImageView.class);
    target.ivVipSign = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_sign, "field 'ivVipSign'", ImageView.class);
    // The id spelled iv_fg_mime_banner_img is used as it stands; renaming it here without renaming
    // it in the layout would make this lookup throw.
    view = Utils.findRequiredView(source, R.id.iv_fg_mime_banner_img, "field 'ivBannerIcon' and method 'doViewBannerInfo'");
    target.ivBannerIcon = Utils.castView(view, R.id.iv_fg_mime_banner_img, "field 'ivBannerIcon'", ImageView.class);
    bannerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewBannerInfo(p0);
      }
    });
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_verify_status, "field 'tvVerifyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_edit_data, "field 'tvEditData' and method 'editMyInfo'");
    target.tvEditData = Utils.castView(view, R.id.tv_fg_mine_edit_data, "field 'tvEditData'", TextView.class);
    editDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    // The quick-recommend card and its inner views are bound individually; only the button bound
    // further down is clickable, so taps elsewhere on the card do nothing through this binding.
    target.cdvQuickRecm = Utils.findRequiredViewAsType(source, R.id.card_fg_mine_quick_recm, "field 'cdvQuickRecm'", CardView.class);
    target.ivQuickRecmAnim = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_anim_img, "field 'ivQuickRecmAnim'", ImageView.class);
    target.tvQuickRecmPercent = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_percent, "field 'tvQuickRecmPercent'", TextView.class);
    target.tvQuickRecmDoing = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_doing, "field 'tvQuickRecmDoing'", TextView.class);
    target.tvQuickRecmDesc = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_desc, "field 'tvQuickRecmDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_quick_btn, "field 'tvQuickRecmBtn' and method 'doQuickRecm'");
    target.tvQuickRecmBtn = Utils.castView(view, R.id.tv_fg_mine_quick_btn, "field 'tvQuickRecmBtn'", TextView.class);
    quickRecmBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doQuickRecm(p0);
      }
    });
    // Container views are stored as plain View with no castView step, so the fragment field type
    // must be View or a supertype and the layout may use any view class for this id.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_vip_container, "field 'llVipContainer' and method 'doCheckMyVip'");
    target.llVipContainer = view;
    vipContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCheckMyVip(p0);
      }
    });
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_date, "field 'tvVipDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_wallet_container, "field 'llWalletContainer' and method 'doViewWallet'");
    target.llWalletContainer = view;
    walletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewWallet(p0);
      }
    });
    target.tvWalletDesc = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_wallet_desc, "field 'tvWalletDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_gift_container, "field 'viewGiftContainer' and method 'doViewReceivedGift'");
    target.viewGiftContainer = view;
    giftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewReceivedGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_tyrant_container, "field 'viewTyrantContainer' and method 'doViewTyrantVerify'");
    target.viewTyrantContainer = view;
    tyrantClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewTyrantVerify(p0);
      }
    });
    target.tvTyrantDesc = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_tyrant_desc, "field 'tvTyrantDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_verify_container, "field 'llVerifyContainer' and method 'doVerifyId'");
    target.llVerifyContainer = view;
    verifyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVerifyId(p0);
      }
    });
    // The medal status text is bound before its container, but lookup order does not matter
    // because every call searches the whole source tree independently.
    target.tvMedalStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_medal_state, "field 'tvMedalStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_fg_mine_medal_container, "field 'llMedalContainer' and method 'doViewMyMedals'");
    target.llMedalContainer = view;
    medalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyMedals(p0);
      }
    });
    target.tvMedalDesc = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_medal_desc, "field 'tvMedalDesc'", TextView.class);
    target.rlvMedalContent = Utils.findRequiredViewAsType(source, R.id.rlv_fg_mine_medal_list, "field 'rlvMedalContent'", RecyclerView.class);
    // The chat container is stored with no listener, unlike the neighbouring containers; its
    // clicks, if any, are handled elsewhere.
    target.llChatContainer = Utils.findRequiredView(source, R.id.ll_fg_mine_chat_container, "field 'llChatContainer'");
    target.tvChatHint = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_chat_hint, "field 'tvChatHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_weixin_container, "field 'viewWeixinContainer' and method 'doViewWeixinNum'");
    target.viewWeixinContainer = view;
    weixinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewWeixinNum(p0);
      }
    });
    target.tvWeixinDesc = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_weixin_desc, "field 'tvWeixinDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_recom_container, "field 'llRecommendContainer' and method 'doRecommendFriend'");
    target.llRecommendContainer = view;
    recommendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRecommendFriend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_settings_container, "field 'llSettingsContainer' and method 'doViewSettings'");
    target.llSettingsContainer = view;
    settingsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewSettings(p0);
      }
    });
    // From here on the clicked views are not stored in the fragment, only in this class; the
    // description string therefore names just the method, and unbind() has no fragment field to
    // clear for them.
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_fg_modify, "method 'doModifyBgImg'");
    modifyBgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doModifyBgImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_voice_container, "method 'doViewMyVoiceSign'");
    voiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyVoiceSign(p0);
      }
    });
    // Last binding; if this lookup throws, every listener installed above stays attached and no
    // Unbinder exists to remove them.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_service_container, "method 'doContactCustomService'");
    serviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doContactCustomService(p0);
      }
    });
  }

  /**
   * Tears the binding down in two phases: it clears the fragment's view fields, then detaches
   * every listener this class installed. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the many field writes that
    // follow.
    MineFragment target = this.target;
    // Guards against double unbinding; without it the second call would fail later with a
    // NullPointerException on the listener fields, which are also nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that, even if a later step throws, a retry reports the already-cleared
    // state instead of running partial teardown again.
    this.target = null;

    // Nulling these references lets the old view tree be collected while the fragment object
    // itself lives on, for example when the fragment's view is destroyed and recreated.
    target.refreshLayout = null;
    target.ivTopBg = null;
    target.tvPreMainBtn = null;
    target.civPhoto = null;
    target.ivVipWidget = null;
    target.civPhotoLayer = null;
    target.tvPhotoLayer = null;
    target.ivSexSign = null;
    target.tvName = null;
    target.ivTyrantSign = null;
    target.ivVideoVerifySign = null;
    target.ivVipSign = null;
    target.ivBannerIcon = null;
    target.tvVerifyStatus = null;
    target.tvEditData = null;
    target.cdvQuickRecm = null;
    target.ivQuickRecmAnim = null;
    target.tvQuickRecmPercent = null;
    target.tvQuickRecmDoing = null;
    target.tvQuickRecmDesc = null;
    target.tvQuickRecmBtn = null;
    target.llVipContainer = null;
    target.tvVipDate = null;
    target.llWalletContainer = null;
    target.tvWalletDesc = null;
    target.viewGiftContainer = null;
    target.viewTyrantContainer = null;
    target.tvTyrantDesc = null;
    target.llVerifyContainer = null;
    target.tvMedalStatus = null;
    target.llMedalContainer = null;
    target.tvMedalDesc = null;
    target.rlvMedalContent = null;
    target.llChatContainer = null;
    target.tvChatHint = null;
    target.viewWeixinContainer = null;
    target.tvWeixinDesc = null;
    target.llRecommendContainer = null;
    target.llSettingsContainer = null;

    // Removing listeners is required in addition to nulling fields, because each anonymous
    // listener holds its own captured reference to the fragment; while a view kept that listener,
    // the view would keep the fragment reachable.
    topBgClick.setOnClickListener(null);
    topBgClick = null;
    preMainClick.setOnClickListener(null);
    preMainClick = null;
    photoClick.setOnClickListener(null);
    photoClick = null;
    bannerClick.setOnClickListener(null);
    bannerClick = null;
    editDataClick.setOnClickListener(null);
    editDataClick = null;
    quickRecmBtnClick.setOnClickListener(null);
    quickRecmBtnClick = null;
    vipContainerClick.setOnClickListener(null);
    vipContainerClick = null;
    walletClick.setOnClickListener(null);
    walletClick = null;
    giftClick.setOnClickListener(null);
    giftClick = null;
    tyrantClick.setOnClickListener(null);
    tyrantClick = null;
    verifyClick.setOnClickListener(null);
    verifyClick = null;
    medalClick.setOnClickListener(null);
    medalClick = null;
    weixinClick.setOnClickListener(null);
    weixinClick = null;
    recommendClick.setOnClickListener(null);
    recommendClick = null;
    settingsClick.setOnClickListener(null);
    settingsClick = null;
    // The last three views are released the same way even though the fragment never held them,
    // since only these private fields reference them from this class.
    modifyBgClick.setOnClickListener(null);
    modifyBgClick = null;
    voiceClick.setOnClickListener(null);
    voiceClick = null;
    serviceClick.setOnClickListener(null);
    serviceClick = null;
  }
}
