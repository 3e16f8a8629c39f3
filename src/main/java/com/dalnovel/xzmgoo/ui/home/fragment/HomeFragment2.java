/*
 * Drives the home recommendation tab, a swipeable stack of user cards loaded page by page through
 * HomePresenter. On first lazy load, applyForPermissions checks location permission and, on
 * Android 9 and up, the location service. It then calls getHomeInfoFromServer, which picks a
 * loading look and calls getRecommendHomeInfo to attach coordinates and the lastId/score paging
 * cursor. showHomeInfo fills or appends to the adapter and saves the next cursor. Swipe callbacks
 * count browsed cards, report viewed ids through markViewCardIds, whose reply may rewind the
 * stack, and request the next page on the last card. Other presenter callbacks drive the VIP, club
 * and verify popups and the banner row under the header, while showHasContent, showSearchingStatus
 * and the empty-status methods share the visibility of the card stack and the overlay behind it.
 */
package com.dalnovel.xzmgoo.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.constant.VideoConfig;
import com.dalnovel.xzmgoo.listener.OnMaskUserListener;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.listener.OnPayResultListener;
import com.dalnovel.xzmgoo.listener.OnViolenceUnlockListener;
import com.dalnovel.xzmgoo.model.ActivatePopBean;
import com.dalnovel.xzmgoo.model.CheckLockResBean;
import com.dalnovel.xzmgoo.model.HomeBean;
import com.dalnovel.xzmgoo.model.HomeDataBean;
import com.dalnovel.xzmgoo.model.MedalBean;
import com.dalnovel.xzmgoo.model.MessageInfoHolder;
import com.dalnovel.xzmgoo.model.NoticeBean;
import com.dalnovel.xzmgoo.model.OtherViewDtoBean;
import com.dalnovel.xzmgoo.model.SemBean;
import com.dalnovel.xzmgoo.model.VideoMatchInfoVo;
import com.dalnovel.xzmgoo.nimkit.NimP2pIntentBuilder;
import com.dalnovel.xzmgoo.ui.account.activity.OnePassUtil;
import com.dalnovel.xzmgoo.ui.chats.activity.FlashChatActivity;
import com.dalnovel.xzmgoo.ui.home.FlipperUtils;
import com.dalnovel.xzmgoo.ui.home.activity.UserHomePinNewActivity;
import com.dalnovel.xzmgoo.ui.home.adapter.CardStackAdapter;
import com.dalnovel.xzmgoo.ui.home.contract.HomeContract;
import com.dalnovel.xzmgoo.ui.home.presenter.HomePresenter;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.WalletActivity;
import com.dalnovel.xzmgoo.ui.vip.popup.BuyVipPopupWindow;
import com.dalnovel.xzmgoo.ui.vip.popup.ClubPopupWindowNew;
import com.dalnovel.xzmgoo.ui.vip.popup.FlashSwitchPopup;
import com.dalnovel.xzmgoo.ui.vip.popup.MatchChatPopup;
import com.dalnovel.xzmgoo.ui.vip.popup.RealVerifyPopupWindow;
import com.dalnovel.xzmgoo.ui.web.ActivitySkipUtils;
import com.dalnovel.xzmgoo.widget.LoveView;
import com.dalnovel.xzmgoo.widget.RotateAvatarView;
import com.dalnovel.xzmgoo.widget.SearchAnimView;
import com.dalnovel.xzmgoo.widget.WaveView;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;
import com.dalnovel.xzmgoo.widget.library.base.mvp.BaseLazyFragment;
import com.dalnovel.xzmgoo.widget.library.constant.Constant;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.dalnovel.xzmgoo.widget.library.location.LBSLocationType;
import com.dalnovel.xzmgoo.widget.library.utils.DistanceUtils;
import com.dalnovel.xzmgoo.widget.library.utils.NumberUtils;
import com.dalnovel.xzmgoo.widget.library.utils.PermissionUtils;
import com.dalnovel.xzmgoo.widget.library.utils.SizeUtil;
import com.dalnovel.xzmgoo.widget.popup.CardGuidePopup;
import com.dalnovel.xzmgoo.widget.popup.ChatGuideExplainPopup;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.Duration;
import com.yuyakaido.android.cardstackview.RewindAnimationSetting;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/*
 * 首页缘分
 */
public class HomeFragment2 extends BaseLazyFragment<HomePresenter> implements CardStackListener, HomeContract.View,
        OnViolenceUnlockListener, OnPayResultListener, OnMaskUserListener {
    @BindView(R.id.view_header_comment_root)
    View headerView;
    @BindView(R.id.fl_fg_home_header_root)
    FrameLayout flHeaderContainer;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderLeftLogoParent;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderLeftLogo;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderLeftTitle;
    @BindView(R.id.view_headerview_left_txt_under_line)
    View tvHeaderLeftUnderLine;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderRightIcon;
    /**
     * Card list; initHeader sets its top padding to the header height so the first card starts
     * below the header.
     */
    @BindView(R.id.csv_fg_home_content)
    CardStackView csvContent;
    @BindView(R.id.ctl_request_location_root)
    ConstraintLayout ctlReLocRoot;
    @BindView(R.id.tv_reloca_btn)
    TextView tvRelocateBtn;
    /**
     * Overlay behind the stack that holds the loading, empty and error views; it gets the same
     * padding as csvContent so both line up.
     */
    @BindView(R.id.fl_item_card_error_root)
    View emptyRoot;
    @BindView(R.id.iv_item_card_error_icon)
    ImageView ivEmptyImg;
    @BindView(R.id.search_item_card_error)
    SearchAnimView searchAnimView;
    @BindView(R.id.tv_item_card_error_desc)
    TextView tvEmptyTxt;
    /**
     * The tag of this button picks what a tap does in doRepeatConnectToServer: null means request
     * again, and a non-null value (1, set by showPartlyNoDataStatus) means show mNextPartList
     * first.
     */
    @BindView(R.id.tv_item_card_error_btn)
    TextView tvEmptyBtn;
    @BindView(R.id.ctl_item_card_container)
    ConstraintLayout ctlEmptyContainer;

    @BindView(R.id.fl_fg_home_match_images)
    RotateAvatarView flVideoMatch;
    @BindView(R.id.ll_fg_home_video_match_container)
    View llVideoMatchContainer;
    @BindView(R.id.tv_fg_home_video_match_text)
    TextView tvVideoMatchTxt;

    @BindView(R.id.ctl_fg_home_sem_container)
    ConstraintLayout ctlSemContainer;
    @BindView(R.id.tv_fg_home_sem_text)
    TextView tvSemTxt;
    @BindView(R.id.civ_fg_sem_img)
    CircleImageView civSemImg;
    @BindView(R.id.iv_fg_home_sem_img_bg)
    ImageView ivSemImgBg;
    /**
     * A non-empty text here serves as the flag that showHasContent and showSearchingStatus use to
     * bring the like banner back after a loading or error state hid it.
     */
    @BindView(R.id.tv_fg_sem_img_count)
    TextView tvSemCount;
    @BindView(R.id.iv_fg_home_sem_img_heart)
    ImageView ivSemHeart;
    @BindView(R.id.view_fg_home_sem_bg)
    View viewSemBg;

    @BindView(R.id.ctl_fg_home_balance_container)
    ConstraintLayout ctlBalanceContainer;
    /**
     * The tag holds the balance amount set by showSemInfoVo for types 2 and 5; a non-null tag lets
     * the balance banner be shown again, and the like banner takes priority when both apply.
     */
    @BindView(R.id.tv_home_balance_desc)
    TextView tvBalance;
    @BindView(R.id.ct_fg_home_exposure)
    ConstraintLayout ctExposure;
    @BindView(R.id.flipper_fg_home_exposure)
    ViewFlipper flipperExposure;

    /**
     * getTopPosition is the index of the card on top; it equals the item count once every card has
     * been swiped away.
     */
    private CardStackLayoutManager csvManager;
    private OnCardScrollListener onCardScrollListener;
    /**
     * Set by onCardDisappeared and read once by OnCardScrollListener when scrolling goes idle, so
     * the new top card is refreshed exactly once per swipe.
     */
    private boolean isPerformCardAppeared;
    /**
     * The position expected on top after the last disappearance (disappeared position + 1); the
     * refresh runs only if the real top matches it.
     */
    private int positionNextAppeared;
    private HomeContract.Presenter presenter;
    private CardGuidePopup guidePopup;
    /**
     * Copied from setUserVisibleHint; notification popups are shown only while this tab is
     * visible.
     */
    private boolean isVisibleToUser;

    /**
     * Swipes allowed to a logged-out user; with 9, the swipe that brings mHadBrowsedCount to 9
     * rewinds the card and opens login.
     */
    private int mVisitorLimitCount = 9;
    // 当前已被获取到的用户卡片列表
    private CardStackAdapter csvAdapter;
    /**
     * True only while a next page is being fetched from onCardSwiped; showHomeInfo then appends
     * instead of replacing and skips the barrage/SEM refresh. Fresh loads reset it to false.
     */
    private boolean isLoadingMore = false;
    /**
     * Limits failedShowClubMember to one retry; showClubMemberRes clears it again.
     */
    private boolean isClubMemberRetried = false;
    /**
     * Remaining views reported by the server (leftNum, 10 when it can't be parsed). Above 6,
     * viewed ids are batched in markViewCardIds; from 1 to 6 they are sent one by one; at 0 or
     * below, dealMarkOtherIdRes rewinds.
     */
    private int remainViewNum = 1;
    /**
     * Paging cursor: accountId and score of the last card of the last page. getRecommendHomeInfo
     * sends both only when both are non-empty; otherwise it asks for the first page.
     */
    private String mLastId;
    private String mScore;
    /**
     * Makes the first logged-in getHomeInfoFromServer send the initial mark request (topIndex -1)
     * once only.
     */
    private boolean isFirstInit;
    /**
     * Buffer of at most 5 distinct viewed ids, flushed as one comma-joined request when full.
     */
    private List<String> mViewedIds;
    /**
     * Cards that a tagged retry button shows directly; its last entry becomes the new paging
     * cursor.
     */
    private List<HomeBean> mNextPartList;
    /**
     * Net browsed count: +1 per swipe, -1 per rewind, never below 0, capped at Integer.MAX_VALUE
     * so it cannot overflow.
     */
    private int mHadBrowsedCount;
    /**
     * Same as mHadBrowsedCount but counted only while isFlashChatTime; it is matched against
     * mFlashIndexArray to open flash chat.
     */
    private int mFlashBrowsedCount;
    private int[] mFlashIndexArray;
    /**
     * Taken from each home response; when false, the flash counter and the video match banner are
     * reset.
     */
    private boolean isFlashChatTime;

    private BuyVipPopupWindow buyVipPop;
    private RealVerifyPopupWindow realVerifyPop;
    /**
     * Jump link and banner type from the last SEM bean; the type chooses the layout in
     * showSemInfoVo, the click action in dealSEMInfo and the heart path in getFlyHeartAnimSet.
     */
    private String semGotoUrl;
    private int mSemType;

    /**
     * 标识请求类型
     * 0:默认无请求
     * 2:请求首页推荐列表数据
     */
    private int callEnumValue;

    @Override
    public int getContentView() {
        return R.layout.fragment_home;
    }

    /**
     * Order matters: the presenter must exist before any call into it, and initHeader sets
     * csvContent padding before stepCardStackView attaches the layout manager.
     */
    @Override
    public void initView(View view) {
        presenter = new HomePresenter(this);
        initMemberInitialValue();
        initHeader();
        stepCardStackView();
    }

    @Override
    public void initData() {

    }

    /**
     * Pay results reach onPaySucceed and masked users reach onMaskedUser through OnPayObserver;
     * onDestroyView unregisters both.
     */
    @Override
    public void initListener() {
        OnPayObserver.registerPayResultTarget(this);
        OnPayObserver.registerMaskUserTarget(this);
    }

    /**
     * First-load entry point; permission and location checks run before any card request.
     */
    @Override
    public void onLazyLoad() {
        applyForPermissions();
    }

    /**
     * Resets paging and swipe bookkeeping so the first request is treated as a fresh load that
     * also sends the initial mark.
     */
    private void initMemberInitialValue() {
        isLoadingMore = false;
        isPerformCardAppeared = false;
        positionNextAppeared = 0;
        isFirstInit = true;
        mViewedIds = new ArrayList<>();
        remainViewNum = 1;
        tvSemCount.setText("");
    }

    /**
     * Pending notification popups are shown only when the tab becomes visible and MainActivity is
     * at the top of the task.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        if (getActivity() != null && isVisibleToUser && ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
            MessageInfoHolder.getInstance().showNotifyPop(getActivity());
        }
    }

    /**
     * Besides showing pending popups, installs a listener on the shared MessageInfoHolder so later
     * notifications appear while this tab is visible; onDestroyView clears it so the holder keeps
     * no reference to this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && isVisibleToUser && ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
            MessageInfoHolder.getInstance().showNotifyPop(getActivity());
            MessageInfoHolder.getInstance().setShowPopListener(new MessageInfoHolder.ShowPopListener() {
                @Override
                public void showPop(HashMap<String, CustomNotification> maps, String preDispatchType) {
                    // An empty dispatch type carries nothing to show.
                    if (TextUtils.isEmpty(preDispatchType)) {
                        return;
                    }
                    if (isVisibleToUser && ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
                        if (!TextUtils.isEmpty(preDispatchType)) {
                            ActivitySkipUtils.showNotifyPop(getActivity(), maps, preDispatchType);
                        }
                    }
                }
            });
        }
    }

    /**
     * Styles the header title and sizes the header by screen aspect ratio, then reuses that height
     * as top padding for both the card stack and the overlay.
     */
    private void initHeader() {
        headerView.setBackground(null);
        tvHeaderLeftTitle.setText("推荐");
        tvHeaderLeftTitle.setTextSize(24);
        tvHeaderLeftTitle.setTextColor(getResources().getColor(R.color.black20));
        ViewGroup.MarginLayoutParams tvLayoutParams = (ViewGroup.MarginLayoutParams) tvHeaderLeftTitle.getLayoutParams();
        tvLayoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        tvHeaderLeftTitle.setLayoutParams(tvLayoutParams);
        tvHeaderLeftTitle.setOnClickListener(v -> {
        });
        // getActivity() must not be null here; initView runs while the fragment is attached.
        WindowManager manager = getActivity().getWindowManager();
        Point point = new Point();
        manager.getDefaultDisplay().getRealSize(point);
        // Height/width of the real screen size, e.g. 1080x2340 gives about 2.17, so the 45dp
        // header is used; 1080x1920 gives about 1.78, so the dp_size_38 dimension is used.
        float whScale = (point.y * 1.0f) / point.x;

        int headerHeightPx;

        ViewGroup.LayoutParams viewGroupParams = flHeaderContainer.getLayoutParams();
        if (whScale >= 1.9f) {
            headerHeightPx = SizeUtil.dipTopx(getContext(), 45);
        } else {
            headerHeightPx = getResources().getDimensionPixelOffset(R.dimen.dp_size_38);
        }
        viewGroupParams.height = headerHeightPx;
        flHeaderContainer.setLayoutParams(viewGroupParams);

        // Bottom padding adds 6dp to the existing padding; the side paddings are kept, and the
        // same values go to the overlay so the empty views sit exactly where the cards are.
        int pl = csvContent.getPaddingLeft();
        int pr = csvContent.getPaddingRight();
        int pb = SizeUtil.dipTopx(getActivity(), 6) + csvContent.getPaddingBottom();
        emptyRoot.setPadding(pl, headerHeightPx, pr, pb);
        csvContent.setPadding(pl, headerHeightPx, pr, pb);
    }

    /**
     * Resets counters, hides the three banner containers and loads the flash chat swipe indexes
     * before the adapter and layout manager are built.
     */
    private void stepCardStackView() {
        mHadBrowsedCount = 0;
        mFlashBrowsedCount = 0;
        callEnumValue = 0;
        llVideoMatchContainer.setVisibility(View.GONE);
        ctlSemContainer.setVisibility(View.GONE);
        ctlBalanceContainer.setVisibility(View.GONE);
        // 清空余额标记
        tvBalance.setTag(null);
        mFlashIndexArray = VideoConfig.getInstance().getVideoPopIndexes();
        initCardStackAdapter();
        initCardStackView();
    }

    private void initCardStackAdapter() {
        // Starts with no data; showHomeInfo fills it with setNewData or addData.
        csvAdapter = new CardStackAdapter(null);
    }

    private void initCardStackView() {
        // Stack drawn from the bottom with two visible cards; a card counts as swiped once dragged
        // past 0.3 of the threshold distance, in any direction, by hand or by code.
        csvManager = new CardStackLayoutManager(getActivity(), this);
        csvManager.setStackFrom(StackFrom.Bottom);
        csvManager.setVisibleCount(2);
        csvManager.setTranslationInterval(15.0f);
        csvManager.setScaleInterval(0.95f);
        csvManager.setSwipeThreshold(0.3f);
        csvManager.setMaxDegree(10.0f);
        csvManager.setDirections(Direction.FREEDOM);
        csvManager.setCanScrollHorizontal(true);
        csvManager.setCanScrollVertical(true);
        csvManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        csvManager.setOverlayInterpolator(new LinearInterpolator());
        csvContent.setLayoutManager(csvManager);
        // Kept in a field so onDestroyView can remove the same instance.
        onCardScrollListener = new OnCardScrollListener();
        csvContent.addOnScrollListener(onCardScrollListener);
        csvContent.setAdapter(csvAdapter);

        // Without change animations, the notifyItemChanged calls for lock and VIP updates redraw a
        // card in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = csvContent.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // A card tap opens that user's profile when logged in, otherwise the login flow.
        csvAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (MyApplication.isUserLoggedin()) {
                HomeBean homeBean = csvAdapter.getItem(position);
                if (homeBean != null) {
                    String userId = homeBean.getAccountId();
                    UserHomePinNewActivity.startOtherHomeAct(getActivity(), userId, 1);
                }
            } else {
                showLoginPopWindow();
            }
        });
        // Only the chat icon is handled; a missing card or any other child view does nothing.
        csvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeBean homeBean = csvAdapter.getItem(position);
            int viewId = view.getId();
            if (null == homeBean) {
                return;
            }
            if (MyApplication.isUserLoggedin()) {
                final String weChatStatus = homeBean.getWexinStatus();
                final String receAccountId = homeBean.getAccountId();
                if (viewId == R.id.iv_fg_home_chats) {//跳转聊天页面
                    String vipStatus = csvAdapter.getVipStatus();
                    // Outside formal online mode the chat opens with no VIP or lock check.
                    if (!MyApplication.isOnlineFormal()) {
                        new NimP2pIntentBuilder(this, receAccountId)
                                .setWeChatStatus(weChatStatus)
                                .setMsgChatFrom("home")
                                .startActivity();
                    } else {
                        //判断是否是vip
                        boolean isVip = NumberUtils.parseBoolean(vipStatus, false);
                        // When the VIP status is unknown (empty), VIP, or the user is female, chat
                        // opens only if the lock value (1 when unparsable) is 1, 2 or 4. A known
                        // non-VIP male skips this check: lock "3" blocks a VIP user but opens for
                        // a non-VIP male.
                        if (TextUtils.isEmpty(vipStatus) || isVip || MyApplication.isUserFemale()) {
                            int lockStatus = NumberUtils.parseInt(homeBean.getLock(), 1);
                            if (lockStatus != 1 && lockStatus != 2 && lockStatus != 4) {
                                return;
                            }
                        }
                        new NimP2pIntentBuilder(this, receAccountId)
                                .setWeChatStatus(weChatStatus)
                                .setMsgChatFrom("home")
                                .startActivity();
                    }
                }
            } else {
                showLoginPopWindow();
            }
        });
    }

    /**
     * Files load first. With permission granted, Android 9 and up also needs the location service
     * on, unless logged out; otherwise the relocate panel appears. Without permission, the
     * searching animation shows while runtime permission is requested.
     */
    private void applyForPermissions() {
        presenter.loadFiles();
        String[] permissions = Constant.PERMISSION_LOCATIONS;
        if (PermissionUtils.isPermissionGranted(getActivity(), permissions)) {
            Log.e("Homefragment", "有位置权限");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (DistanceUtils.isLocationEnabled(getActivity()) || !MyApplication.isUserLoggedin()) {
                    getHomeInfoFromServer(null, null);
                } else {
                    ctlReLocRoot.setVisibility(View.VISIBLE);
                }
            } else {
                getHomeInfoFromServer(null, null);
            }
        } else {
            Log.e("Homefragment", "没有位置权限");
            showSearchingStatus(true);
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(permissions).subscribe(aBoolean -> {
                // Logged-out users load cards whatever the permission result.
                if (!MyApplication.isUserLoggedin()) {
                    getHomeInfoFromServer(null, null);
                    return;
                }
                if (aBoolean) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (DistanceUtils.isLocationEnabled(getActivity())) {
                            getHomeInfoFromServer(null, null);
                        } else {
                            ctlReLocRoot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        getHomeInfoFromServer(null, null);
                    }
                } else {
                    ctlReLocRoot.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Chooses the loading look from the stack position, requests cards only for logged-in users,
     * and on every logged-in call refreshes club and VIP status.
     */
    private void getHomeInfoFromServer(String lastId, String score) {
        int topIndex = csvManager.getTopPosition();
        int dataCount = csvManager.getItemCount();
        // Example with 10 cards: top 10 (all swiped) or an empty adapter gives the full loading
        // view; top 9 (on the last card) keeps the cards visible while loading.
        if (csvAdapter.getData().isEmpty() || topIndex == dataCount) {//无卡片或当前滚动到最后一个item
            showSearchingStatus(true);
        } else if (topIndex == dataCount - 1) {//当前滚动到倒数第2个item时获取新数据
            showSearchingStatus(false);
        }
        if (MyApplication.isUserLoggedin()) {
            getRecommendHomeInfo(lastId, score);
        }
        if (MyApplication.isUserLoggedin()) {
            // The initial mark request goes out only on the first logged-in call, not on every
            // page.
            if (isFirstInit) {
                markViewCardIds(null, -1);
                isFirstInit = false;
            }
            presenter.getIsClubMember();
            presenter.getVipStatus();
        }
    }

    /**
     * callEnumValue 2 marks the request as a recommend request, which showHomeInfo and
     * onActivityResult check. Coordinates come from the cached location first, then the app-stored
     * longitude/latitude, and otherwise from a one-shot relocation.
     */
    private void getRecommendHomeInfo(String lastId, String score) {
        callEnumValue = 2;
        HashMap<String, String> params = new HashMap<>();
        // Missing cursor means a first-page request, so loading-more and the stored cursor are
        // cleared.
        if (TextUtils.isEmpty(lastId) || TextUtils.isEmpty(score)) {
            isLoadingMore = false;
            mLastId = null;
            mScore = null;
        } else {
            params.put("lastId", lastId);
            params.put("score", score);
        }

        // 优先使用上次有效的定位地址
        if (LBSLocationType.getInstance().isLocationAvailable()) {
            double longitude = LBSLocationType.getInstance().getLongitude();
            double latitude = LBSLocationType.getInstance().getLatitude();
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
            Log.e("Homefragment", "带地址去请求数据");
            presenter.getHomeInfo(params);
            return;
        }
        // With no stored coordinates, the retry error view is shown while a single location fix is
        // requested.
        if (TextUtils.isEmpty(MyApplication.getLongitude())) {
            Log.e("Homefragment", "地址暂时为空");
            emptyRoot.setVisibility(View.VISIBLE);
            ctlReLocRoot.setVisibility(View.GONE);
            ivEmptyImg.setVisibility(View.VISIBLE);
            tvEmptyBtn.setVisibility(View.VISIBLE);
            tvEmptyBtn.setTag(null);
            tvEmptyTxt.setText("无法获取位置信息，请重试");
            searchAnimView.setVisibility(View.INVISIBLE);
            llVideoMatchContainer.setVisibility(View.GONE);
            ctlSemContainer.setVisibility(View.GONE);
            ctlBalanceContainer.setVisibility(View.GONE);
            // The callback reuses params built above and, on success, caches the fix in
            // LBSLocationType so later requests skip this path.
            updateOneLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // The fix can arrive after the fragment is detached, when its views can no
                    // longer be updated.
                    if (!HomeFragment2.this.isAdded()) return;
                    // 重新定位后再请求数据
                    if (bdLocation == null) {
                        Log.e("Homefragment", "地址为空");
                        emptyRoot.setVisibility(View.VISIBLE);
                        ctlReLocRoot.setVisibility(View.GONE);
                        ivEmptyImg.setVisibility(View.VISIBLE);
                        tvEmptyBtn.setVisibility(View.VISIBLE);
                        tvEmptyBtn.setTag(null);
                        tvEmptyTxt.setText("无法获取位置信息，请重试");
                        searchAnimView.setVisibility(View.INVISIBLE);
                        llVideoMatchContainer.setVisibility(View.GONE);
                        ctlSemContainer.setVisibility(View.GONE);
                        ctlBalanceContainer.setVisibility(View.GONE);
                        return;
                    }
                    double longitude = bdLocation.getLongitude();
                    double latitude = bdLocation.getLatitude();
                    LBSLocationType.getInstance().setLongitude(longitude);
                    LBSLocationType.getInstance().setLatitude(latitude);
                    params.put("longitude", String.valueOf(longitude));
                    params.put("latitude", String.valueOf(latitude));
                    Log.e("Homefragment", "带地址去请求数据");
                    presenter.getHomeInfo(params);
                }
            });
            return;
        }
        String longitude = MyApplication.getLongitude();
        String latitude = MyApplication.getLatitude();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        Log.e("Homefragment", "带地址去请求数据");
        presenter.getHomeInfo(params);
    }

    /**
     * Login is delegated to OnePassUtil.
     */
    private void showLoginPopWindow() {
        new OnePassUtil(getActivity()).onePass();
    }

    /**
     * Null until the adapter exists; otherwise whatever VIP status was last set on the adapter.
     */
    public String getVipStatus() {
        if (csvAdapter != null) {
            return csvAdapter.getVipStatus();
        }
        return null;
    }

    /**
     * Acts only while the relocate panel is visible: it reloads once permission is granted and, on
     * Android 9 and up, the location service is on.
     */
    public void updatePermissionStatus() {
        if (isDetached()) {
            return;
        }
        if (null != ctlReLocRoot && ctlReLocRoot.getVisibility() == View.VISIBLE) {
            String[] permissions = Constant.PERMISSION_LOCATIONS;
            if (PermissionUtils.isPermissionGranted(getActivity(), permissions)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    getHomeInfoFromServer(null, null);
                    return;
                }
                //系统版本不低于安卓9时需检测定位服务
                if (DistanceUtils.isLocationEnabled(getActivity())) {
                    getHomeInfoFromServer(null, null);
                }
            }
        }
    }

    public void showChatAnimGuidePop() {
        // The guide needs a settled top card to anchor to, so it is skipped when there are no
        // cards or a scroll is in progress.
        if (csvAdapter.getData().isEmpty() || csvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int topIndex = csvManager.getTopPosition();
        // 获取当前屏幕中的ViewHolder
        RecyclerView.ViewHolder topViewHolder = csvContent.findViewHolderForAdapterPosition(topIndex);
        if (topViewHolder != null) {
            WaveView anchor = topViewHolder.itemView.findViewById(R.id.wave_item_fg_home);
            if (anchor != null) {
                // ChatGuideExplainPopup.ShowingCount above 0 means one is already open, so a
                // second is not stacked on it.
                if (ChatGuideExplainPopup.ShowingCount > 0) {
                    return;
                }
                int[] location = new int[2];
                // 获取当前控件在窗口中的x,y坐标
                anchor.getLocationInWindow(location);
                ChatGuideExplainPopup explainPopup = new ChatGuideExplainPopup(getActivity(), location);
                explainPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Sends the user to location service settings or to the app details page; both use request
     * code 48, so onActivityResult runs applyForPermissions again on return.
     */
    @OnClick(R.id.tv_reloca_btn)
    public void doRequestLocationPermission(View view) {
        // 对定位服务的开启状态进行检测
        if (PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (DistanceUtils.isLocationEnabled(getActivity())) {
                    getHomeInfoFromServer(null, null);
                } else {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 48);
                }
            } else {
                getHomeInfoFromServer(null, null);
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(intent, 48);
        }
    }


    /**
     * Type 1 switches MainActivity to message tab 1 unless the jump link is intercepted; type 2
     * opens the wallet; other types do nothing, and logged-out users get the login flow.
     */
    @OnClick(R.id.ctl_fg_home_sem_container)
    public void dealSEMInfo(View view) {
        if (MyApplication.isUserLoggedin()) {
            if (mSemType == 1) {//赞
                if (getActivity() instanceof MainActivity) {
                    if (!ActivitySkipUtils.onInterceptUrl(getActivity(), semGotoUrl, false)) {
                        ((MainActivity) getActivity()).displayMsgTab(1, false);
                    }
                }
            } else if (mSemType == 2) {//钱
                Intent intent = new Intent(getActivity(), WalletActivity.class);
                startActivity(intent);
            }
        } else {
            showLoginPopWindow();
        }

    }

    /**
     * With no jump link the wallet opens with tag "coupon"; otherwise the link is handed to
     * ActivitySkipUtils.
     */
    @OnClick(R.id.ctl_fg_home_balance_container)
    public void doViewWallet() {
        if (TextUtils.isEmpty(semGotoUrl)) {
            //进入钱包
            Intent intent = new Intent(getActivity(), WalletActivity.class);
            intent.putExtra("tag", "coupon");
            startActivity(intent);
        } else {
            //解析跳转的链接地址
            ActivitySkipUtils.onInterceptUrl(getActivity(), semGotoUrl, false);
        }
    }

    /**
     * The VIP flag passed to the popup is false when the adapter status is empty or unparsable.
     */
    @OnClick(R.id.ll_fg_home_video_match_container)
    public void dealVideoMatchInfo(View view) {
        if (MyApplication.isUserLoggedin()) {
            boolean isVip = NumberUtils.parseBoolean(csvAdapter.getVipStatus(), false);
            new MatchChatPopup(getActivity(), isVip).showPopupWindow();
        } else {
            showLoginPopWindow();
        }
    }


    /**
     * A null tag retries with the current cursor (a null cursor means page one). A set tag shows
     * mNextPartList when it has entries, replacing the adapter data and moving the cursor to its
     * last card; otherwise it retries.
     */
    @OnClick(R.id.tv_item_card_error_btn)
    public void doRepeatConnectToServer(View view) {
        if (tvEmptyBtn.getTag() == null) {
            isLoadingMore = false;
            getHomeInfoFromServer(mLastId, mScore);
        } else {
            if (mNextPartList != null && !mNextPartList.isEmpty()) {
                showHasContent();
                csvAdapter.setNewData(mNextPartList);
                mLastId = mNextPartList.get(mNextPartList.size() - 1).getAccountId();
                mScore = mNextPartList.get(mNextPartList.size() - 1).getScore();
            } else {
                isLoadingMore = false;
                getHomeInfoFromServer(mLastId, mScore);
            }
        }
    }

    /**
     * 104 with OK refreshes the existing cards after a recommend load, asking for location
     * permission again if needed, and otherwise reloads from scratch; 106 closes the verify popup;
     * 48 comes from the settings screens opened by doRequestLocationPermission.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            if (!csvAdapter.getData().isEmpty() && callEnumValue == 2) {
                String[] permissions = Constant.PERMISSION_LOCATIONS;
                if (PermissionUtils.isPermissionGranted(getActivity(), permissions)) {
                    updateCardStatus(true);
                } else {
                    ctlReLocRoot.setVisibility(View.VISIBLE);
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(permissions).subscribe(aBoolean -> {
                        if (aBoolean) {
                            ctlReLocRoot.setVisibility(View.GONE);
                            updateCardStatus(true);
                        } else {
                            ctlReLocRoot.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                isLoadingMore = false;
                applyForPermissions();
            }
        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            //视频认证返回
            if (null != realVerifyPop) {
                realVerifyPop.dismiss();
            }
        } else if (requestCode == 108) {
            int topIndex = csvManager.getTopPosition();
            HomeBean homeBean = csvAdapter.getItem(topIndex);
        } else if (requestCode == 48) {
            // 从权限或定位服务设置页返回后重新定位
            applyForPermissions();
        }
    }

    /**
     * Undoes initListener and onResume registrations and removes the scroll listener and any
     * pending heart runnable, so no callback touches views after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unSubscribe();
        OnPayObserver.unRegisterPayResultTarget(this);
        OnPayObserver.unRegisterMaskUserTarget(this);
        MessageInfoHolder.getInstance().setShowPopListener(null);
        if (csvContent != null && onCardScrollListener != null) {
            csvContent.removeOnScrollListener(onCardScrollListener);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(flyHeartRunnable);
        }
    }

    /**
     * Runs after the layout manager has advanced, so the top position already points past the
     * swiped card. Logged-in users report the swiped card, page at the last card and may be sent
     * to flash chat; logged-out users are capped at mVisitorLimitCount.
     */
    @Override
    public void onCardSwiped(Direction direction) {
        //卡片切走才会计数，叠加。
        if (mHadBrowsedCount < Integer.MAX_VALUE)
            mHadBrowsedCount++;
        if (isFlashChatTime && mFlashBrowsedCount < Integer.MAX_VALUE) {
            mFlashBrowsedCount++;
        }
        // Example: swiping card 4 of 10 leaves top at 5 and count at 10, so no paging happens yet.
        int topIndex = csvManager.getTopPosition();
        int dataCount = csvAdapter.getItemCount();
        Log.d("TAGG", "onCardSwiped." + "BrowsedCount=" + mHadBrowsedCount);
        if (MyApplication.isUserLoggedin()) {//如果是登录状态
            // 标记浏览过的卡片
            markViewCardIds(direction, topIndex);
            // Top on the last card fetches the next page with the saved cursor, before the user
            // reaches the end.
            if (topIndex == dataCount - 1) {//最后一个item，开始请求新的人员列表
                //获取下一列表数据
                isLoadingMore = true;
                getHomeInfoFromServer(mLastId, mScore);
            } else if (topIndex == dataCount) {//如果最后一个（空）item显示出来了
                // All cards are gone and the overlay shows an error icon: hide the stack and show
                // the retry button, falling back to the empty text when no message is set.
                if (emptyRoot.getVisibility() == View.VISIBLE) {
                    if (ivEmptyImg.getVisibility() == View.VISIBLE) {
                        //当前卡片无服务:服务器或请求错误
                        csvContent.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(tvEmptyTxt.getText().toString())) {
                            tvEmptyTxt.setText(R.string.empty_nothing);
                        }
                        tvEmptyBtn.setVisibility(View.VISIBLE);
                    }
                } else if (dataCount == 1) {
                    // A single card with views left reloads from the first page.
                    if (remainViewNum > 1) {
                        //再一次尝试检测卡片数
                        getHomeInfoFromServer(null, null);
                    }
                }
            }


            // An empty VIP status is treated as VIP (true) when deciding whether flash chat may
            // show.
            boolean showFlash = MyApplication.isShouldShowFlashChat(!TextUtils.isEmpty(
                    csvAdapter.getVipStatus()) ?
                    NumberUtils.parseBoolean(csvAdapter.getVipStatus(), false) : true);
            if (showFlash && isFlashChatTime) {
                // Example: with indexes {5, 15}, the 5th and 15th counted swipes during flash time
                // open flash chat, and the method returns at once.
                for (int i = 0; i < mFlashIndexArray.length; i++) {
                    if (mFlashBrowsedCount == mFlashIndexArray[i]) {
                        FlashChatActivity.startFlashChatAct(this);
                        return;
                    }
                }

            }
        } else {
            // At the limit, the card is pulled back with value 1, which opens login after the
            // rewind.
            if (mHadBrowsedCount >= mVisitorLimitCount) {
                //游客状态下，浏览数达到界限，需要滑回上一页才能登录
                rewindCardStack(direction, 1);
            } else {

                setNoMoreDataShowing();
            }
            //未登录状态下全部卡片浏览完毕，显示提示文案
            if (topIndex >= dataCount) {
                setNoMoreDataShowing();
            }
        }
    }

    /**
     * @Describe 显示“到底了”提示页面
     */
    private void setNoMoreDataShowing() {
        // Acts only once every card is swiped (top equals item count), hiding the stack and
        // showing the no-more-data text.
        int topIndex = csvManager.getTopPosition();
        if (topIndex == csvAdapter.getItemCount()) {
            csvContent.setVisibility(View.INVISIBLE);
            showEmptyStatus(R.string.no_more_data);
        }
    }

    /**
     * @Describe 获取批量查看的accountId,并用逗号拼接
     */
    private String getViewAccountIdsStr() {
        // Joins mViewedIds with commas and drops the trailing one; ["a","b"] gives "a,b", and an
        // empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (String accountId :
                mViewedIds) {
            stringBuilder.append(accountId).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * @Describe 提交浏览过的卡片：剩余次数大于6时缓存accountId，满5个批量提交；否则逐个提交
     * @Describe sessionId - 登录凭证
     */
    private void markViewCardIds(Direction direction, int topIndex) {
        // Nothing is reported in audit mode.
        if (MyApplication.isOnLineAudit()) {
            return;
        }
        HashMap<String, String> paramMap = null;
        // topIndex below 0 is the initial request: an empty viewAccountIds plus the stored login
        // account and session ids.
        if (topIndex < 0) {//第一次加载卡片
            paramMap = new HashMap<>();
            paramMap.put("viewAccountIds", "");
            final String accountId = SPUtils.getInstance().getString("key_login_accountId");
            final String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                paramMap.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                paramMap.put("sessionId", sessionId);
            }
        } else {//处理浏览历史数
            // topIndex - 1 is the card just swiped, because the top has already moved on.
            HomeBean homeBean = csvAdapter.getItem(topIndex - 1);
            if (homeBean != null) {
                String viewedId = homeBean.getAccountId();
                paramMap = new HashMap<>();
                // Above 6 remaining views, ids are buffered; the buffer is sent once it holds 5
                // distinct ids and then cleared. Before that the request carries only the stored
                // credentials, if any.
                if (remainViewNum > 6) {
                    if (mViewedIds.size() < 5 && !mViewedIds.contains(viewedId)) {
                        mViewedIds.add(viewedId);
                    }
                    if (mViewedIds.size() >= 5) {
                        paramMap.put("viewAccountIds", getViewAccountIdsStr());
                        mViewedIds.clear();
                    }
                } else if (remainViewNum > 0) {
                    paramMap.put("viewAccountIds", viewedId);
                }
                final String accountId = SPUtils.getInstance().getString("key_login_accountId");
                final String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    paramMap.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    paramMap.put("sessionId", sessionId);
                }
            }
        }
        RequestBody body = ApiModel.getRequestBody(paramMap);
        // paramMap stays null when the swiped card can't be found, and then nothing is sent.
        if (null != paramMap && !paramMap.isEmpty()) {
            ApiModel.getInstance().markViewOtherInfo(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<OtherViewDtoBean>>() {
                        @Override
                        public void onNext(ResultResponse<OtherViewDtoBean> response) {
                            // The swipe direction is passed along so a rewind can pull the card
                            // back the way it left.
                            dealMarkOtherIdRes(direction, response.code, response.msg, response.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Applies the mark reply: saves the remaining count, then, only while MainActivity is resumed,
     * rewinds or informs the user based on the code. A null direction (the initial mark) makes
     * every rewind a no-op.
     */
    private void dealMarkOtherIdRes(Direction direction, int code, String msg, OtherViewDtoBean dto) {
        if (MyApplication.isOnLineAudit()) {
            return;
        }
        if (isDetached() || !(getActivity() instanceof MainActivity)) {
            return;
        }
        if (dto != null) {
            // Updated before the background check so the count stays current even when no UI
            // reaction follows.
            remainViewNum = NumberUtils.parseInt(dto.getLeftNum(), 10);
        }
        if (!((MainActivity) getActivity()).isActResumed()) {//处于后台，直接返回
            return;
        }
        // Code 100 rewinds only when the remaining count has reached 0 or below, showing the limit
        // toast.
        if (code == 100) {
            if (remainViewNum <= 0) {
                //达到浏览上限，滑回上一页，并弹出对应提示
                rewindCardStack(direction, 3);
            }
        } else if (code == 113) {
            // Value 4 has no case in dealRewindWhat, so this only rewinds.
            rewindCardStack(direction, 4);
        } else if (code == 216) {
            rewindCardStack(direction, 4);
            ToastUtils.showRoundRectToast(msg);
            String type = getResources().getStringArray(R.array.CoinUseType)[3];
            String[] price = getResources().getStringArray(R.array.VipForm);
            // Built from CoinUseType entry 3 and VipForm entry 14.
            buyVipPop = new BuyVipPopupWindow(getActivity(), type, price[14]);
        } else if (code == 116) {
            // 直接显示吐司提示
            rewindCardStack(direction, 4);
            ToastUtils.showRoundRectToast(msg);
        } else if (code == 213) {
            rewindCardStack(direction, 4);
            String type = getResources().getStringArray(R.array.CoinUseType)[3];
            String[] price = getResources().getStringArray(R.array.VipForm);
            buyVipPop = new BuyVipPopupWindow(getActivity(), type, price[14]);
        } else if (code == 103 || code == 102) {
            rewindCardStack(direction, 4);
            ExceptionUtils.serviceException(code, msg, false);
        } else {
            ExceptionUtils.serviceException(code, msg, false);
        }
    }

    /**
     * Mirrors onCardSwiped: the counters go down by one but never below 0, and the flash counter
     * resets outside flash time.
     */
    @Override
    public void onCardRewound() {
        //撤回，叠加同理。
        if (mHadBrowsedCount > 0)
            mHadBrowsedCount--;
        else
            mHadBrowsedCount = 0;
        if (isFlashChatTime) {
            if (mFlashBrowsedCount > 0)
                mFlashBrowsedCount--;
            else mFlashBrowsedCount = 0;
        } else {
            mFlashBrowsedCount = 0;
        }
        Log.d("TAGG", "onCardRewound");
    }

    /*
     * 浏览到最后一张卡片时显示空状态视图，否则隐藏
     * */
    @Override
    public void onCardAppeared(View view, int position) {
        // The overlay becomes visible while the last card is on top, so it is already in place
        // when that card leaves. With 10 cards, top 9 shows it and top 8 hides it.
        int topIndex = csvManager.getTopPosition();
        if (topIndex >= csvAdapter.getItemCount() - 1) {
            if (emptyRoot.getVisibility() != View.VISIBLE) {
                emptyRoot.setVisibility(View.VISIBLE);
            }
        } else if (emptyRoot.getVisibility() == View.VISIBLE) {
            emptyRoot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCardDisappeared(View view, int position) {
        Log.d("TAGG", "onCardDisappeared");
        // The next card is expected on top at position + 1; OnCardScrollListener uses this once
        // scrolling stops.
        positionNextAppeared = position + 1;
        isPerformCardAppeared = true;
    }

    @Override
    public void onCardCanceled() {
    }


    @Override
    public void onCardDragging(Direction direction, float ratio) {

    }

    private void rewindCardStack(Direction direction, int value) {
        // A null direction, as from the initial mark, can't be rewound.
        if (direction == null) return;

        if (value == 2 && !MyApplication.isOnlineFormal()) {
            setNoMoreDataShowing();
            return;
        }
        // The 100 ms delay lets the swipe settle. The rewind happens only when a previous card
        // exists and the list is neither laying out nor animating, and dealRewindWhat still runs
        // either way.
        csvContent.postDelayed(() -> {
            int topIndex = csvManager.getTopPosition();
            boolean notComputingLayout = !csvContent.isComputingLayout();
            boolean notAnimating = !csvContent.isAnimating();
            if (topIndex > 0 && notComputingLayout && notAnimating) {
                // Rewinds in the same direction the card left, at the library's normal duration.
                RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                        .setDirection(direction)
                        .setDuration(Duration.Normal.duration)
                        .setInterpolator(new DecelerateInterpolator())
                        .build();
                csvManager.setRewindAnimationSetting(setting);
                csvContent.rewind();
            }
            dealRewindWhat(value);
        }, 100);
    }

    private void dealRewindWhat(int value) {
        // 1 opens login and 3 shows the view-limit toast; any other value adds nothing after the
        // rewind.
        switch (value) {
            case 1:
                showLoginPopWindow();
                break;
            case 3:
                //达到浏览上限
                ToastUtils.showRoundRectToast("浏览数量已达上限");
                break;
        }


    }

    /**
     * The static showing check stops two club popups; with addAnim the check runs again after the
     * 100 ms delay, since one may have opened meanwhile.
     */
    private void showClubPopWindow(ActivatePopBean dto, boolean addAnim) {
        if (addAnim) {
            csvContent.postDelayed(() -> {
                if (ClubPopupWindowNew.isHasClubPopShowing()) {
                    return;
                }
                new ClubPopupWindowNew(getActivity(), dto).showPopupWindow();
            }, 100);
        } else {
            if (ClubPopupWindowNew.isHasClubPopShowing()) {
                return;
            }
            new ClubPopupWindowNew(getActivity(), dto).showPopupWindow();
        }
    }


    @Override
    public void showHomeInfo(int code, String msg, final HomeDataBean dto) {
        // A missing body is shown as a server error.
        if (dto == null) {
            showEmptyStatus(R.string.server_error);
            return;
        }
        // The flash chat flag is refreshed from every response, including errors, and leaving
        // flash time stops the avatar loop.
        isFlashChatTime = NumberUtils.parseBoolean(dto.getInFlashChatTime());
        if (!isFlashChatTime) {
            mFlashBrowsedCount = 0;
            flVideoMatch.stopLooperAvatar();
            llVideoMatchContainer.setVisibility(View.GONE);
        }
        int size;
        boolean isListEmpty;
        List<HomeBean> dataList = dto.getHomeDtoList();
        isListEmpty = dataList == null || dataList.isEmpty();
        // Only code 100 fills cards; other codes show the relocate panel (111) or the server
        // message.
        if (code == 100) {//请求数据成功
            size = dataList == null ? 0 : dataList.size();
            isListEmpty = size == 0;

            // Barrage and SEM type 1 info are fetched only for a fresh, non-empty page, not when
            // more cards are appended.
            if (!isListEmpty && !isLoadingMore) {
                presenter.getBarrageInfo();
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "1");
                presenter.getSemInfoVo(params);
            }
            if (!isListEmpty) {
                showHasContent();
                if (MyApplication.isUserLoggedin()) {
                    //如果是登录的
                    if (isLoadingMore) {//加载更多
                        // Appending keeps the swipe position; setNewData would restart the stack
                        // at the first card.
                        csvAdapter.addData(dataList);
                    } else {
                        csvAdapter.setNewData(dataList);
                    }

                    // Example: a page ending with account "A9" and score "0.8" makes the next
                    // request send lastId A9 and score 0.8.
                    if (callEnumValue == 2) {
                        mLastId = dataList.get(dataList.size() - 1).getAccountId();
                        mScore = dataList.get(dataList.size() - 1).getScore();
                    } else {
                        mLastId = null;
                        mScore = null;
                    }
                } else {
                    csvAdapter.setNewData(dataList);
                }
            } else {
                // An empty page means nothing at all when the adapter is empty, or the end of the
                // list when earlier cards exist.
                if (csvAdapter.getData().isEmpty()) {//当前无卡片数据
                    showEmptyStatus(R.string.empty_nothing);
                } else {//暂无更多数据
                    showEmptyStatus(R.string.no_more_data);
                }
            }

            if (!csvAdapter.getData().isEmpty() && csvContent.getVisibility() == View.VISIBLE) {
                // The first-use guide needs the stored flag true, callEnumValue 1 and a live
                // MainActivity; any earlier guide is dismissed first.
                if (SPUtils.getInstance().getBoolean("key_card_first_guide_show", true) &&
                        callEnumValue == 1 && getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (!activity.isDestroyed() && isAdded()) {
                        if (guidePopup != null) {
                            guidePopup.dismiss();
                        }
                        guidePopup = new CardGuidePopup(activity);
                        guidePopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                // The message may contain a literal backslash-n, which is turned into a real line
                // break for display.
                msg = msg.replace("\\n", "\n");
            }

            if (code == 111) {
                ctlReLocRoot.setVisibility(View.VISIBLE);
                llVideoMatchContainer.setVisibility(View.GONE);
                ctlSemContainer.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
            } else {
                //显示加载失败的页面
                showEmptyStatus(msg);
            }
        }
    }

    /**
     * @Describe 显示卡片内容，隐藏加载及空状态视图
     */
    private void showHasContent() {
        // Content state: the stack shows and the overlay is emptied. The video match banner
        // returns only during flash time with rotating avatars, and the like banner wins over the
        // balance banner.
        csvContent.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyTxt.setText("");
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);
        if (isFlashChatTime) {
            if (!flVideoMatch.isEmptyImages() && flVideoMatch.isRotateRunning() && llVideoMatchContainer.getVisibility() != View.VISIBLE) {
                llVideoMatchContainer.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(tvSemCount.getText()) && ctlSemContainer.getVisibility() != View.VISIBLE) {
            ctlSemContainer.setVisibility(View.VISIBLE);
        } else if (tvBalance.getTag() != null && ctlBalanceContainer.getVisibility() != View.VISIBLE) {
            ctlBalanceContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param showAni true->隐藏卡片，仅显示加载动画
     * @Describe 获取卡片数据中
     */
    private void showSearchingStatus(boolean showAni) {
        // true hides the cards and banners (nothing to show yet); false keeps the cards visible
        // and restores the banners while the next page loads. Both show the overlay with the
        // search animation.
        if (showAni) {
            csvContent.setVisibility(View.INVISIBLE);
            llVideoMatchContainer.setVisibility(View.GONE);
            ctlSemContainer.setVisibility(View.GONE);
            ctlBalanceContainer.setVisibility(View.GONE);
        } else {
            if (isFlashChatTime && !flVideoMatch.isEmptyImages() && llVideoMatchContainer.getVisibility() != View.VISIBLE) {
                llVideoMatchContainer.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(tvSemCount.getText()) && ctlSemContainer.getVisibility() != View.VISIBLE) {
                ctlSemContainer.setVisibility(View.VISIBLE);
            } else if (tvBalance.getTag() != null && ctlBalanceContainer.getVisibility() != View.VISIBLE) {
                ctlBalanceContainer.setVisibility(View.VISIBLE);
            }
            csvContent.setVisibility(View.VISIBLE);
        }
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        searchAnimView.setVisibility(View.VISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);
        tvEmptyTxt.setText(R.string.forced_loading);
    }

    /**
     * @Describe 显示卡片区域的空状态/错误提示
     * @Param resId 提示文案id
     */
    private void showEmptyStatus(int resId) {
        // Resource form of the error state.
        showEmptyStatus(getString(resId));
    }

    /**
     * Error state: the retry tag is cleared, so the button requests again. The constraint set
     * centres a square icon, 30% of the container wide, over the search animation's spot.
     */
    private void showEmptyStatus(CharSequence text) {
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        llVideoMatchContainer.setVisibility(View.GONE);
        ctlSemContainer.setVisibility(View.GONE);
        ctlBalanceContainer.setVisibility(View.GONE);
        tvEmptyTxt.setText(text);
        ivEmptyImg.setImageResource(R.mipmap.ic_home_card_load_failed);
        tvEmptyBtn.setText(R.string.card_update);
        tvEmptyBtn.setTag(null);
        tvEmptyBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black33));
        tvEmptyBtn.setBackgroundResource(R.drawable.card_error_btn_back_shape);
        ConstraintSet set = new ConstraintSet();
        //通过控件id获得控件的约束
        set.clone(ctlEmptyContainer);
        set.setVisibility(R.id.search_item_card_error, View.INVISIBLE);
        set.setVisibility(R.id.iv_item_card_error_icon, View.VISIBLE);
        set.setVisibility(R.id.tv_item_card_error_btn, View.VISIBLE);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.START, R.id.search_item_card_error, ConstraintSet.START);// 连接左边
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.END, R.id.search_item_card_error, ConstraintSet.END);// 连接右边
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.TOP, R.id.search_item_card_error, ConstraintSet.TOP);// 连接上面
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.BOTTOM, R.id.search_item_card_error, ConstraintSet.BOTTOM);// 连接底部
        set.setVerticalBias(R.id.iv_item_card_error_icon, 0.5F);// 垂直偏重度
        set.setHorizontalBias(R.id.iv_item_card_error_icon, 0.5F);// 水平偏重度
        set.constrainPercentWidth(R.id.iv_item_card_error_icon, 0.3F);// 宽度占父布局宽度百分比
        set.setDimensionRatio(R.id.iv_item_card_error_icon, "1:1");
        set.setVerticalBias(R.id.tv_item_card_error_desc, 0.48F);
        set.setDimensionRatio(R.id.tv_item_card_error_btn, "3:1");
        set.setVerticalBias(R.id.tv_item_card_error_btn, 0.7F);
        set.applyTo(ctlEmptyContainer);
    }


    /**
     * Partial-data state: tag 1 makes the retry button show mNextPartList. The icon is pinned to
     * the parent near the top, 87% wide, with a 492:362 ratio.
     */
    private void showPartlyNoDataStatus() {
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        llVideoMatchContainer.setVisibility(View.GONE);
        ctlSemContainer.setVisibility(View.GONE);
        ctlBalanceContainer.setVisibility(View.GONE);
        tvEmptyTxt.setText(R.string.no_more_partly_data_desc);
        ivEmptyImg.setImageResource(R.mipmap.ic_card_empty_data);
        tvEmptyBtn.setText(R.string.agreement);
        tvEmptyBtn.setTag(1);
        tvEmptyBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black33));
        tvEmptyBtn.setBackgroundResource(R.drawable.btn_login_corner_selector);
        ConstraintSet set = new ConstraintSet();
        //通过控件id获得控件的约束
        set.clone(ctlEmptyContainer);
        set.setVisibility(R.id.search_item_card_error, View.INVISIBLE);
        set.setVisibility(R.id.iv_item_card_error_icon, View.VISIBLE);
        set.setVisibility(R.id.tv_item_card_error_btn, View.VISIBLE);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);// 连接左边
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);// 连接右边
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);// 连接上面
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);// 连接底部
        set.setVerticalBias(R.id.iv_item_card_error_icon, 0.1F);// 垂直偏重度
        set.setHorizontalBias(R.id.iv_item_card_error_icon, 0.5F);// 水平偏重度
        set.constrainPercentWidth(R.id.iv_item_card_error_icon, 0.87F);// 宽度占父布局宽度百分比
        set.setDimensionRatio(R.id.iv_item_card_error_icon, "492:362");
        set.setVerticalBias(R.id.tv_item_card_error_desc, 0.58F);
        set.setDimensionRatio(R.id.tv_item_card_error_btn, "5:1");
        set.setVerticalBias(R.id.tv_item_card_error_btn, 0.82F);
        set.applyTo(ctlEmptyContainer);
    }


    @Override
    public void failedShowHomeInfo(Throwable throwable) {
        //去推荐列表请求数据失败，显示对应错误状态
        if (ExceptionUtils.handleException(throwable, false).getCode() == 1002) {
            // 网络请求失败
            showEmptyStatus(R.string.net_error);
        } else {
            // 服务器请求失败
            showEmptyStatus(R.string.server_error);
        }
    }

    @Override
    public void showClubMemberRes(int code, String isClubMember) {
        // Clears the retry flag so a later failure may retry once again.
        isClubMemberRetried = false;
        //判断code码
        if (code == 100) {
            if (!TextUtils.isEmpty(isClubMember)) {
                boolean isClubVip = NumberUtils.parseBoolean(isClubMember, false);
                // The club flag is stored as a "true"/"false" string under the club key, which
                // retrievePopVipCondition and updateCardStatus read back.
                SPUtils.getInstance().put(Constant.getSpClubKey(), String.valueOf(isClubVip));
                checkRealAuthAble(isClubMember, true);
            }
        }
    }

    @Override
    public void failedShowClubMember(Throwable throwable) {
        // 请求失败时重新请求一次
        if (!isClubMemberRetried) {
            isClubMemberRetried = true;
            presenter.getIsClubMember();
        }
    }

    /**
     * Club members may get the video verify popup; others get the club popup when showClubPop is
     * true.
     */
    private void checkRealAuthAble(String isClubMember, boolean showClubPop) {
        boolean isClubVip = NumberUtils.parseBoolean(isClubMember, false);
        if (isClubVip) {
            checkShowRealAuthPop();
        } else {
            if (showClubPop) {
                showClubPopWindow(null, true);
            }
        }
    }

    private void checkShowRealAuthPop() {
        String videoStatus = SPUtils.getInstance().getString("key_login_user_video_status");
        // The stored video status is compared with entries 0 and 3 of the VideoVerifyStatus array.
        boolean notVerified = TextUtils.equals(getResources().getStringArray(R.array.VideoVerifyStatus)[0], videoStatus);
        boolean rejected = TextUtils.equals(getResources().getStringArray(R.array.VideoVerifyStatus)[3], videoStatus);
        if (notVerified || rejected) {
            // Any earlier verify popup is closed before a new one is made.
            if (null != realVerifyPop) {
                realVerifyPop.dismiss();
            }
            if (isShouldShowVerifyPop() && !MyApplication.getTuiguangAudit()) {
                realVerifyPop = new RealVerifyPopupWindow(getActivity());
                realVerifyPop.setVideoAuthBean(null, notVerified);
                realVerifyPop.setmFragment(this);
                // Outside taps and back press close the popup only in debug pattern.
                realVerifyPop.setOutSideDismiss(MyApplication.isDebugPattern());
                realVerifyPop.setBackPressEnable(MyApplication.isDebugPattern());
                realVerifyPop.showPopupWindow();
                realVerifyPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }
        }
    }

    private boolean isShouldShowVerifyPop() {
        String status = SPUtils.getInstance().getString("key_login_user_video_status");
        // PASS or INIT never shows it; any other status shows it for female users only.
        return status.equals("PASS") || status.equals("INIT") ? false : MyApplication.isUserFemale();
    }


    /**
     * The response code is not checked; the VIP status string is applied as is.
     */
    @Override
    public void showVipStatusRes(int code, String isVip) {
        // 对过滤条件进行赋值
        updateCardAndFilterVipStatus(isVip);
    }

    /**
     * @Describe 依据vip状态更新卡片并判断是否弹出VIP弹窗
     */
    private void updateCardAndFilterVipStatus(String vipStatus) {
        //设置当前状态
        csvAdapter.setVipStatus(vipStatus);
        //弹出合适的Vip弹窗
        retrievePopVipCondition(vipStatus);
        // false refreshes visible cards without popups or a new VIP request;
        // updateCardStatus(true) asks for VIP status, which comes back here.
        updateCardStatus(false);
    }

    /**
     * @param vipStatus
     * @Describe 判断是否弹出VIP购买弹窗
     */
    private void retrievePopVipCondition(String vipStatus) {
        // Defaults to true, so an unparsable status counts as VIP and the popup is not shown.
        boolean isVip = NumberUtils.parseBoolean(vipStatus, true);
        String clubSPStr = SPUtils.getInstance().getString(Constant.getSpClubKey());
        boolean isClubVip = NumberUtils.parseBoolean(clubSPStr);
        int popTimes = SPUtils.getInstance().getInt(Constant.getSpVipPopAmountKey(), 0);
        // Shows at most once per launch: the launched flag is reset after the popup is made, and
        // it also needs a club member without VIP and a positive stored pop count.
        if (isAdded() && MyApplication.isOnlineFormal() && isClubVip &&
                !isVip && popTimes > 0 && MyApplication.getContext().getLaunchedFlag()) {
            //添加弹出vip浮层逻辑
            String type = getResources().getStringArray(R.array.CoinUseType)[4];
            String[] price = getResources().getStringArray(R.array.VipForm);
            new BuyVipPopupWindow(getActivity(), type, price[12]);
            //重置首次进入标记
            MyApplication.getContext().resetLaunchedFlag();
        }
    }

    /**
     * Redraws from the top card to the end; with top 3 and 10 cards, positions 3 to 9 (7 items)
     * change. true also may show the flash hint, reloads the flash indexes and re-requests VIP
     * status.
     */
    private void updateCardStatus(boolean tag) {
        if (isAdded()) {
            int updateIndex = csvManager.getTopPosition();
            if (updateIndex >= 0 && updateIndex < csvManager.getItemCount()) {
                int itemCount = csvManager.getItemCount() - updateIndex;
                csvAdapter.notifyItemRangeChanged(updateIndex, itemCount);
            }
            String clubSPStr = SPUtils.getInstance().getString(Constant.getSpClubKey());
            boolean isClubVip = NumberUtils.parseBoolean(clubSPStr, false);
            if (tag) {
                if (MyApplication.isShouldShowFlashHintPop(isClubVip)) {
                    new FlashSwitchPopup(getActivity()).showPopupWindow();
                }

                mFlashIndexArray = VideoConfig.getInstance().getVideoPopIndexes();
                presenter.getVipStatus();
            }
        }
    }

    /**
     * Updates the lock of the first card with that account id; cards already swiped are changed in
     * data but not redrawn.
     */
    @Override
    public void showLockRes(final CheckLockResBean bean, String accountId) {
        if (null != bean) {
            String status = bean.getLockStatus();
            //更新列表中条目的锁的显示值
            for (int pos = 0; pos < csvAdapter.getData().size(); pos++) {
                //替换条目Bean中的值
                HomeBean item = csvAdapter.getData().get(pos);
                if (TextUtils.equals(item.getAccountId(), accountId)) {
                    item.setLock(status);
                    //刷新界面
                    if (pos >= csvManager.getTopPosition()) {
                        csvAdapter.notifyItemChanged(pos);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void showVideoMatchInfoVo(VideoMatchInfoVo vo) {
        if (vo != null) {
            // The banner shows only for male users outside audit mode during flash time; other
            // cases hide it and stop the avatar loop.
            boolean isMale = MyApplication.isUserMale() && !MyApplication.isOnLineAudit();
            if (isMale && isFlashChatTime) {
                llVideoMatchContainer.setVisibility(View.VISIBLE);
                tvVideoMatchTxt.setText(vo.getText());

                List<String> images = vo.getImages();

                flVideoMatch.setBlur(true);
                flVideoMatch.setImagesList(images);
                flVideoMatch.startLooperAvatar();
            } else {
                llVideoMatchContainer.setVisibility(View.GONE);

                flVideoMatch.stopLooperAvatar();
            }
        } else {
            llVideoMatchContainer.setVisibility(View.GONE);

            flVideoMatch.stopLooperAvatar();
        }
    }

    /**
     * Null hides every banner and clears the balance tag. Types 1 and 3 build the like banner, 2
     * and 5 the balance banner, and 4 the rotating exposure messages.
     */
    @Override
    public void showSemInfoVo(SemBean bean) {
        if (bean == null) {
            ctlSemContainer.setVisibility(View.GONE);
            ctlBalanceContainer.setVisibility(View.GONE);
            ctExposure.setVisibility(View.GONE);
            //把余额标记置为null;
            tvBalance.setTag(null);
        } else {
            semGotoUrl = bean.getGotoUrl();
            mSemType = bean.getType();

            //赞-1、3，类型3使用绿心交替的飞心效果
            if (mSemType == 1 || mSemType == 3) {//赞
                //清掉钱
                tvBalance.setTag(null);
                ctlSemContainer.setVisibility(View.VISIBLE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(ctlSemContainer);

                int endColor;
                // Type 3 uses the proxy background and hides the avatar, count and its background;
                // type 1 does the reverse with wider spacing.
                if (mSemType == 3) {
                    endColor = Color.parseColor("#FFE539");
                    tvSemTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                    constraintSet.setMargin(R.id.view_fg_sem_bg_proxy, ConstraintSet.END, getResources().getDimensionPixelSize(R.dimen.dp_12));
                    constraintSet.setHorizontalBias(R.id.view_fg_sem_d_line, 0.3f);
                    constraintSet.constrainWidth(R.id.iv_fg_home_sem_img_bg, getResources().getDimensionPixelSize(R.dimen.dp_24));
                    constraintSet.setMargin(R.id.iv_fg_home_sem_img_bg, ConstraintSet.END, getResources().getDimensionPixelSize(R.dimen.dp_4));

                    constraintSet.setVisibility(R.id.view_fg_sem_bg_proxy, View.VISIBLE);
                    constraintSet.setVisibility(R.id.civ_fg_sem_img, View.INVISIBLE);
                    constraintSet.setVisibility(R.id.tv_fg_sem_img_count, View.INVISIBLE);
                    constraintSet.setVisibility(R.id.iv_fg_home_sem_img_bg, View.INVISIBLE);


                } else {
                    endColor = ContextCompat.getColor(getActivity(), R.color.color_ef4c49);
                    tvSemTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_131415));
                    constraintSet.setMargin(R.id.view_fg_sem_bg_proxy, ConstraintSet.END, getResources().getDimensionPixelSize(R.dimen.dp_18));
                    constraintSet.setHorizontalBias(R.id.view_fg_sem_d_line, 0.0f);
                    constraintSet.constrainWidth(R.id.iv_fg_home_sem_img_bg, getResources().getDimensionPixelSize(R.dimen.dp_40));
                    constraintSet.setMargin(R.id.iv_fg_home_sem_img_bg, ConstraintSet.END, 0);

                    constraintSet.setVisibility(R.id.view_fg_sem_bg_proxy, View.INVISIBLE);
                    constraintSet.setVisibility(R.id.civ_fg_sem_img, View.VISIBLE);
                    constraintSet.setVisibility(R.id.tv_fg_sem_img_count, View.VISIBLE);
                    constraintSet.setVisibility(R.id.iv_fg_home_sem_img_bg, View.VISIBLE);

                    List<String> images = bean.getImages();
                    if (images != null && !images.isEmpty()) {
                        // The avatar is blurred unless the stored visit-other right is true.
                        if (!SPUtils.getInstance().getBoolean("key_login_visit_other_right")) {
                            GlideApp.with(this).load(images.get(0)).transform(new BlurTransformation(10)).into(civSemImg);
                        } else {
                            GlideApp.with(this).load(images.get(0)).into(civSemImg);
                        }
                    } else {
                        civSemImg.setImageResource(R.mipmap.icon_madel_head);
                    }
                    // allNum must hold a decimal integer; "120" shows "99+" and "7" shows "7".
                    int num = Integer.parseInt(bean.getAllNum());
                    if (num > 99) {
                        tvSemCount.setText("99+");
                    } else {
                        tvSemCount.setText(String.valueOf(num));
                    }
                }

                constraintSet.applyTo(ctlSemContainer);
                // The highlight colour is applied to the banner text through
                // getReplacedSpannableText.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(endColor);
                tvSemTxt.setText(MyApplication.getReplacedSpannableText(bean.getText(), colorSpan));


                // The heart loop starts only for beans marked strong.
                if (bean.isCheckStrong()) {
                    startFlyHeartAnim();
                }
            }
            //钱-2，钱
            if (mSemType == 2) {//钱
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.VISIBLE);
                tvBalance.setText(getString(R.string.balance_x, bean.getBalanceAmount()));
                tvBalance.setTag(bean.getBalanceAmount());
            }

            if (mSemType == 4) {//曝光消息轮播
                ctlSemContainer.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.VISIBLE);
                // A message every 3 s; the new one rises from twice its height below and fades in
                // over 1 s, and the old one moves up 1.2 heights and fades out over 0.5 s.
                flipperExposure.setFlipInterval(3000);
                flipperExposure.setAutoStart(true);
                flipperExposure.setInAnimation(getFlipperAnimation(true));
                flipperExposure.setOutAnimation(getFlipperAnimation(false));
                FlipperUtils.flipExposureData(getActivity(), flipperExposure, bean.getSuperRecMsgs());

            }

            //钱-5，显示余额
            if (mSemType == 5) {
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.VISIBLE);
                tvBalance.setText(getString(R.string.balance_x, bean.getBalanceAmount()));
                tvBalance.setTag(bean.getBalanceAmount());
            }
        }
    }

    /**
     * Created on the main looper by startFlyHeartAnim and used to cancel the loop in
     * onDestroyView.
     */
    private Handler mHandler;
    /**
     * Each run adds a copy of the template heart, animates it and removes it when the animation
     * ends or is cancelled, then posts itself again: every 600 ms for type 1, 1000 ms otherwise.
     * The loop stops once the like banner is not visible.
     */
    private final Runnable flyHeartRunnable = new Runnable() {
        @Override
        public void run() {
            if (ctlSemContainer.getVisibility() != View.VISIBLE) {
                return;
            }

            final ImageView ivHeart = new ImageView(getContext());
            ivHeart.setId(View.generateViewId());
            ivHeart.setLayoutParams(ivSemHeart.getLayoutParams());
            ivHeart.setImageResource(R.mipmap.ic_sem_heart);
            // For type 3, odd counts get a colour filter, so the hearts alternate two colours.
            if (mSemType == 3 && (mSemHeartFlyCount % 2 == 1)) {
                ivHeart.setColorFilter(Color.parseColor("#00C25B"));
            }
            ctlSemContainer.addView(ivHeart);
            mSemHeartFlyCount++;
            // Wrapping at 100 keeps the alternation, since 99 is odd and 0 is even.
            if (mSemHeartFlyCount == 100) {
                mSemHeartFlyCount = 0;
            }
            Animator animator = getFlyHeartAnimSet(ivHeart);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ctlSemContainer.removeView(ivHeart);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    ctlSemContainer.removeView(ivHeart);
                }
            });

            long delay = mSemType == 1 ? 600 : 1000;
            mHandler.postDelayed(this, delay);

        }
    };

    private int mSemHeartFlyCount;

    /**
     * Any pending run is removed first so only one loop is active; the first heart appears after
     * 100 ms.
     */
    private void startFlyHeartAnim() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler.removeCallbacks(flyHeartRunnable);
        }
        mSemHeartFlyCount = 0;
        mHandler.postDelayed(flyHeartRunnable, 100);

    }

    /**
     * Builds a cubic Bezier from the template heart's top-left to a point near the avatar (type 1)
     * or near the right edge (other types). Type 1 fades to 0.3 alpha and shrinks to 0.25; the
     * rest stay opaque and shrink to 0.35, over 1800 ms, linearly.
     */
    private Animator getFlyHeartAnimSet(ImageView viewHeart) {
        PointF[] points = new PointF[4];

        points[0] = new PointF();
        points[0].x = ivSemHeart.getLeft();
        points[0].y = ivSemHeart.getTop();

        points[3] = new PointF();
        if (mSemType == 1) {
            points[3].x = civSemImg.getRight() - getResources().getDimensionPixelOffset(R.dimen.dp_8);
            points[3].y = 0;
        } else {
            points[3].x = ctlSemContainer.getWidth() - getResources().getDimensionPixelOffset(R.dimen.dp_16);
            points[3].y = -10;
        }


        // Midpoint between the heart's left edge and the container width minus 10dp: width 300px,
        // dp_10 30px and left 20px give (300-30-20)/2+20 = 145.
        int centerX = (ctlSemContainer.getWidth() - getResources().getDimensionPixelOffset(R.dimen.dp_10) - ivSemHeart.getLeft()) / 2 + ivSemHeart.getLeft();

        points[1] = new PointF();
        if (mSemType == 1) {
            points[1].x = civSemImg.getRight() + 6;
            points[1].y = ctlSemContainer.getHeight() * 0.7f;
        } else {
            points[1].x = centerX;
            points[1].y = ctlSemContainer.getHeight() * 0.35f;
        }

        points[2] = new PointF();
        if (mSemType == 1) {
            points[2].x = civSemImg.getRight() + 6;
            points[2].y = ctlSemContainer.getHeight() * 0.3f;
        } else {
            points[2].x = centerX;
            points[2].y = ctlSemContainer.getHeight() * 0.35f;
        }


        ValueAnimator valueAnimator = ValueAnimator.ofObject(new LoveView.BezierEvaluator(points[1], points[2]), points[0], points[3]);
        valueAnimator.addUpdateListener(animation -> {
            float progress = animation.getAnimatedFraction();
            PointF currentPointF = (PointF) animation.getAnimatedValue();
            float scale;
            viewHeart.setX(currentPointF.x);
            viewHeart.setY(currentPointF.y);
            if (mSemType == 1) {
                viewHeart.setAlpha(1 - progress * 0.7f);
                scale = 1 - progress * 0.75f;
            } else {
                viewHeart.setAlpha(1);
                scale = 1 - progress * 0.65f;
            }
            viewHeart.setScaleX(scale);
            viewHeart.setScaleY(scale);
        });

        valueAnimator.setTarget(viewHeart);
        valueAnimator.setDuration(1800);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }

    private void showFilterPopup() {

    }

    @Override
    public void showBarrageInfo(List<NoticeBean> noticeBean) {
        if (noticeBean != null && !noticeBean.isEmpty()) {
            ClubPopupWindowNew.isHasClubPopShowing();
        }
    }

    /**
     * Lock "4" passes the chat check in the child-click listener; the position is offset by the
     * adapter header count.
     */
    @Override
    public void onHadViolenceUnlock(String toUserId) {
        List<HomeBean> homeBeans = csvAdapter.getData();
        for (int pos = 0; pos < homeBeans.size(); pos++) {
            //替换条目Bean中的值
            HomeBean item = homeBeans.get(pos);
            if (TextUtils.equals(item.getAccountId(), toUserId)) {
                item.setLock("4");
                csvAdapter.notifyItemChanged(pos + csvAdapter.getHeaderLayoutCount());
                break;
            }
        }
    }


    @Override
    public void onPaySucceed(String type) {
        //开通成功后直接更新列表
        if (TextUtils.equals(type, "VIP")) {
            updateCardAndFilterVipStatus("true");
        } else if (TextUtils.equals(type, "CLUBMEMBER")) {
            markViewCardIds(null, -1);
            if (MyApplication.isShouldShowFlashHintPop(true)) {
                new FlashSwitchPopup(getActivity()).showPopupWindow();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        presenter.getSemInfoVo(params);
    }

    @Override
    public void onMaskedUser(String muId) {
        // Removes the first matching card at or after the top from the adapter's list; cards
        // already swiped stay put.
        List<HomeBean> storeData = csvAdapter.getData();
        int topPosition = csvManager.getTopPosition();
        for (int i = 0; i < storeData.size(); i++) {
            if (TextUtils.equals(storeData.get(i).getAccountId(), muId) && i >= topPosition) {
                storeData.remove(i);
                csvAdapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    private Animation getFlipperAnimation(boolean isEnter) {
        // The set uses a shared interpolator, and its duration (1000 ms in, 500 ms out) applies to
        // both the translate and the alpha child.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(isEnter ? 1000 : 500);
        TranslateAnimation translateAnimation;
        AlphaAnimation alphaAnimation;
        if (isEnter) {
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 2.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.2f);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    private void showMedalUnlockPop(MedalBean body, String messageStatus, String medalType) {

    }

    /**
     * After each swipe, when scrolling stops, redraws the new top card if it is the expected one,
     * the list is idle and it is not the first card; the flag is cleared either way.
     */
    class OnCardScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int pos = csvManager.getTopPosition();
                boolean notComputingLayout = !csvContent.isComputingLayout();
                boolean notAnimating = !csvContent.isAnimating();
                boolean isNextAppearedOnTop = pos == positionNextAppeared;//可见item变化时刷新顶部卡片
                if (isPerformCardAppeared) {
                    if (notComputingLayout && notAnimating && isNextAppearedOnTop) {
                        if (pos > 0 && pos < csvManager.getItemCount()) {
                            csvAdapter.notifyItemChanged(pos);
                        }
                    }
                    isPerformCardAppeared = false;
                }
            }
        }
    }

    private void initFilterView() {
    }
}
