/*
 * Wires a MainFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and gives the share, balance and SEM containers debounced
 * click handlers that call back into the fragment. unbind reverses this by nulling the fragment's
 * fields and removing the three listeners. It may run only once per binding, because a second call
 * throws. The three container views are also kept here, so their listeners can be removed after
 * the fragment's fields are cleared.
 */
package com.dalnovel.xzmgoo.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.widget.CustomScrollViewPager;
import com.dalnovel.xzmgoo.widget.library.widget.flycotab.SlidingTabLayoutSelect;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private MainFragment target;

  /**
   * Held so unbind can detach the share container's click listener.
   */
  private View shareView;

  private View balanceContainerView;

  private View semContainerView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with an exception
   * that names the field, instead of leaving a null field for later.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Reused for each container that needs both a field and a click handler.
    View view;
    target.tabMain = Utils.findRequiredViewAsType(source, R.id.stl_fg_main_top, "field 'tabMain'", SlidingTabLayoutSelect.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fg_main_content, "field 'viewPager'", CustomScrollViewPager.class);
    // The description names both the field and the click method, so an error for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_share, "field 'ctlShare' and method 'doViewShare'");
    target.ctlShare = Utils.castView(view, R.id.ctl_fg_home_share, "field 'ctlShare'", ConstraintLayout.class);
    shareView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls doViewShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewShare();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_fg_home_sem_share, "field 'tvShare'", TextView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_activity, "field 'ivActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_balance_container, "field 'ctlBalanceContainer' and method 'doViewWallet'");
    target.ctlBalanceContainer = Utils.castView(view, R.id.ctl_fg_home_balance_container, "field 'ctlBalanceContainer'", ConstraintLayout.class);
    balanceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_sem_container, "field 'ctlSemContainer' and method 'dealSEMInfo'");
    target.ctlSemContainer = Utils.castView(view, R.id.ctl_fg_home_sem_container, "field 'ctlSemContainer'", ConstraintLayout.class);
    semContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two handlers, this one passes the clicked view on to dealSEMInfo.
        target.dealSEMInfo(p0);
      }
    });
    target.ctExposure = Utils.findRequiredViewAsType(source, R.id.ct_fg_home_exposure, "field 'ctExposure'", ConstraintLayout.class);
    target.flipperExposure = Utils.findRequiredViewAsType(source, R.id.flipper_fg_home_exposure, "field 'flipperExposure'", ViewFlipper.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_home_balance_desc, "field 'tvBalance'", TextView.class);
    target.civSemImg = Utils.findRequiredViewAsType(source, R.id.civ_fg_sem_img, "field 'civSemImg'", CircleImageView.class);
    // Bound as a plain View, so no type cast is checked.
    target.viewSemBg = Utils.findRequiredView(source, R.id.view_fg_home_sem_bg, "field 'viewSemBg'");
    target.ivSemImgBg = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_img_bg, "field 'ivSemImgBg'", ImageView.class);
    target.tvSemCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_sem_img_count, "field 'tvSemCount'", TextView.class);
    target.tvSemTxt = Utils.findRequiredViewAsType(source, R.id.tv_fg_home_sem_text, "field 'tvSemTxt'", TextView.class);
    target.ivSemHeart = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_img_heart, "field 'ivSemHeart'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any later call.
    this.target = null;

    // Nulling the fragment's view fields lets a destroyed view tree be collected while the
    // fragment itself lives on.
    target.tabMain = null;
    target.viewPager = null;
    target.ctlShare = null;
    target.ivShare = null;
    target.tvShare = null;
    target.ivActivity = null;
    target.ctlBalanceContainer = null;
    target.ctlSemContainer = null;
    target.ctExposure = null;
    target.flipperExposure = null;
    target.tvBalance = null;
    target.civSemImg = null;
    target.viewSemBg = null;
    target.ivSemImgBg = null;
    target.tvSemCount = null;
    target.tvSemTxt = null;
    target.ivSemHeart = null;

    // Listeners are removed through the saved views, because the fragment's own fields are already
    // null at this point.
    shareView.setOnClickListener(null);
    shareView = null;
    balanceContainerView.setOnClickListener(null);
    balanceContainerView = null;
    semContainerView.setOnClickListener(null);
    semContainerView = null;
  }
}
