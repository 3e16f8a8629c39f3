/*
 * Hosts a swipeable pair of pages, a recommendation page and a nearby page, above which sits a
 * header banner whose form is chosen by a type number the presenter returns. initView creates the
 * presenter, builds the pages from stored preference flags and the user's gender, and registers
 * for pay results. Each lazy load asks the presenter once for club membership and every time for
 * header info, and the presenter answers through showClubMemberRes and showSemInfoVo. Header types
 * 1 and 3 can start a repeating flying-heart animation driven by a main-looper Handler.
 * onPaySucceed reloads the header and, after a club purchase by a male user, reveals the hidden
 * nearby tab.
 */
package com.dalnovel.xzmgoo.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.adapter.TabPagerAdapter;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.constant.GlideEngine;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.listener.OnPayResultListener;
import com.dalnovel.xzmgoo.model.ActivatePopBean;
import com.dalnovel.xzmgoo.model.CheckLockResBean;
import com.dalnovel.xzmgoo.model.HomeDataBean;
import com.dalnovel.xzmgoo.model.MessageInfoHolder;
import com.dalnovel.xzmgoo.model.NoticeBean;
import com.dalnovel.xzmgoo.model.SemBean;
import com.dalnovel.xzmgoo.model.VideoMatchInfoVo;
import com.dalnovel.xzmgoo.ui.home.FlipperUtils;
import com.dalnovel.xzmgoo.ui.home.contract.HomeContract;
import com.dalnovel.xzmgoo.ui.home.presenter.HomePresenter;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.ShareInfoActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.WalletActivity;
import com.dalnovel.xzmgoo.ui.vip.popup.ClubPopupWindowNew;
import com.dalnovel.xzmgoo.ui.web.ActivitySkipUtils;
import com.dalnovel.xzmgoo.widget.CustomScrollViewPager;
import com.dalnovel.xzmgoo.widget.LoveView;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;
import com.dalnovel.xzmgoo.widget.library.base.mvp.BaseLazyFragment;
import com.dalnovel.xzmgoo.widget.library.constant.Constant;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.utils.NumberUtils;
import com.dalnovel.xzmgoo.widget.library.widget.flycotab.SlidingTabLayoutSelect;
import com.dalnovel.xzmgoo.widget.popup.NearByPop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MainFragment extends BaseLazyFragment<HomePresenter> implements HomeContract.View, OnPayResultListener {
    @BindView(R.id.stl_fg_main_top)
    SlidingTabLayoutSelect tabMain;
    @BindView(R.id.vp_fg_main_content)
    public CustomScrollViewPager viewPager;
    /**
     * Written by the page-change listener and read by report(). It starts at 0 and is not reset
     * when the adapter is rebuilt.
     */
    private int selectedPosition = 0;
    private TabPagerAdapter tabAdapter;
    private String[] mTitles;
    /**
     * Reused across rebuilds. It is cleared before the layout helpers append pages, so it never
     * holds pages from an earlier layout.
     */
    private List<Fragment> mFragments;


    /**
     * Every presenter call in this class goes through this instance, which is created in initView
     * before any lazy load can use it.
     */
    private HomeContract.Presenter presenter;
    /**
     * Makes the membership request happen only on the first lazy load. Later loads fetch the
     * header info alone.
     */
    private boolean isFirst = true;
    /**
     * Limits a failed membership request to one retry. Success resets it; after a retry that also
     * fails, this instance sends no more membership requests, because isFirst is already false.
     */
    private boolean isClubMemberRetried = false;
    /**
     * Set only in onPaySucceed, after a club purchase by a male user. It lets onLazyResume show
     * the first-time nearby pop that could not be shown while the fragment was hidden.
     */
    private boolean isClubBought = false;

    @BindView(R.id.ctl_fg_home_share)
    ConstraintLayout ctlShare;
    @BindView(R.id.iv_fg_home_sem_share)
    ImageView ivShare;

    @BindView(R.id.tv_fg_home_sem_share)
    TextView tvShare;
    @BindView(R.id.iv_fg_home_sem_activity)
    ImageView ivActivity;
    @BindView(R.id.ctl_fg_home_balance_container)
    ConstraintLayout ctlBalanceContainer;
    @BindView(R.id.ctl_fg_home_sem_container)
    ConstraintLayout ctlSemContainer;
    @BindView(R.id.ct_fg_home_exposure)
    ConstraintLayout ctExposure;

    @BindView(R.id.flipper_fg_home_exposure)
    ViewFlipper flipperExposure;
    @BindView(R.id.tv_home_balance_desc)
    TextView tvBalance;
    @BindView(R.id.civ_fg_sem_img)
    CircleImageView civSemImg;
    @BindView(R.id.view_fg_home_sem_bg)
    View viewSemBg;
    @BindView(R.id.iv_fg_home_sem_img_bg)
    ImageView ivSemImgBg;
    @BindView(R.id.tv_fg_sem_img_count)
    TextView tvSemCount;
    @BindView(R.id.tv_fg_home_sem_text)
    TextView tvSemTxt;
    @BindView(R.id.iv_fg_home_sem_img_heart)
    ImageView ivSemHeart;
    /**
     * Read by the type 7 click listener when the click happens, not when the listener is
     * installed. A later header response therefore changes where an existing listener navigates.
     */
    private String semGotoUrl;

    /**
     * Header type from the last non-null response. It stays 0 until one arrives. It routes clicks
     * in dealSEMInfo and picks the heart colour, path and timing.
     */
    private int mSemType;
    /**
     * Created lazily by startFlyHeartAnim, which is why onDestroyView checks it for null before
     * removing callbacks.
     */
    private Handler mHandler;
    /**
     * Counts hearts added since the animation last started, wrapping to 0 at 100. For type 3 its
     * parity picks the heart tint.
     */
    private int mSemHeartFlyCount;
    private boolean isVisibleToUser;

    /**
     * Kept across rebuilds, whereas nearByFragment is replaced with a new instance every time the
     * pages are rebuilt.
     */
    private HomeFragment2 homeFragment;
    private NearByFragment nearByFragment;

    @Override
    public int getContentView() {
        return R.layout.fragment_mian;
    }


    @Override
    public void initView(View view) {
        presenter = new HomePresenter(this);
        initHeader();

        initFragmentListAndAdapter();
        OnPayObserver.registerPayResultTarget(this);

    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLazyLoad() {
        // Membership is requested only here and in the single retry. Resume and pay-success calls
        // that re-enter this method skip it.
        if (isFirst) {
            presenter.getIsClubMember();
            isFirst = false;
        }

        // The header request always carries type "1". Its result arrives in showSemInfoVo, which
        // switches between the header forms.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        presenter.getSemInfoVo(map);
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        onLazyLoad();

        // Both checks must pass. The preference flag is shared with initFragmentListAndAdapter and
        // onPaySucceed, and it is set to false right after showing, so the pop appears at most
        // once across the three places.
        if (SPUtils.getInstance().getBoolean("key_system_first_Show_nearby", true)&&isClubBought) {
            new NearByPop(getActivity()).showPopupWindow();
            SPUtils.getInstance().put("key_system_first_Show_nearby", false);
        }
    }

    private void initFragmentListAndAdapter() {
        // Both flags default to false when never stored, which leads to the recommend-only layout
        // and leaves the current page unchanged.
        boolean isShowNearby = SPUtils.getInstance().getBoolean("key_is_show_nearby", false);
        boolean isNearbyFocus = SPUtils.getInstance().getBoolean("key_nearby_focus", false);
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();

        // Layout by gender and flag: male with nearby gives both tabs; female with nearby gives
        // the nearby page alone; anyone without nearby gets the recommend layout with the nearby
        // tab hidden.
        if (MyApplication.isUserMale()) {
            //展示上面的头部信息
            if (isShowNearby) {
                showAll();
                // The first-time nearby pop here applies only to male users who already see both
                // tabs.
                if (SPUtils.getInstance().getBoolean("key_system_first_Show_nearby", true)) {
                    new NearByPop(getActivity()).showPopupWindow();
                    SPUtils.getInstance().put("key_system_first_Show_nearby", false);
                }
            } else {
                showRecommendOnly();
            }
        } else {
            if (isShowNearby) {
                showNearbyOnly();
            } else {
                showRecommendOnly();
            }
        }


        // setOnPageChangeListener replaces any listener set by an earlier build, so rebuilding
        // does not stack listeners.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // Page 1 is the nearby page in the two-page layouts. The nearby-only layout has no
                // index 1, so its single page is never reported here.
                if (1 == position) {
                    ActivitySkipUtils.actionReportTwo("nearPage", "pageView", "", "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Male users with nearby focus open on page 1. Everyone else goes to page 0, which for
        // female users is the only page. Without the nearby flag the current item is not touched.
        if (isShowNearby) {
            if (isNearbyFocus) {
                if (MyApplication.isUserMale()) {
                    viewPager.setCurrentItem(1, false);
                } else {
                    viewPager.setCurrentItem(0, false);
                }
            } else {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    /**
     * The existing recommendation page is reused, while the nearby page is always newly created.
     * An offscreen limit of 1 keeps the neighbouring page alive while the other is shown.
     */
    private void showAll() {
        mTitles = new String[]{"推荐", "附近"};
        if (homeFragment == null) {
            homeFragment = new HomeFragment2();
        }
        nearByFragment = new NearByFragment();
        mFragments.add(homeFragment);
        mFragments.add(nearByFragment);
        viewPager.setOffscreenPageLimit(1);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(tabAdapter);
        tabMain.setViewPager(viewPager, mTitles);
        tabMain.setTextsize(24);
        tabMain.setIndicatorColor(Color.parseColor("#202020"));
    }

    /**
     * Builds the same two pages and titles as showAll, but hides tab 1 and uses a white indicator.
     * Keeping the nearby page in the adapter lets onPaySucceed reveal it by changing the tab's
     * visibility, without rebuilding.
     */
    private void showRecommendOnly() {
        mTitles = new String[]{"推荐", "附近"};
        if (homeFragment == null) {
            homeFragment = new HomeFragment2();
        }
        nearByFragment = new NearByFragment();
        mFragments.add(homeFragment);
        mFragments.add(nearByFragment);
        viewPager.setOffscreenPageLimit(1);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(tabAdapter);
        tabMain.setViewPager(viewPager, mTitles);
        tabMain.setTextsize(24);
        tabMain.getTab(1).setVisibility(View.GONE); //隐藏附近页面
        tabMain.setIndicatorColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Only the nearby page is added, so homeFragment can stay null in this layout;
     * onActivityResult checks it for null for that reason.
     */
    private void showNearbyOnly() {
        mTitles = new String[]{"附近"};
        nearByFragment = new NearByFragment();
        mFragments.add(nearByFragment);
        viewPager.setOffscreenPageLimit(1);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(tabAdapter);
        tabMain.setViewPager(viewPager, mTitles);
        tabMain.setTextsize(24);
        tabMain.setIndicatorColor(Color.parseColor("#202020"));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so that onResume, the pop listener and onPaySucceed can check visibility later.
        this.isVisibleToUser = isVisibleToUser;
        Log.e("mainFragment", "isVisibleToUser  " + isVisibleToUser);
        // getActivity() is null while the fragment is detached, and the hint can arrive before
        // attachment, so the pop is skipped then.
        if (getActivity() != null) {
            if (isVisibleToUser) {
                if (ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
                    MessageInfoHolder.getInstance().showNotifyPop(getActivity());
                }
            }
        }

        // The nearby child is forwarded this fragment's own visibility, so it becomes hidden
        // whenever this fragment is hidden.
        if (nearByFragment != null) {
            nearByFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is installed only when the fragment is visible and MainActivity is on top.
        // Because it fires later, it checks both conditions again at call time. onDestroyView
        // clears it.
        if (getActivity() != null) {
            if (isVisibleToUser) {
                if (ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
                    MessageInfoHolder.getInstance().showNotifyPop(getActivity());
                    MessageInfoHolder.getInstance().setShowPopListener(new MessageInfoHolder.ShowPopListener() {
                        @Override
                        public void showPop(HashMap<String, CustomNotification> notification, String targetPage) {
                            if (!TextUtils.isEmpty(targetPage)) {
                                if (isVisibleToUser) {
                                    if (ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
                                        if (!TextUtils.isEmpty(targetPage)) {
                                            ActivitySkipUtils.showNotifyPop(getActivity(), notification, targetPage);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @OnClick(R.id.ctl_fg_home_sem_container)
    public void dealSEMInfo(View view) {
        // Type 1 opens the message tab of the hosting MainActivity, and type 2 opens the wallet on
        // its coupon tag. Any other type, including 3, does nothing on click.
        if (mSemType == 1) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).displayMsgTab(1, false);
            }
        } else if (mSemType == 2) {
            Intent intent = new Intent(getActivity(), WalletActivity.class);
            intent.putExtra("tag", "coupon");
            startActivity(intent);
        }
    }

    @OnClick(R.id.ctl_fg_home_balance_container)
    public void doViewWallet() {
        // Opens the wallet with the same coupon extra that dealSEMInfo uses for type 2.
        Intent intent = new Intent(getActivity(), WalletActivity.class);
        intent.putExtra("tag", "coupon");
        startActivity(intent);
    }


    @OnClick(R.id.ctl_fg_home_share)
    public void doViewShare() {
        //跳转到分享页面
        Intent sIntent = new Intent(getActivity(), ShareInfoActivity.class);
        // The share page is opened with type "2" passed as a string extra.
        sIntent.putExtra("type", "2");
        startActivity(sIntent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same result is handed to whichever child pages exist. Each child gets the same
        // request code and decides for itself whether the result is its own.
        super.onActivityResult(requestCode, resultCode, data);
        if (homeFragment != null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (nearByFragment != null) {
            nearByFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pending heart runs are removed here and the pay observer and pop listener are unregistered,
     * so none outlives the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unSubscribe();
        if (mHandler != null) {
            mHandler.removeCallbacks(flyHeartRunnable);
        }
        OnPayObserver.unRegisterPayResultTarget(this);
        MessageInfoHolder.getInstance().setShowPopListener(null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Required by HomeContract.View. This fragment ignores home data, barrages, video match info,
     * lock results and VIP status.
     */
    @Override
    public void showHomeInfo(int code, String msg, HomeDataBean data) {

    }

    @Override
    public void showBarrageInfo(List<NoticeBean> barrages) {

    }

    @Override
    public void showVideoMatchInfoVo(VideoMatchInfoVo videoMatchInfoVo) {

    }


    @Override
    public void showLockRes(CheckLockResBean lockRes, String accountId) {
    }

    @Override
    public void showVipStatusRes(int code, String vipStatus) {
    }

    /**
     * 显示俱乐部弹出
     *
     * @param time 延迟
     */
    private void showClubPopWindow(ActivatePopBean popBean, boolean time) {
        //过审核状态不弹激活弹窗
        if (!MyApplication.isOnLineAudit()) {
            // When delayed, the show is posted 100 ms later on the pager's message queue, and the
            // is-showing check runs when the post fires, so a pop opened during the delay is not
            // duplicated. popBean is null on the path from checkRealAuthAble.
            if (time) {
                viewPager.postDelayed(() -> {
                    if (!ClubPopupWindowNew.isHasClubPopShowing()) {
                        new ClubPopupWindowNew(getActivity(), popBean).showPopupWindow();
                    }
                }, 100);
            } else {
                if (!ClubPopupWindowNew.isHasClubPopShowing()) {
                    new ClubPopupWindowNew(getActivity(), popBean).showPopupWindow();
                }
            }
        }
    }

    /**
     * 上面的信息没获取到
     */
    @Override
    public void failedShowHomeInfo(Throwable t) {
        // Only hands the error to ExceptionUtils. The header keeps whatever state it had, and
        // nothing is retried.
        ExceptionUtils.handleException(t, false);
    }

    /**
     * 获取会员状态
     */
    @Override
    public void showClubMemberRes(int code, String isClubMember) {
        // Only code 100 with a non-empty isClubMember counts as an answer. Membership is stored as
        // the string form of the parsed boolean.
        isClubMemberRetried = false;
        if (code == 100 && !TextUtils.isEmpty(isClubMember)) {
            boolean isClubVip = NumberUtils.parseBoolean(isClubMember, false);
            SPUtils.getInstance().put(Constant.getSpClubKey(), String.valueOf(isClubVip));
            // The original string is passed and parsed again downstream. showClubPop is true, so a
            // non-member gets the delayed club pop.
            checkRealAuthAble(isClubMember, true);
        }
    }

    /**
     * 获取会员失败：重新请求一次
     */
    @Override
    public void failedShowClubMember(Throwable t) {
        // Exactly one retry per failure streak. If the retry fails as well, the flag stays true
        // and no further request is made.
        if (!isClubMemberRetried) {
            isClubMemberRetried = true;
            presenter.getIsClubMember();
        }
    }

    private void checkRealAuthAble(String isClubMember, boolean showClubPop) {

        // parseBoolean falls back to false for input it cannot parse, so an unreadable value is
        // treated as not a member and leads to the club pop.
        boolean isClubVip = NumberUtils.parseBoolean(isClubMember, false);
        if (isClubVip) {
            // 检查是否开启实名
            checkShowRealAuthPop();
        } else {
            if (showClubPop) {
                showClubPopWindow(null, true);
            }
        }
    }

    private void checkShowRealAuthPop() {
        String verifyStatus = SPUtils.getInstance().getString("key_login_user_video_status");
        String[] verifyStatusArray = getResources().getStringArray(R.array.VideoVerifyStatus);
        // 认证状态目前只做比较，不弹出提示
        TextUtils.equals(verifyStatusArray[0], verifyStatus);
        TextUtils.equals(verifyStatusArray[3], verifyStatus);
    }

    /**
     * 是否应该显示真人认证
     */
    private boolean isShouldShowVerifyPop() {
        // Any stored status other than "PASS" or "INIT" counts as unverified. The result is true
        // only for female users.
        String verifyStatus = SPUtils.getInstance().getString("key_login_user_video_status");
        boolean isUnverified = (!verifyStatus.equals("PASS") && !verifyStatus.equals("INIT"));
        return isUnverified && MyApplication.isUserFemale();
    }

    @Override
    public void showSemInfoVo(SemBean semBean) {
        // A null bean hides all five header areas and clears the balance tag, leaving an empty
        // header.
        if (semBean == null) {
            ctlSemContainer.setVisibility(View.GONE);
            ctlBalanceContainer.setVisibility(View.GONE);
            ctExposure.setVisibility(View.GONE);
            ctlShare.setVisibility(View.GONE);
            ivActivity.setVisibility(View.GONE);
            tvBalance.setTag(null);
        } else {
            // Each branch below sets the visibility of all five areas, so exactly one is shown:
            // types 1 and 3 show the SEM container, 2 and 5 the balance, 4 the exposure flipper, 6
            // the share area, and 7 the activity image. Other types leave visibility as it was.
            semGotoUrl = semBean.getGotoUrl();
            mSemType = semBean.getType();
            if (mSemType == 1 || mSemType == 3) {
                // The balance tag holds the raw amount for types 2 and 5. It is cleared here and
                // for a null bean, while types 4, 6 and 7 leave it untouched.
                tvBalance.setTag(null);
                ctlSemContainer.setVisibility(View.VISIBLE);
                ctExposure.setVisibility(View.GONE);
                ctlShare.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
                // The set is cloned from the container's current constraints and applied at the
                // end. Both type branches set the same attributes, so switching between type 1 and
                // type 3 overwrites every change the other made.
                ConstraintSet set = new ConstraintSet();
                set.clone(ctlSemContainer);
                int endColor;
                // Type 3 uses the #FFE539 highlight and white text, narrows the image background
                // to 24dp, hides the avatar, count and image background, and shows the proxy
                // background view.
                if (mSemType == 3) {
                    endColor = Color.parseColor("#FFE539");
                    tvSemTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                    set.setMargin(R.id.view_fg_sem_bg_proxy, ConstraintSet.END, getResources().getDimensionPixelSize(R.dimen.dp_12));
                    set.setHorizontalBias(R.id.view_fg_sem_d_line, .3f);
                    set.constrainWidth(R.id.iv_fg_home_sem_img_bg, getResources().getDimensionPixelSize(R.dimen.dp_24));
                    set.setMargin(R.id.iv_fg_home_sem_img_bg, ConstraintSet.END, getResources().getDimensionPixelSize(R.dimen.dp_4));
                    set.setVisibility(R.id.view_fg_sem_bg_proxy, View.VISIBLE);
                    set.setVisibility(R.id.civ_fg_sem_img, View.INVISIBLE);
                    set.setVisibility(R.id.tv_fg_sem_img_count, View.INVISIBLE);
                    set.setVisibility(R.id.iv_fg_home_sem_img_bg, View.INVISIBLE);
                } else {
                    endColor = ContextCompat.getColor(getActivity(), R.color.color_ef4c49);
                    tvSemTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_131415));
                    set.setMargin(R.id.view_fg_sem_bg_proxy, ConstraintSet.END, getResources().getDimensionPixelSize(R.dimen.dp_18));
                    set.setHorizontalBias(R.id.view_fg_sem_d_line, 0);
                    set.constrainWidth(R.id.iv_fg_home_sem_img_bg, getResources().getDimensionPixelSize(R.dimen.dp_40));
                    set.setMargin(R.id.iv_fg_home_sem_img_bg, ConstraintSet.END, 0);
                    set.setVisibility(R.id.view_fg_sem_bg_proxy, View.INVISIBLE);
                    set.setVisibility(R.id.civ_fg_sem_img, View.VISIBLE);
                    set.setVisibility(R.id.tv_fg_sem_img_count, View.VISIBLE);
                    set.setVisibility(R.id.iv_fg_home_sem_img_bg, View.VISIBLE);
                    // With no images the avatar gets a placeholder. Otherwise the first image is
                    // loaded, blurred with radius 10 unless the "key_login_visit_other_right"
                    // preference is true; a missing preference reads as false, so the image is
                    // blurred.
                    List<String> images = semBean.getImages();
                    if (images == null || images.isEmpty()) {
                        civSemImg.setImageResource(R.mipmap.icon_madel_head);
                    } else {
                        if (!SPUtils.getInstance().getBoolean("key_login_visit_other_right")) {
                            GlideApp.with(this).load(images.get(0))
                                    .transform(new BlurTransformation(10))
                                    .into(civSemImg);
                        } else {
                            GlideApp.with(this).load(images.get(0)).into(civSemImg);
                        }
                    }
                    // allNum must be a decimal integer string. Values above 99 are capped, so
                    // "150" shows "99+" and "42" shows "42". An empty value leaves the previous
                    // count on screen.
                    if (!TextUtils.isEmpty(semBean.getAllNum())) {
                        int countNum = Integer.parseInt(semBean.getAllNum());
                        if (countNum > 99) {
                            tvSemCount.setText("99+");
                        } else {
                            tvSemCount.setText(String.valueOf(countNum));
                        }
                    }
                }
                set.applyTo(ctlSemContainer);
                // endColor is used only for the spans that getReplacedSpannableText creates in the
                // bean's text. The text itself keeps the colour set in the branch above.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(endColor);
                tvSemTxt.setText(MyApplication.getReplacedSpannableText(semBean.getText(), foregroundColorSpan));
                // A bean without this flag does not stop an animation already running. The heart
                // loop ends only when the container stops being visible.
                if (semBean.isCheckStrong()) {
                    startFlyHeartAnim();
                }
            } else if (mSemType == 2) {
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlShare.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.VISIBLE);
                ivActivity.setVisibility(View.GONE);
                // The visible text is formatted from the balance_x string resource, while the tag
                // keeps the raw amount for other code to read.
                tvBalance.setText(getString(R.string.balance_x, semBean.getBalanceAmount()));
                tvBalance.setTag(semBean.getBalanceAmount());

            } else if (mSemType == 4) {
                ctlSemContainer.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.VISIBLE);
                ctlShare.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
                // A new item slides in every 3000 ms. The enter animation lasts 1000 ms and the
                // exit 500 ms, so both finish well within each interval.
                flipperExposure.setFlipInterval(3000);
                flipperExposure.setAutoStart(true);
                flipperExposure.setInAnimation(getFlipperAnimation(true));
                flipperExposure.setOutAnimation(getFlipperAnimation(false));
                FlipperUtils.flipExposureData(getActivity(), flipperExposure, semBean.getSuperRecMsgs());
            } else if (mSemType == 5) {
                ctlShare.setVisibility(View.GONE);
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.VISIBLE);
                ivActivity.setVisibility(View.GONE);
                tvBalance.setText(getString(R.string.balance_x, semBean.getBalanceAmount()));
                tvBalance.setTag(semBean.getBalanceAmount());
            } else if (mSemType == 6) {
                ctlShare.setVisibility(View.VISIBLE);
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
                tvShare.setText(semBean.getText());
                if (semBean.getImages() != null && !semBean.getImages().isEmpty()
                        && !TextUtils.isEmpty(semBean.getImages().get(0))) {
                    // The check looks for "gif" anywhere in the URL, not just as the extension.
                    // Such URLs go to the GIF loader, and everything else goes to plain Glide.
                    if (semBean.getImages().get(0).contains("gif")) {
                        GlideEngine.createGlideEngine().loadAsGifImage(getActivity(), semBean.getImages().get(0), ivShare);
                    } else {
                        Glide.with(getActivity()).load(semBean.getImages().get(0)).into(ivShare);
                    }
                }

            } else if (mSemType == 7) {
                ctlShare.setVisibility(View.GONE);
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ivActivity.setVisibility(View.VISIBLE);
                Glide.with(this).load(semBean.getImgUrl()).into(ivActivity);
                // The URL is read from the field when the click happens, so it always follows the
                // latest header response.
                ivActivity.setOnClickListener(view -> {
                    ActivitySkipUtils.onInterceptUrl(getActivity(), semGotoUrl, true);
                });

            }
        }
    }

    /**
     * 开始小心星飞舞
     */
    private void startFlyHeartAnim() {
        // Removing any pending run before posting keeps a single heart chain alive even when
        // strong beans arrive repeatedly. The counter resets, and the first heart appears 100 ms
        // later.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler.removeCallbacks(flyHeartRunnable);
        }
        mSemHeartFlyCount = 0;
        mHandler.postDelayed(flyHeartRunnable, 100);
    }

    /**
     * 添加ImageView
     */
    private Runnable flyHeartRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run adds one heart and reschedules itself. Once the container is not visible,
            // it stops rescheduling and the chain ends.
            if (ctlSemContainer.getVisibility() == View.VISIBLE) {
                // The new heart copies the static heart's layout params, so it starts with the
                // same constraints and size. generateViewId gives each added view a distinct id
                // inside the ConstraintLayout.
                ImageView iv = new ImageView(getContext());
                iv.setId(View.generateViewId());
                iv.setLayoutParams(ivSemHeart.getLayoutParams());
                iv.setImageResource(R.mipmap.ic_sem_heart);
                // For type 3, hearts alternate colours: count 0 is untinted, count 1 is green, and
                // so on. Wrapping at 100, an even number, keeps the alternation unbroken.
                if (mSemType == 3 && mSemHeartFlyCount % 2 == 1) {
                    iv.setColorFilter(Color.parseColor("#00C25B"));
                }
                ctlSemContainer.addView(iv);
                mSemHeartFlyCount++;
                if (mSemHeartFlyCount == 100) {
                    mSemHeartFlyCount = 0;
                }
                Animator animator = getFlyHeartAnimSet(iv);
                // Each heart removes itself when its animation ends or is cancelled. With an 1800
                // ms flight, type 1 (a new heart every 600 ms) has about three hearts in the air
                // at once, and other types (every 1000 ms) about two.
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ctlSemContainer.removeView(iv);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        ctlSemContainer.removeView(iv);
                    }
                });
                long delay;
                if (mSemType == 1) {
                    delay = 600L;
                } else {
                    delay = 1000L;
                }
                mHandler.postDelayed(this, delay);
            }
        }
    };

    /**
     * 小心星飞舞动画
     */
    private Animator getFlyHeartAnimSet(ImageView iv) {
        // Builds a cubic path for LoveView.BezierEvaluator. It starts at the static heart's top-left
        // (0), ends at (3), and uses (1) and (2) as the control points passed to the evaluator.
        PointF[] points = new PointF[4];
        points[0] = new PointF();
        points[0].x = ivSemHeart.getLeft();
        points[0].y = ivSemHeart.getTop();
        points[3] = new PointF();
        // Type 1 ends near the avatar's right edge minus 8dp, at the container's top. Other types
        // end 16dp in from the container's right edge, 10 px above its top.
        if (mSemType == 1) {
            points[3].x = civSemImg.getRight() - getResources().getDimensionPixelOffset(R.dimen.dp_8);
            points[3].y = 0;
        } else {
            points[3].x = ctlSemContainer.getWidth() - getResources().getDimensionPixelOffset(R.dimen.dp_16);
            points[3].y = -10;
        }
        // This is the midpoint between the static heart's left edge and the container's right edge
        // minus 10dp. For example, a width of 300 px, a dp_10 of 30 px and a heart left of 60 px
        // give (300 − 30 − 60) / 2 + 60 = 165.
        int xCenter = (ctlSemContainer.getWidth() - getResources().getDimensionPixelOffset(R.dimen.dp_10) - ivSemHeart.getLeft()) / 2 + ivSemHeart.getLeft();
        points[1] = new PointF();
        // Type 1 puts both control points 6 px right of the avatar, at 70% and then 30% of the
        // height, giving a curve that bends around the avatar. Other types put both at xCenter and
        // 35% height, giving a single smooth arc.
        if (mSemType == 1) {
            points[1].x = civSemImg.getRight() + 6;
            points[1].y = ctlSemContainer.getHeight() * 0.7f;
        } else {
            points[1].x = xCenter;
            points[1].y = ctlSemContainer.getHeight() * 0.35f;
        }
        points[2] = new PointF();
        if (mSemType == 1) {
            points[2].x = civSemImg.getRight() + 6;
            points[2].y = ctlSemContainer.getHeight() * 0.3f;
        } else {
            points[2].x = xCenter;
            points[2].y = ctlSemContainer.getHeight() * 0.35f;
        }
        ValueAnimator animator = ValueAnimator.ofObject(new LoveView.BezierEvaluator(points[1], points[2]), points[0], points[3]);
        animator.addUpdateListener(valueAnimator -> {
            float fraction = valueAnimator.getAnimatedFraction();
            PointF newPoint = (PointF) valueAnimator.getAnimatedValue();
            iv.setX(newPoint.x);
            iv.setY(newPoint.y);

            float scaleValue;
            if (mSemType == 1) {
                // Type 1 fades from 1 to 0.3 and shrinks from 1 to 0.25. Other types stay opaque
                // and shrink to 0.35. At fraction 0.5, type 1 has alpha 0.65 and scale 0.625.
                iv.setAlpha(1 - 0.7f * fraction);
                scaleValue = 0.75f;
            } else {
                iv.setAlpha(1);
                scaleValue = 0.65f;
            }

            float scale = 1 - fraction * scaleValue;
            iv.setScaleX(scale);
            iv.setScaleY(scale);
        });
        animator.setTarget(iv);
        // With a linear interpolator over 1800 ms, the fraction equals the share of elapsed time,
        // so position, alpha and scale all change evenly.
        animator.setDuration(1800);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * 获取滚动动画
     *
     * @param enter 是否是进入动画
     */
    private Animation getFlipperAnimation(boolean enter) {
        // The set shares one interpolator with its children. A duration set on an AnimationSet is
        // pushed down to its child animations, so both children run 1000 ms on enter and 500 ms on
        // exit.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(enter ? 1000 : 500);
        Animation translateAnimation;
        Animation alphaAnimation;
        if (enter) {
            // The enter animation moves from two of its own heights below into place while fading
            // in. The exit animation moves from place to 1.2 heights above while fading out.
            // Horizontal movement is zero in both.
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f
                    , Animation.RELATIVE_TO_PARENT, 0f
                    , Animation.RELATIVE_TO_SELF, 2f
                    , Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(0, 1);
        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f
                    , Animation.RELATIVE_TO_PARENT, 0f
                    , Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, -1.2f);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(1, 0);
        }
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * 支付俱乐部的成功回调
     */
    @Override
    public void onPaySucceed(String type) {
        // Reloads the header first, so balance and other header data reflect the payment.
        onLazyLoad();
        boolean isShowNearby = SPUtils.getInstance().getBoolean("key_is_show_nearby", false);
        boolean isNearbyFocus = SPUtils.getInstance().getBoolean("key_nearby_focus", false);

        // Only a "CLUBMEMBER" payment by a male user reveals tab 1. The recommend-only layout kept
        // the nearby page in the adapter, so making the tab visible is enough.
        if (TextUtils.equals(type, "CLUBMEMBER") && MyApplication.isUserMale()) {
            //显示附近标签并设置导航栏指示器颜色
            tabMain.getTab(1).setVisibility(View.VISIBLE);
            tabMain.setIndicatorColor(Color.parseColor("#202020"));
            isClubBought = true;
            // The nearby page already exists in the adapter, so it is only asked to reload, not
            // rebuilt.
            if (nearByFragment != null) {
                nearByFragment.onLazyLoad();
            }
            // When the fragment is hidden, the flag stays true and isClubBought is now set, so
            // onLazyResume shows the pop on the next visible resume.
            if (SPUtils.getInstance().getBoolean("key_system_first_Show_nearby", true)) {
                if (isVisibleToUser) {
                    new NearByPop(getActivity()).showPopupWindow();
                    SPUtils.getInstance().put("key_system_first_Show_nearby", false);
                }
            }
        }
        // The same page choice as initFragmentListAndAdapter, using the preference flags as they
        // stand at payment time.
        if (isShowNearby) {
            if (isNearbyFocus) {
                if (MyApplication.isUserMale()) {
                    viewPager.setCurrentItem(1, false);
                } else {
                    viewPager.setCurrentItem(0, false);
                }
            } else {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    public void report() {
        // Sends the same nearby page-view event as the page listener, but only while page 1 is the
        // selected page.
        if (selectedPosition == 1) {
            ActivitySkipUtils.actionReportTwo("nearPage", "pageView", "", "");
        }
    }

    @Override
    public void onLazyInVisible() {
        super.onLazyInVisible();
    }

    private void initHeader() {
    }


}
