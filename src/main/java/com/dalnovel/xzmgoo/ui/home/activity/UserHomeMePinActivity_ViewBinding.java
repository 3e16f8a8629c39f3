/*
 * Binds UserHomeMePinActivity's views and click handlers using ButterKnife's runtime helpers. The
 * constructor looks up each view by id under a source view and stores it in the activity's field.
 * For clickable views it attaches a DebouncingOnClickListener that calls the matching activity
 * method, and it also keeps each such view in this object's own fields. unbind reverses all of
 * this by nulling the activity fields and removing the listeners, and it may run only once.
 */
package com.dalnovel.xzmgoo.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.widget.CircleImageView;
import com.dalnovel.xzmgoo.widget.CustomTagFlowLayout;
import com.dalnovel.xzmgoo.widget.MyGridView;

public class UserHomeMePinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private UserHomeMePinActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can remove it
   * later. They are kept here because three of them have no matching field on the activity.
   */
  private View tvFgMineEditDataClick;

  private View rlDataClick;

  private View tvCityClick;

  private View rlGiftClick;

  private View rlUpPhotoClick;

  private View tvPersonalSignatureClick;

  private View tvUserContentClick;

  private View tvGoddessVerityClick;

  private View tvOtherMedalOneClick;

  private View llLabelClick;

  public UserHomeMePinActivity_ViewBinding(UserHomeMePinActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserHomeMePinActivity_ViewBinding(final UserHomeMePinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that quotes the description string when the id is
    // missing or the view has another type. A layout change that drops or retypes any of these ids
    // therefore breaks binding at startup.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar, "field 'civAvatar'", CircleImageView.class);
    // Clickable views are looked up once as a plain View and then cast for the field, so the same
    // instance serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_edit_data, "field 'tvEditData' and method 'editMyInfo'");
    target.tvEditData = Utils.castView(view, R.id.tv_fg_mine_edit_data, "field 'tvEditData'", TextView.class);
    tvFgMineEditDataClick = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view to editMyInfo,
    // which lets one handler serve several views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    // Display-only fields use findRequiredViewAsType, which looks up and casts in one step and
    // sets no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.flowMineMyLabelSelected = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMyLabelSelected'", CustomTagFlowLayout.class);
    target.gvGift = Utils.findRequiredViewAsType(source, R.id.gv_gift, "field 'gvGift'", MyGridView.class);
    target.gvUserPhoto = Utils.findRequiredViewAsType(source, R.id.gv_user_photo, "field 'gvUserPhoto'", RecyclerView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_odd, "field 'tvAge'", TextView.class);
    // rl_data, tv_city, the signature and content text views and ll_label all route to editMyInfo
    // as well, six views in all counting the edit button.
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'rl_data' and method 'editMyInfo'");
    target.rl_data = Utils.castView(view, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
    rlDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'editMyInfo'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    // The type passed here must match both the view in the layout and the activity field, or the
    // cast fails.
    target.rlOtherDynamic = Utils.findRequiredViewAsType(source, R.id.rl_other_dynamic, "field 'rlOtherDynamic'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_srman, "field 'tvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gift, "field 'rlGift' and method 'doGoGift'");
    target.rlGift = Utils.castView(view, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    rlGiftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoGift(p0);
      }
    });
    target.llPersonLabel = Utils.findRequiredViewAsType(source, R.id.ll_person_label, "field 'llPersonLabel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_up_photo, "field 'rlUpPhoto' and method 'upPhoto'");
    target.rlUpPhoto = Utils.castView(view, R.id.rl_up_photo, "field 'rlUpPhoto'", RelativeLayout.class);
    rlUpPhotoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upPhoto(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
    target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
    target.tv_up_photo = Utils.findRequiredViewAsType(source, R.id.tv_up_photo, "field 'tv_up_photo'", TextView.class);
    // headerView and flHeaderRightContainer are bound as plain View with no cast, so any view type
    // in the layout is accepted.
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_signature, "field 'tvPersonalSignature' and method 'editMyInfo'");
    target.tvPersonalSignature = Utils.castView(view, R.id.tv_personal_signature, "field 'tvPersonalSignature'", TextView.class);
    tvPersonalSignatureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_content, "field 'tvUserContent' and method 'editMyInfo'");
    target.tvUserContent = Utils.castView(view, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    tvUserContentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llFriend = Utils.findRequiredViewAsType(source, R.id.ll_frind, "field 'llFriend'", LinearLayout.class);
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    target.emptyGiftTxt = Utils.findRequiredViewAsType(source, R.id.tv_empty_gift_desc, "field 'emptyGiftTxt'", TextView.class);
    target.ivVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'ivVipHead'", ImageView.class);
    target.ivVerifySign = Utils.findRequiredViewAsType(source, R.id.iv_erify_sign, "field 'ivVerifySign'", ImageView.class);
    // From here on, views are bound only for their clicks. The activity keeps no field for them,
    // so their description strings name just the method.
    view = Utils.findRequiredView(source, R.id.tv_goddess_verity, "method 'doVerifyId'");
    tvGoddessVerityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVerifyId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_medal_one, "method 'doGoOtherMedal'");
    tvOtherMedalOneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoOtherMedal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label, "method 'editMyInfo'");
    llLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserHomeMePinActivity target = this.target;
    // A second call finds target already null and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from reaching these views after unbind; code that
    // touches them later sees null.
    target.civAvatar = null;
    target.tvEditData = null;
    target.tvName = null;
    target.flowMineMyLabelSelected = null;
    target.gvGift = null;
    target.gvUserPhoto = null;
    target.tvAge = null;
    target.rl_data = null;
    target.tvCity = null;
    target.rlOtherDynamic = null;
    target.tvAddress = null;
    target.tvProfession = null;
    target.tvEducation = null;
    target.tvHeight = null;
    target.tvIncome = null;
    target.rlGift = null;
    target.llPersonLabel = null;
    target.rlUpPhoto = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRightIcon = null;
    target.ivHeaderLeftIcon = null;
    target.tv_up_photo = null;
    target.headerView = null;
    target.ivVip = null;
    target.tvWeight = null;
    target.tvPersonalSignature = null;
    target.tvUserContent = null;
    target.ivSex = null;
    target.llFriend = null;
    target.flHeaderRightContainer = null;
    target.emptyGiftTxt = null;
    target.ivVipHead = null;
    target.ivVerifySign = null;

    // Each listener captures the activity, so it is removed from its view before the reference
    // here is dropped. Skipping this would leave the views calling into the activity after unbind.
    tvFgMineEditDataClick.setOnClickListener(null);
    tvFgMineEditDataClick = null;
    rlDataClick.setOnClickListener(null);
    rlDataClick = null;
    tvCityClick.setOnClickListener(null);
    tvCityClick = null;
    rlGiftClick.setOnClickListener(null);
    rlGiftClick = null;
    rlUpPhotoClick.setOnClickListener(null);
    rlUpPhotoClick = null;
    tvPersonalSignatureClick.setOnClickListener(null);
    tvPersonalSignatureClick = null;
    tvUserContentClick.setOnClickListener(null);
    tvUserContentClick = null;
    tvGoddessVerityClick.setOnClickListener(null);
    tvGoddessVerityClick = null;
    tvOtherMedalOneClick.setOnClickListener(null);
    tvOtherMedalOneClick = null;
    llLabelClick.setOnClickListener(null);
    llLabelClick = null;
  }
}
