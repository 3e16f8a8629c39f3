/*
 * Finds each view field of HomeFragment2 by resource id inside the given root view, casts it to
 * the field's declared type, and attaches debounced click listeners that forward taps on five
 * views to fragment methods. The constructor does all the lookups and wiring in one pass, and
 * unbind reverses that work. unbind clears each field on the fragment and removes the five
 * listeners. The five private View fields exist only so unbind can still reach the clickable views
 * after the fragment's own references are cleared. Each binding can be unbound once; a second call
 * throws.
 */
package com.dalnovel.xzmgoo.ui.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.widget.RotateAvatarView;
import com.dalnovel.xzmgoo.widget.SearchAnimView;
import com.yuyakaido.android.cardstackview.CardStackView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and a later unbind uses that null
   * to detect a repeated call.
   */
  private HomeFragment2 target;

  /**
   * Kept so unbind can detach the click listener set on this view; the other four View fields
   * below do the same for their own views.
   */
  private View semContainerView;

  private View balanceContainerView;

  private View videoMatchContainerView;

  private View emptyBtnView;

  private View relocateBtnView;

  /**
   * Each required lookup throws if the id is absent from source, and the typed lookups also throw
   * if the view is of another class. The quoted description names the field, and any bound method,
   * in that error message, so source must be an inflated hierarchy that contains every id used
   * here.
   */
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same found object receives both the cast field
    // assignment and the click listener.
    View view;
    target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fl_fg_home_header_root, "field 'flHeaderContainer'", FrameLayout.class);
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.tvHeaderLeftUnderLine = Utils.findRequiredView(source, R.id.view_headerview_left_txt_under_line, "field 'tvHeaderLeftUnderLine'");
    target.flHeaderLeftLogoParent = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderLeftLogoParent'", FrameLayout.class);
    target.ivHeaderLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftLogo'", ImageView.class);
    target.tvHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderLeftTitle'", TextView.class);
    target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
    // The description mentions both the field and dealSEMInfo, so a missing id reports both the
    // field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_sem_container, "field 'ctlSemContainer' and method 'dealSEMInfo'");
    target.ctlSemContainer = Utils.castView(view, R.id.ctl_fg_home_sem_container, "field 'ctlSemContainer'", ConstraintLayout.class);
    semContainerView = view;
    // The anonymous listener captures target. While it stays attached, the view keeps the fragment
    // reachable, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as p0.
        target.dealSEMInfo(p0);
      }
    });
    target.civSemImg = Utils.findRequiredViewAsType(source, R.id.civ_fg_sem_img, "field 'civSemImg'", CircleImageView.class);
    target.tvSemCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_sem_img_count, "field 'tvSemCount'", TextView.class);
    target.ivSemImgBg = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_img_bg, "field 'ivSemImgBg'", ImageView.class);
    target.ivSemHeart = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_img_heart, "field 'ivSemHeart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_balance_container, "field 'ctlBalanceContainer' and method 'doViewWallet'");
    target.ctlBalanceContainer = Utils.castView(view, R.id.ctl_fg_home_balance_container, "field 'ctlBalanceContainer'", ConstraintLayout.class);
    balanceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // doViewWallet takes no argument, unlike the other four handlers, so the clicked view is
        // not passed on.
        target.doViewWallet();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_home_balance_desc, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fg_home_video_match_container, "field 'llVideoMatchContainer' and method 'dealVideoMatchInfo'");
    // Assigned without castView, so this field accepts whatever View type the layout uses for this
    // id.
    target.llVideoMatchContainer = view;
    videoMatchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dealVideoMatchInfo(p0);
      }
    });
    target.flVideoMatch = Utils.findRequiredViewAsType(source, R.id.fl_fg_home_match_images, "field 'flVideoMatch'", RotateAvatarView.class);
    target.tvVideoMatchTxt = Utils.findRequiredViewAsType(source, R.id.tv_fg_home_video_match_text, "field 'tvVideoMatchTxt'", TextView.class);
    target.csvContent = Utils.findRequiredViewAsType(source, R.id.csv_fg_home_content, "field 'csvContent'", CardStackView.class);
    // These error-state views use ids from a card error layout; that layout must be part of source
    // or these lookups throw.
    target.emptyRoot = Utils.findRequiredView(source, R.id.fl_item_card_error_root, "field 'emptyRoot'");
    target.ctlEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ctl_item_card_container, "field 'ctlEmptyContainer'", ConstraintLayout.class);
    target.ivEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_icon, "field 'ivEmptyImg'", ImageView.class);
    target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvEmptyTxt'", TextView.class);
    // Tapping this button calls doRepeatConnectToServer with the button itself as argument.
    view = Utils.findRequiredView(source, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn' and method 'doRepeatConnectToServer'");
    target.tvEmptyBtn = Utils.castView(view, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn'", TextView.class);
    emptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRepeatConnectToServer(p0);
      }
    });
    target.searchAnimView = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchAnimView'", SearchAnimView.class);
    target.ctlReLocRoot = Utils.findRequiredViewAsType(source, R.id.ctl_request_location_root, "field 'ctlReLocRoot'", ConstraintLayout.class);
    // Tapping this view calls doRequestLocationPermission, forwarding the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_reloca_btn, "field 'tvRelocateBtn' and method 'doRequestLocationPermission'");
    target.tvRelocateBtn = Utils.castView(view, R.id.tv_reloca_btn, "field 'tvRelocateBtn'", TextView.class);
    relocateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRequestLocationPermission(p0);
      }
    });
    target.ctExposure = Utils.findRequiredViewAsType(source, R.id.ct_fg_home_exposure, "field 'ctExposure'", ConstraintLayout.class);
    target.flipperExposure = Utils.findRequiredViewAsType(source, R.id.flipper_fg_home_exposure, "field 'flipperExposure'", ViewFlipper.class);
    target.viewSemBg = Utils.findRequiredView(source, R.id.view_fg_home_sem_bg, "field 'viewSemBg'");
    target.tvSemTxt = Utils.findRequiredViewAsType(source, R.id.tv_fg_home_sem_text, "field 'tvSemTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment2 target = this.target;
    // this.target is set to null on the next line, so this check makes any second call to unbind
    // throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the view hierarchy. After unbind,
    // code in the fragment that reads them gets null and must check before use.
    target.flHeaderContainer = null;
    target.headerView = null;
    target.tvHeaderLeftUnderLine = null;
    target.flHeaderLeftLogoParent = null;
    target.ivHeaderLeftLogo = null;
    target.tvHeaderLeftTitle = null;
    target.ivHeaderRightIcon = null;
    target.ctlSemContainer = null;
    target.civSemImg = null;
    target.tvSemCount = null;
    target.ivSemImgBg = null;
    target.ivSemHeart = null;
    target.ctlBalanceContainer = null;
    target.tvBalance = null;
    target.llVideoMatchContainer = null;
    target.flVideoMatch = null;
    target.tvVideoMatchTxt = null;
    target.csvContent = null;
    target.emptyRoot = null;
    target.ctlEmptyContainer = null;
    target.ivEmptyImg = null;
    target.tvEmptyTxt = null;
    target.tvEmptyBtn = null;
    target.searchAnimView = null;
    target.ctlReLocRoot = null;
    target.tvRelocateBtn = null;
    target.ctExposure = null;
    target.flipperExposure = null;
    target.viewSemBg = null;
    target.tvSemTxt = null;

    // Listeners are removed through the saved views because the fragment's fields were just
    // cleared. Once each one is detached, a later tap on that view no longer calls into the
    // fragment. Each saved view is then nulled as well, so the binding holds no views.
    semContainerView.setOnClickListener(null);
    semContainerView = null;
    balanceContainerView.setOnClickListener(null);
    balanceContainerView = null;
    videoMatchContainerView.setOnClickListener(null);
    videoMatchContainerView = null;
    emptyBtnView.setOnClickListener(null);
    emptyBtnView = null;
    relocateBtnView.setOnClickListener(null);
    relocateBtnView = null;
  }
}
