/*
 * Shows the signed-in user's own profile screen and routes taps on it to other screens. Profile
 * data is fetched through the UserInfoPresenter; its result comes back in showUserInfo, which
 * fills every view and keeps the bean in userInfoBean. A fetch starts on pull-to-refresh, on
 * resume, when the fragment is un-hidden, after a successful login and after a new background
 * image is saved. Most tap handlers check login first. If the user is not logged in, they store a
 * code in jumpType and open LoginActivity; once the post-login fetch reaches showUserInfo,
 * setJumpPendingType replays the stored navigation and clears the code. Changing the background
 * runs a permission check, then the image picker with crop, then a multipart upload, then a second
 * request that saves the returned URL, then a refetch.
 */
package com.dalnovel.xzmgoo.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.constant.GlideEngine;
import com.dalnovel.xzmgoo.model.MedalBean;
import com.dalnovel.xzmgoo.model.MineBriefBean;
import com.dalnovel.xzmgoo.model.UserInfoBean;
import com.dalnovel.xzmgoo.ui.account.activity.LoginActivity;
import com.dalnovel.xzmgoo.ui.chats.activity.FlashChatActivity;
import com.dalnovel.xzmgoo.ui.home.activity.UserHomeMePinActivity;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.ui.medal.adapter.MedalBeanAdapter;
import com.dalnovel.xzmgoo.ui.mine.activity.EditInfoActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.LoatheActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.MyMedalActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.MyVipActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.SettingsActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.TyrantVerifyActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.UserGiftActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.VideoVerifyActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.VoiceRecordActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.WalletActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.WeChatNumActivity;
import com.dalnovel.xzmgoo.ui.mine.contract.UserInfoContract;
import com.dalnovel.xzmgoo.ui.mine.presenter.UserInfoPresenter;
import com.dalnovel.xzmgoo.ui.web.WebViewActivity;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;
import com.dalnovel.xzmgoo.widget.library.base.mvp.BaseLazyFragment;
import com.dalnovel.xzmgoo.widget.library.constant.Constant;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.dalnovel.xzmgoo.widget.library.utils.DialogLoadingUtil;
import com.dalnovel.xzmgoo.widget.library.utils.DrawableUtils;
import com.dalnovel.xzmgoo.widget.library.utils.NumberUtils;
import com.dalnovel.xzmgoo.widget.library.utils.PermissionUtils;
import com.dalnovel.xzmgoo.widget.library.utils.image.ImageUtils;
import com.dalnovel.xzmgoo.widget.popup.PermissionSetPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我的信息
 */

public class MineFragment extends BaseLazyFragment implements UserInfoContract.View {
    /**
     * Pull-to-refresh container; its listener asks the presenter for fresh data, and the refresh
     * is ended in showUserInfo or failedLoadUserInfo.
     */
    @BindView(R.id.srf_fg_mine_parent)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_fg_mine_top_bg)
    ImageView ivTopBg;

    @BindView(R.id.civ_fg_mine_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_fg_mine_photo_layer)
    TextView tvPhotoLayer;
    /**
     * Round overlay over the avatar; shown with tvPhotoLayer's text only while the audit status is
     * 0 or 2.
     */
    @BindView(R.id.civ_fg_mine_photo_layer)
    CircleImageView civPhotoLayer;

    /**
     * Set to INVISIBLE rather than GONE for non-VIP users, so the layout space it takes is kept.
     */
    @BindView(R.id.iv_fg_mine_vip_layer)
    ImageView ivVipWidget;

    @BindView(R.id.iv_fg_mine_vip_sign)
    ImageView ivVipSign;

    @BindView(R.id.iv_fg_mine_tyrant_sign)
    ImageView ivTyrantSign;

    @BindView(R.id.tv_fg_mine_name)
    TextView tvName;

    @BindView(R.id.iv_fg_mine_sex_sign)
    ImageView ivSexSign;

    @BindView(R.id.tv_fg_mine_edit_data)
    TextView tvEditData;

    @BindView(R.id.iv_fg_mime_banner_img)
    ImageView ivBannerIcon;

    /**
     * Starts visible with no bitmap; after data loads it is shown only when the verify status
     * matches the third VideoVerifyStatus entry.
     */
    @BindView(R.id.iv_fg_mine_video_sign)
    ImageView ivVideoVerifySign;

    @BindView(R.id.tv_fg_mine_pre_main)
    TextView tvPreMainBtn;

    @BindView(R.id.ll_fg_mine_gift_container)
    View viewGiftContainer;

    @BindView(R.id.tv_fg_mine_verify_status)
    TextView tvVerifyStatus;

    @BindView(R.id.ll_fg_mine_tyrant_container)
    View viewTyrantContainer;

    @BindView(R.id.ll_fg_mine_weixin_container)
    View viewWeixinContainer;

    /**
     * Card that is shown only when the loaded data carries accelerate-recommend info.
     */
    @BindView(R.id.card_fg_mine_quick_recm)
    CardView cdvQuickRecm;

    /**
     * Image that setQuickRecommendInfo spins forever through startQuickRecmAnim.
     */
    @BindView(R.id.iv_fg_mine_quick_anim_img)
    ImageView ivQuickRecmAnim;

    @BindView(R.id.tv_fg_mine_quick_doing)
    TextView tvQuickRecmDoing;

    @BindView(R.id.tv_fg_mine_quick_btn)
    TextView tvQuickRecmBtn;

    @BindView(R.id.tv_fg_mine_quick_percent)
    TextView tvQuickRecmPercent;

    @BindView(R.id.tv_fg_mine_quick_desc)
    TextView tvQuickRecmDesc;

    @BindView(R.id.tv_fg_mine_wallet_desc)
    TextView tvWalletDesc;

    @BindView(R.id.ll_fg_mine_wallet_container)
    View llWalletContainer;

    @BindView(R.id.ll_fg_mine_vip_container)
    View llVipContainer;

    @BindView(R.id.tv_fg_mine_vip_date)
    TextView tvVipDate;

    @BindView(R.id.tv_fg_mine_tyrant_desc)
    TextView tvTyrantDesc;

    @BindView(R.id.tv_fg_mine_weixin_desc)
    TextView tvWeixinDesc;

    @BindView(R.id.ctl_fg_mine_medal_container)
    View llMedalContainer;

    @BindView(R.id.tv_fg_mine_medal_state)
    TextView tvMedalStatus;

    @BindView(R.id.tv_fg_mine_medal_desc)
    TextView tvMedalDesc;

    /**
     * Horizontal medal strip, filled by setNewData with the medals from each load.
     */
    @BindView(R.id.rlv_fg_mine_medal_list)
    RecyclerView rlvMedalContent;

    @BindView(R.id.ll_fg_mine_chat_container)
    View llChatContainer;

    @BindView(R.id.tv_fg_mine_chat_hint)
    TextView tvChatHint;

    @BindView(R.id.ll_fg_mine_recom_container)
    View llRecommendContainer;

    @BindView(R.id.ll_fg_mine_verify_container)
    View llVerifyContainer;

    @BindView(R.id.ll_fg_mine_settings_container)
    View llSettingsContainer;

    /**
     * 勋章列表适配器
     */
    private MedalBeanAdapter adapterMedal;

    /**
     * 用户信息
     */
    private UserInfoBean userInfoBean;

    /**
     * 用户数据更新逻辑业务
     */
    private UserInfoContract.Presenter presenter;

    /**
     * 闪聊倒计时
     */
    private int countDownSeconds = 5;

    /**
     * 背景未通过提示语
     */
    private String mBackgroundFailedTxt;

    @Override
    public int getContentView() {
        return R.layout.fragment_mine;
    }

    /**
     * Resets jumpType and both first-time flags, so a recreated view again refreshes on its first
     * resume and can again open the flash chat once.
     */
    @Override
    public void initView(View view) {
        jumpType = 0;
        isFirstLoad = true;
        isFirstTrigger = true;

        setSmartRefreshBack();
        initMedals();
        setUserInitialAttribute();
    }

    @Override
    public void initListener() {
        // The refresh listener and refreshUserData read this field at the time they run, so they
        // use the presenter created here.
        presenter = new UserInfoPresenter(this);
    }

    @Override
    public void initData() {
        // Online-audit mode hides the WeChat entry. The wallet and VIP entries below are hidden in
        // every case.
        boolean isAudit = MyApplication.isOnLineAudit();

        // 微信提示
        viewWeixinContainer.setVisibility(isAudit ? View.GONE : View.VISIBLE);

        // 隐藏钱包和VIP入口
        llWalletContainer.setVisibility(View.GONE);
        llVipContainer.setVisibility(View.GONE);
    }

    /**
     * 设置刷新头
     */
    private void setSmartRefreshBack() {
        // Classic refresh header tinted with the theme colours. Load-more is off because the page
        // has only one block of data to pull.
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setAccentColor(ContextCompat.getColor(getActivity(), R.color.theme_yellow_deep));
        header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.white));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);

        // Refetches only. The spinner stops when the presenter calls back into showUserInfo or
        // failedLoadUserInfo.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.getUserInfo();
        });
    }

    /**
     * 初始化勋章列表
     */
    private void initMedals() {
        // Medals lie in one horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rlvMedalContent.setLayoutManager(layoutManager);

        final int decorateSize = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Every item gets a top gap of decorateSize, and every item except the first gets a left
        // gap of the same size. With three medals the left offsets are 0, dp_10, dp_10, so space
        // appears only between items and not before the first.
        rlvMedalContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = decorateSize;
                boolean isFirstItem = parent.getChildAdapterPosition(view) == 0;
                if (isFirstItem) {
                    outRect.left = 0;
                } else {
                    outRect.left = decorateSize;
                }
            }
        });

        // Starts with no data; showUserInfo later supplies the list through setNewData.
        adapterMedal = new MedalBeanAdapter(null);
        rlvMedalContent.setAdapter(adapterMedal);

        // Ignores taps until user data has loaded, then opens MyMedalActivity with the tapped
        // medal passed under MyMedalActivity.TAG.
        adapterMedal.setOnItemClickListener((adapter, view, position) -> {
            if (userInfoBean != null) {
                Intent intent = new Intent(getActivity(), MyMedalActivity.class);
                intent.putExtra(MyMedalActivity.TAG, adapterMedal.getItem(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 设置用户初始化属性
     */
    private void setUserInitialAttribute() {
        // 审核不通过
        tvPhotoLayer.setText("");
        // 会员标志
        ivVipWidget.setVisibility(View.INVISIBLE);
        // 用户资料
        civPhotoLayer.setVisibility(View.INVISIBLE);

        // 暴君
        ivTyrantSign.setVisibility(View.GONE);

        // 实人
        ivVideoVerifySign.setVisibility(View.VISIBLE);
        // Keeps the verify badge in the layout but with no image until data decides whether to
        // show it.
        ivVideoVerifySign.setImageBitmap(null);

        //VIP标志
        ivVipSign.setVisibility(View.GONE);

        // 暴君标签
        viewTyrantContainer.setVisibility(View.GONE);

        // 会员到期时间
        tvVipDate.setText("");

        // 暴君
        tvTyrantDesc.setText(Html.fromHtml(getString(R.string.tyrant_engagement_desc)));

        // 快速推荐
        cdvQuickRecm.setVisibility(View.GONE);

        // 收到的礼物
        boolean isAudit = MyApplication.isOnLineAudit();
        // Received-gift entry follows the same online-audit rule as the WeChat entry.
        viewGiftContainer.setVisibility(isAudit ? View.GONE : View.VISIBLE);

        // 微信提示
        tvWeixinDesc.setText("");

        // 钱包
        tvWalletDesc.setText("");
    }

    /**
     * 当前点击的类型
     */
    private int jumpType = 0;

    /**
     * 未登录账号跳转登录页面
     *
     * @param jumpType 跳转的类型（1、查看个人主页;2、编辑个人资料;3、我的会员;4、视频验证;5、我的勋章）
     */
    private void loginWithJumpState(int jumpType) {
        // Stores the code that setJumpPendingType replays after login. Codes used in this class
        // are 1 home page, 2 edit info, 3 VIP, 4 video verify, 5 medals, 12 contact service, 14
        // WeChat, 15 tyrant, 16 voice, 17 banner, 18 wallet and 19 gifts. Code 0 replays nothing.
        this.jumpType = jumpType;
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
        // Request code 104 is the only one onActivityResult reacts to.
        startActivityForResult(intent, 104);
    }

    @OnClick(R.id.tv_fg_mine_pre_main)
    public void previewHomePage(View view) {
        // Same pattern as the other tap handlers: navigate now if logged in, otherwise log in
        // first and let the stored code finish the navigation.
        if (MyApplication.isUserLoggedin()) {
            // 本人主页预览界面
            gotoUserHomeAct();
        } else {
            loginWithJumpState(1);
        }
    }

    /**
     * 跳转至本人主页界面
     */
    private void gotoUserHomeAct() {
        // Does nothing until user data has loaded. jumpType is cleared in either case, so a
        // pending jump is not retried later.
        if (userInfoBean != null) {
            UserHomeMePinActivity.startMyHomeAct(getActivity());
        }
        jumpType = 0;
    }

    @OnClick({R.id.iv_fg_mine_top_bg, R.id.civ_fg_mine_photo})
    public void doViewBigImage(View view) {
        // The background view previews the background image and the avatar previews the first user
        // photo. Nothing opens before data loads or when the chosen URL is empty.
        if (userInfoBean != null) {
            String bigImage = null;

            if (view.getId() == R.id.iv_fg_mine_top_bg) {
                bigImage = userInfoBean.getBackgroundImage();
            } else {
                List<String> userPhoto = userInfoBean.getUserPhoto();
                if (userPhoto != null && !userPhoto.isEmpty()) {
                    bigImage = userPhoto.get(0);
                }
            }

            if (!TextUtils.isEmpty(bigImage)) {
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(bigImage);

                BGAPhotoPreviewActivity.IntentBuilder previewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getActivity());
                previewBuilder.previewPhotos(imgList);

                // A save directory under external storage is passed to the preview only when write
                // permission is already granted. Otherwise the preview opens without one and no
                // permission is requested.
                final boolean writePermission = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (writePermission) {
                    previewBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));//保存图片的目录
                }
                startActivity(previewBuilder.build());
            }
        }
    }

    /**
     * Bound by numeric resource id. Needs login and loaded data. If not logged in, code 0 is
     * stored, so nothing is replayed after login and the user must tap again.
     */
    @OnClick(2131298591)
    public void doModifyBgImg(View view) {
        if (MyApplication.isUserLoggedin()) {
            if (userInfoBean != null) {
                applyGalleryAndCamera();
            }
        } else {
            loginWithJumpState(0);
        }
    }

    /**
     * 更换背景图片
     */
    private void applyGalleryAndCamera() {
        // Opens the picker at once if read-storage permission is held. Otherwise it asks for it;
        // on denial a PermissionSetPopup shows the permission_show_desc text built from "图库" and
        // the sd_permission string.
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startGallerySelect();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    startGallerySelect();
                } else {
                    String permissionSdCard = getString(R.string.sd_permission);
                    String permissionShowTxt = getString(R.string.permission_show_desc, "图库", permissionSdCard);
                    PermissionSetPopup permissionSetPopup = new PermissionSetPopup(getActivity());
                    permissionSetPopup.setContent(permissionShowTxt);
                    permissionSetPopup.showPopupWindow();
                }
            });
        }
    }

    /**
     * 启动图库和相机
     */
    private void startGallerySelect() {
        // Single-image pick, with the camera allowed, a crop locked to 3:5 without rotation or
        // grid, and compression at quality 90. Selection mode SINGLE with direct return delivers
        // the one chosen item straight to onResult.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compressQuality(90)
                .compress(true)
                .minimumCompressSize(700)
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Multipart form with a "type" field of "1" and the image under
                        // "imageFile".
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);

                        builder.addFormDataPart("type", "1");

                        // 裁剪后的图片
                        final File image = new File(result.get(0).getCutPath());
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
                        builder.addFormDataPart("imageFile", image.getName(), fileBody);

                        List<MultipartBody.Part> parts = builder.build().parts();
                        // The loading dialog opened here stays up across both requests. It is
                        // closed on an upload failure here, or by uploadBackgroundImgUrl on every
                        // one of its paths.
                        DialogLoadingUtil.showLoadingDialog(getActivity());
                        ApiModel.getInstance().uploadImageInfo(parts).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                                    @Override
                                    public void onNext(ResultResponse<String> response) {
                                        // Code 100 means success and data holds the stored image
                                        // URL. The dialog stays open because the second request
                                        // still has to run.
                                        if (response.code == 100) {
                                            uploadBackgroundImgUrl(response.data);
                                        } else {
                                            DialogLoadingUtil.closeLoadingDialog();
                                            ExceptionUtils.serviceException(response.code, response.msg);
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
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @OnClick(R.id.tv_fg_mine_edit_data)
    public void editMyInfo(View view) {
        // Edit-profile entry, replayed with code 2 after login.
        if (MyApplication.isUserLoggedin()) {
            gotoEditInfoAct();
        } else {
            loginWithJumpState(2);
        }
    }

    /**
     * 跳转至修改个人资料界面
     */
    private void gotoEditInfoAct() {
        if (userInfoBean != null) {
            EditInfoActivity.launchEditInfoAct(getActivity());
        }
        jumpType = 0;
    }

    @OnClick(R.id.tv_fg_mine_quick_btn)
    public void doQuickRecm(View view) {
        // No login check here. It needs loaded data with accelerate-recommend info and opens that
        // info's linkUrl in the web view.
        if (userInfoBean != null) {
            UserInfoBean.AccelerateRecommendInfoBean accelerateRecommendInfo = userInfoBean.getAccelerateRecommendInfo();
            if (accelerateRecommendInfo != null) {
                WebViewActivity.launch(getActivity(), accelerateRecommendInfo.getLinkUrl());
            }
        }
    }

    @OnClick(R.id.ll_fg_mine_vip_container)
    public void doCheckMyVip(View view) {
        // VIP entry, replayed with code 3. The container is hidden by initData.
        if (MyApplication.isUserLoggedin()) {
            gotoUserVipAct();
        } else {
            loginWithJumpState(3);
        }
    }

    /**
     * 跳转至我的会员界面
     */
    private void gotoUserVipAct() {
        if (userInfoBean != null) {
            startActivity(new Intent(getActivity(), MyVipActivity.class));
        }
        jumpType = 0;
    }

    @OnClick(R.id.ll_fg_mine_gift_container)
    public void doViewReceivedGift(View view) {
        // Gift entry, replayed with code 19.
        if (MyApplication.isUserLoggedin()) {
            gotoReceivedGiftAct();
        } else {
            loginWithJumpState(19);
        }
    }

    /**
     * 跳转至我收到的礼物
     */
    private void gotoReceivedGiftAct() {
        // Unlike most goto methods it does not wait for loaded data and does not clear jumpType.
        // When replayed, setJumpPendingType clears the code afterwards.
        startActivity(new Intent(getActivity(), UserGiftActivity.class));
    }

    @OnClick(R.id.ll_fg_mine_tyrant_container)
    public void doViewTyrantVerify(View view) {
        // Tyrant entry, replayed with code 15.
        if (MyApplication.isUserLoggedin()) {
            gotoTyrantVerifyAct();
        } else {
            loginWithJumpState(15);
        }
    }

    /**
     * 跳转至幸福暴君界面
     */
    private void gotoTyrantVerifyAct() {
        if (userInfoBean != null) {
            startActivity(TyrantVerifyActivity.class);
        }
        jumpType = 0;
    }

    @OnClick(R.id.iv_fg_mime_banner_img)
    public void doViewBannerInfo(View view) {
        // Banner entry, replayed with code 17.
        if (MyApplication.isUserLoggedin()) {
            gotoUserBannerH5();
        } else {
            loginWithJumpState(17);
        }
    }

    /**
     * 跳转用户设置的H5页面
     */
    private void gotoUserBannerH5() {
        // Opens the banner's gotoUrl only when data and a banner are present. The banner image
        // itself is hidden when it has no imgUrl.
        if (userInfoBean != null) {
            UserInfoBean.BannerBean bannerBean = userInfoBean.getBanner();
            if (bannerBean != null) {
                WebViewActivity.launch(getActivity(), bannerBean.getGotoUrl());
            }
        }
        jumpType = 0;
    }

    @OnClick(R.id.ll_fg_mine_wallet_container)
    public void doViewWallet(View view) {
        // Wallet entry, replayed with code 18. The container is hidden by initData.
        if (MyApplication.isUserLoggedin()) {
            gotoMyWalletAct();
        } else {
            loginWithJumpState(18);
        }
    }

    /**
     * 跳转至我的钱包界面
     */
    private void gotoMyWalletAct() {
        // Does not clear jumpType itself. The replay path clears it in setJumpPendingType.
        if (userInfoBean != null) {
            startActivity(new Intent(getActivity(), WalletActivity.class));
        }
    }

    @OnClick(R.id.ll_fg_mine_verify_container)
    public void doVerifyId(View view) {
        // Video-verify entry, replayed with code 4.
        if (MyApplication.isUserLoggedin()) {
            gotoVideoVerifyAct();
        } else {
            loginWithJumpState(4);
        }
    }

    /**
     * 跳转至安全验证界面
     */
    private void gotoVideoVerifyAct() {
        if (userInfoBean != null) {
            // Passes the current verify status string to VideoVerifyActivity under its TAG so the
            // screen can start in the matching state.
            final String realPersonAuthStatus = userInfoBean.getRealPersonAuthStatus();

            Intent intent = new Intent(getActivity(), VideoVerifyActivity.class);
            intent.putExtra(VideoVerifyActivity.TAG, realPersonAuthStatus);
            startActivity(intent);
        }
        jumpType = 0;
    }

    @OnClick(R.id.ctl_fg_mine_medal_container)
    public void doViewMyMedals(View view) {
        // Medal entry, replayed with code 5.
        if (MyApplication.isUserLoggedin()) {
            gotoUserMedalAct();
        } else {
            loginWithJumpState(5);
        }
    }

    /**
     * 跳转至我的勋章界面
     */
    private void gotoUserMedalAct() {
        if (userInfoBean != null) {
            startActivity(MyMedalActivity.class);
        }
        jumpType = 0;
    }

    @OnClick(R.id.ll_fg_mine_weixin_container)
    public void doViewWeixinNum(View view) {
        // WeChat-number entry, replayed with code 14.
        if (MyApplication.isUserLoggedin()) {
            gotoAddWeChatNumAct();
        } else {
            loginWithJumpState(14);
        }

    }

    /**
     * 添加微信号界面
     */
    private void gotoAddWeChatNumAct() {
        if (userInfoBean != null) {
            startActivity(new Intent(getActivity(), WeChatNumActivity.class));
        }
        jumpType = 0;
    }

    @OnClick(R.id.ll_fg_mine_voice_container)
    public void doViewMyVoiceSign(View view) {
        // Voice-tag entry, replayed with code 16.
        if (MyApplication.isUserLoggedin()) {
            gotoVoiceRecordAct();
        } else {
            loginWithJumpState(16);
        }
    }

    /**
     * 跳转至录制个人语音标签的界面
     */
    private void gotoVoiceRecordAct() {
        if (userInfoBean != null) {
            // Passes the user's existing personal sound value under VoiceRecordActivity.TAG.
            Intent intent = new Intent(getActivity(), VoiceRecordActivity.class);
            String personalSound = userInfoBean.getPersonalSound();
            intent.putExtra(VoiceRecordActivity.TAG, personalSound);
            startActivity(intent);
        }
        jumpType = 0;
    }

    @OnClick(R.id.ll_fg_mine_recom_container)
    public void doRecommendFriend(View view) {
        // No login check. The loading dialog is shown while the presenter fetches the share
        // content, which comes back through showThirdPartyShareInfo.
        DialogLoadingUtil.showLoadingDialog(getActivity());
        presenter.getThirdPartyShareInfo();
    }

    /**
     * Builds a web share from the map keys sharetitle, sharephrase, shareicon and shareurl. A null
     * URL becomes an empty string, and title, description and thumbnail are set only when
     * non-empty. The share panel lists only WeChat and WeChat Moments; success and error each show
     * a toast, while start and cancel show nothing.
     */
    private void doThirdPartyShare(Map<String, String> shareMap) {
        if (shareMap != null) {
            final String shareTitle = shareMap.get("sharetitle");
            final String sharePhrase = shareMap.get("sharephrase");
            final String shareIcon = shareMap.get("shareicon");
            final String shareUrl = shareMap.get("shareurl");
            UMWeb umWeb = new UMWeb(shareUrl == null ? "" : shareUrl);
            if (!TextUtils.isEmpty(shareTitle)) {
                umWeb.setTitle(shareTitle);
            }
            if (!TextUtils.isEmpty(sharePhrase)) {
                umWeb.setDescription(sharePhrase);
            }
            if (!TextUtils.isEmpty(shareIcon)) {
                umWeb.setThumb(new UMImage(getActivity(), shareIcon));
            }
            ShareAction shareAction = new ShareAction(getActivity());
            shareAction.withMedia(umWeb);
            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtils.showRoundRectToast("分享成功了");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.showRoundRectToast("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
            shareAction.open();
        }
    }

    @OnClick(R.id.ll_fg_mine_settings_container)
    public void doViewSettings(View view) {
        // Settings opens with no login check and no stored jump code.
        startActivity(SettingsActivity.class);
    }

    /**
     * Bound by numeric resource id. Needs login; otherwise it stores code 12 so the contact dialog
     * appears after login.
     */
    @OnClick(2131297636)
    public void doContactCustomService(View view) {
        if (MyApplication.isUserLoggedin()) {
            gotoContactCustomService();
        } else {
            loginWithJumpState(12);
        }
    }

    /**
     * 显示用户服务账号
     */
    private void gotoContactCustomService() {
        // Cancelable dialog showing the service email string. Confirming opens a chooser for
        // ACTION_SENDTO with a mailto URI built from the same string. Any exception from starting
        // it is printed, and the dialog is still dismissed.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle(R.string.service_email);
        builder.setMessage(R.string.service_email_id);
        builder.setPositiveButton(R.string.ensure, (dialog, which) -> {
            final String email = getString(R.string.service_email_id);
            try {
                Uri emailUri = Uri.parse("mailto:" + email);
                Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SENDTO, emailUri), "请选择邮件类应用");
                startActivity(chooser);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * 跳转至LoatheActivity界面
     */
    private void gotoLoatheAct() {
        // Only reached through a pending jump code of 13 in setJumpPendingType.
        startActivity(new Intent(getActivity(), LoatheActivity.class));
    }

    /**
     * isFirstTrigger stays true until the flash chat has opened once. isFirstLoad marks the first
     * onResume after initView. Both are reset in initView.
     */
    private boolean isFirstTrigger;
    private boolean isFirstLoad;


    /**
     * 通知页面，需要开启闪聊
     */
    public void startFlashVideoCountDown() {
        // Nothing happens when logged out or after the flash chat has already opened. Missing user
        // data counts as non-VIP here ("false"). For non-VIP users a single timer of
        // countDownSeconds (5 s) fires on the main thread and then runs the condition check.
        if (!MyApplication.isUserLoggedin()) return;

        if (isFirstTrigger) {
            String vipStatusStr = "false";
            if (userInfoBean != null) {
                vipStatusStr = userInfoBean.isVipStatus() + "";
            }
            boolean isVip = NumberUtils.parseBoolean(vipStatusStr, false);
            if (!isVip) {
                Observable.timer(countDownSeconds, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                // onComplete runs after the timer's single emission, so the check
                                // happens once, 5 seconds after the call.
                                checkFlashPopCondition();
                            }
                        });
            }
        }
    }

    /**
     * 检索是否能够开启闪聊
     */
    private void checkFlashPopCondition() {
        // isFirstTrigger is checked again because it may have changed during the 5-second wait.
        // The host must still be a resumed MainActivity showing position 3.
        if (getActivity() instanceof MainActivity && isFirstTrigger) {
            MainActivity mainAct = (MainActivity) getActivity();
            if (mainAct.isActResumed() && mainAct.getCurrentFragmentPosition() == 3) {
                // Here missing user data defaults to VIP ("true"), the opposite of the default in
                // startFlashVideoCountDown. MyApplication.isShouldShowFlashChat makes the final
                // choice.
                String vipStatusStr = "true";
                if (userInfoBean != null) {
                    vipStatusStr = (userInfoBean.isVipStatus() + "");
                }
                boolean isVip = NumberUtils.parseBoolean(vipStatusStr, true);
                if (MyApplication.isShouldShowFlashChat(isVip)) {
                    FlashChatActivity.startFlashChatAct(this);
                    // Cleared only after the chat actually opens, so later calls do nothing while
                    // this view lives.
                    isFirstTrigger = false;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume fetches only for a logged-in user. Later resumes fetch whenever
        // MainActivity is on position 3, with no login check here.
        if (isFirstLoad) {
            boolean isLogin = MyApplication.isUserLoggedin();
            if (isLogin) {
                refreshUserData();
            }
            isFirstLoad = false;
        } else {
            if (getActivity() instanceof MainActivity) {
                if (((MainActivity) getActivity()).getCurrentFragmentPosition() == 3) {
                   refreshUserData();
                }
            }
        }
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * 刷新用户数据
     */
    public void refreshUserData() {
        // Guards calls that can arrive before initListener has created the presenter.
        if (presenter != null) {
            presenter.getUserInfo();
        }
    }

    /**
     * Fragment重新显示时刷新用户数据
     *
     * @param hidden 隐藏状态
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches each time the fragment becomes visible again through show/hide transactions.
        if (!hidden) {
            refreshUserData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login (RESULT_OK, request 104) triggers the fetch whose showUserInfo
        // replays jumpType. If login is cancelled, the stored code stays until the next
        // showUserInfo or failedLoadUserInfo.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 104) {
                // 登录返回
                presenter.getUserInfo();
            }
        }
    }

    /**
     * 上传个人信息图片
     */
    private void uploadBackgroundImgUrl(String serverImage) {
        LogUtils.e(serverImage);
        // Stops when the fragment is detached or the upload returned no URL, and closes the dialog
        // opened before the upload.
        if (!isAdded() || TextUtils.isEmpty(serverImage)) {
            DialogLoadingUtil.closeLoadingDialog();
            return;
        }

        // The save request sends the URL as imgUrls with type "3", plus the stored account and
        // session ids. Each id is added only when it is non-empty in SPUtils.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("imgUrls", serverImage);
        requestMap.put("type", "3");
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            requestMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            requestMap.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiModel.getRequestBody(requestMap);
        ApiModel.getInstance().commitRealHeadsToServer(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> response) {
                        // The dialog is closed on every outcome of this second request.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            // On code 100 it refetches profile data so the new background and its
                            // audit state appear, but only while still attached.
                            if (isAdded() && presenter != null) {
                                presenter.getUserInfo();
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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
    }

    /**
     * 展示用户信息
     *
     * @param infoBean 用户信息
     */
    @Override
    public void showUserInfo(UserInfoBean infoBean) {
        // The refresh spinner stops first, even when infoBean is null.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        // A null bean keeps the previous data and views, but the pending jump below still runs.
        if (null != infoBean) {
            userInfoBean = infoBean;

            // 背景图及审核状态
            setUserBackgroundImg(infoBean);

            //用户头像
            List<String> userPhoto = infoBean.getUserPhoto();
            if (null != userPhoto && userPhoto.size() > 0) {
                // The first photo becomes the avatar and all photos are preloaded.
                GlideApp.with(this).load(userPhoto.get(0)).circleCrop().into(civPhoto);
                // 预加载
                ImageUtils.preloadImages(MyApplication.getContext(), userPhoto);
            }

            //审核状态
            int userAuditStatus = userInfoBean.getUserAuditStatus();
            // Status 0 shows the under-review text and status 2 shows the not-passed text, both in
            // white over the avatar overlay. Any other value hides the overlay and clears the
            // text.
            if (userAuditStatus == 0 || userAuditStatus == 2) {
                civPhotoLayer.setVisibility(View.VISIBLE);

                if (userAuditStatus == 0) {
                    tvPhotoLayer.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                    tvPhotoLayer.setText(R.string.profile_under_review);
                } else {//审核不通过
                    tvPhotoLayer.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                    tvPhotoLayer.setText(R.string.review_no_pass);
                }

            } else {
                tvPhotoLayer.setText("");
                civPhotoLayer.setVisibility(View.INVISIBLE);
            }

            //性别标记
            String sex = infoBean.getSex();
            // Compares against the SexEnum array: entry 0 gets the male icon, entry 1 the female
            // icon, anything else no icon. The tyrant container is hidden in all three cases.
            String[] sexArray = getResources().getStringArray(R.array.SexEnum);

            if (TextUtils.equals(sexArray[0], sex)) {
                ivSexSign.setImageResource(R.mipmap.icon_home_sex_male);
                viewTyrantContainer.setVisibility(View.GONE);
            } else if (TextUtils.equals(sexArray[1], sex)) {
                ivSexSign.setImageResource(R.mipmap.icon_home_sex_female);
                viewTyrantContainer.setVisibility(View.GONE);
            } else {
                ivSexSign.setImageBitmap(null);
                viewTyrantContainer.setVisibility(View.GONE);
            }

            //用户昵称
            String nickName = infoBean.getNickName();
            tvName.setText(nickName);

            //资料完整度
            int integrity = infoBean.getIntegrity();
            // Integrity is shown as a percentage inside data_x; for example 80 becomes "80%".
            tvEditData.setText(getString(R.string.data_x, integrity + "%"));

            // 处理VIP
            final String vipDate = infoBean.getVipDeadline();
            final String icon = infoBean.getVipLabel();
            // Without a server VIP label the bundled VIP sign is used.
            if (TextUtils.isEmpty(icon)) {
                ivVipSign.setImageResource(R.mipmap.ic_vip_shown_sign);
            } else {
                GlideApp.with(this).load(icon).fitCenter().into(ivVipSign);
            }
            boolean vipStatus = infoBean.isVipStatus();
            // 调整性别标志边距
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivSexSign.getLayoutParams();
            // VIP users get an 8dp bottom margin on the sex icon and others 16dp. The right margin
            // is then copied from it, so both margins are always equal.
            if (vipStatus) {
                ivVipSign.setVisibility(View.VISIBLE);
                ivVipWidget.setVisibility(View.VISIBLE);
                marginLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_8);
            } else {
                ivVipSign.setVisibility(View.GONE);
                ivVipWidget.setVisibility(View.INVISIBLE);
                marginLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            }
            marginLayoutParams.rightMargin = marginLayoutParams.bottomMargin;
            ivSexSign.setLayoutParams(marginLayoutParams);

            // 过期时间
            if (TextUtils.isEmpty(vipDate)) {
                if (infoBean.isVipStatus()) {
                    tvVipDate.setText("");
                } else {
                    if (!vipStatus) {
                        tvVipDate.setText("暂未开通");
                    } else {
                        tvVipDate.setText("");
                    }
                }
            } else {
                tvVipDate.setText(getString(R.string.expired_date_x, vipDate));
            }

            // 钱包
            String pocketBalance = userInfoBean.getPocketBalance();
            String zeroPocketDesc = userInfoBean.getZeroPocketDesc();
            // An empty balance falls back to zeroPocketDesc and then to "". Any non-empty result
            // gets "元" appended, so "12.5" shows as "12.5元" and the fallback text also gets the
            // suffix.
            if (TextUtils.isEmpty(pocketBalance)) {
                if (!TextUtils.isEmpty(zeroPocketDesc)) {
                    pocketBalance = zeroPocketDesc;
                } else {
                    pocketBalance = "";
                }
            }

            if (!pocketBalance.isEmpty()) {
                pocketBalance += "元";
            }
            tvWalletDesc.setText(pocketBalance);

            // 快速推荐
            UserInfoBean.AccelerateRecommendInfoBean accelerateRecommendInfo = infoBean.getAccelerateRecommendInfo();
            setQuickRecommendInfo(accelerateRecommendInfo);

            // Banner
            UserInfoBean.BannerBean bannerBean = infoBean.getBanner();
            setUserBannerInfo(bannerBean);

            //视频验证
            String realPersonAuthStatus = infoBean.getRealPersonAuthStatus();
            // Stores the verify status in SPUtils under key_login_user_video_status on each load,
            // including when it is null.
            SPUtils.getInstance().put("key_login_user_video_status", realPersonAuthStatus);

            // Only a status equal to the third VideoVerifyStatus entry shows the done badge. Every
            // other status hides it and clears its image.
            if (TextUtils.equals(realPersonAuthStatus, getResources().getStringArray(R.array.VideoVerifyStatus)[2])) {
                ivVideoVerifySign.setVisibility(View.VISIBLE);
                ivVideoVerifySign.setImageResource(R.mipmap.ic_video_verify_had_done);
            } else {//未实人认证
                ivVideoVerifySign.setVisibility(View.GONE);
                ivVideoVerifySign.setImageBitmap(null);
            }
            // 视频验证描述
            final String videoDesc = infoBean.getRealPersonAuthStatusName();
            if (!TextUtils.isEmpty(videoDesc)) {
                tvVerifyStatus.setText(videoDesc);
            } else {
                tvVerifyStatus.setText("");
            }

            // 勋章
            final List<MedalBean> userMedalList = infoBean.getMedals();
            // Replaces the medal list with whatever the server sent.
            adapterMedal.setNewData(userMedalList);

            // 提示昵称
            setNickNamePopHint(infoBean.getNickNameStatus() + "");
        }

        // Runs after userInfoBean has been updated, so a replayed goto method sees the fresh data.
        setJumpPendingType();
    }

    /**
     * 用户背景图及失败提示语
     *
     * @param infoBean 用户数据
     */
    private void setUserBackgroundImg(UserInfoBean infoBean) {
        final String userBackgroundImage = infoBean.getBackgroundImage();
        final String backgroundStatus = infoBean.getBackgroundStatus();
        final String backgroundFailText = infoBean.getBackgroundFailText();
        // An empty background URL shows the bundled default image.
        if (TextUtils.isEmpty(userBackgroundImage)) {
            ivTopBg.setImageResource(R.mipmap.ic_image_bg_failed_default);
        } else {
            GlideApp.with(this).load(userBackgroundImage).centerCrop().into(ivTopBg);
        }

        // Failure text is kept across loads and is replaced only by non-empty text, so it survives
        // until a dialog has shown it.
        if (!TextUtils.isEmpty(backgroundFailText)) {
            mBackgroundFailedTxt = backgroundFailText;
        }

        // 审核不通过
        if (getActivity() instanceof MainActivity) {
            MainActivity mainAct = (MainActivity) getHostAct();
            // The re-upload dialog appears only when the background status equals the fourth
            // VideoVerifyStatus entry, failure text is held and position 3 is showing. It cannot
            // be cancelled by touch; re-upload restarts the permission and picker flow.
            if (TextUtils.equals(getResources().getStringArray(R.array.VideoVerifyStatus)[3], backgroundStatus)) {

                // 提示重新上传
                if (!TextUtils.isEmpty(mBackgroundFailedTxt) && mainAct.getCurrentFragmentPosition() == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainAct);
                    builder.setTitle("个人封面背景审核");
                    builder.setMessage(mBackgroundFailedTxt);
                    builder.setPositiveButton(R.string.reUpload, (dialog, which) -> {
                        applyGalleryAndCamera();
                        dialog.dismiss();
                    });
                    builder.setNegativeButton("知道了", null);
                    builder.setCancelable(false);
                    builder.show();
                    // Clearing the text here means one failure text produces one dialog, even
                    // though every later load reports the same status.
                    mBackgroundFailedTxt = null;
                }

            }
        }
    }

    /**
     * 设置Banner
     */
    private void setUserBannerInfo(UserInfoBean.BannerBean bannerBean) {
        boolean isBannerHidden = null == bannerBean || TextUtils.isEmpty(bannerBean.getImgUrl());

        // The banner is hidden when there is no banner or image URL, or in online-audit mode.
        if (isBannerHidden || MyApplication.isOnLineAudit()) {
            ivBannerIcon.setVisibility(View.GONE);
        } else {
            ivBannerIcon.setVisibility(View.VISIBLE);

            // Posted so the view has been laid out and getWidth returns its real width.
            // DrawableUtils turns the URL and that width into a decode size, index 0 width and
            // index 1 height, and Glide caches the decoded, resized result on disk.
            ivBannerIcon.post(() -> {
                final int maxWidth = ivBannerIcon.getWidth();
                final int[] decodeSize = DrawableUtils.getOverrideSizeByImgUrl(bannerBean.getImgUrl(), maxWidth, true);
                GlideApp.with(this)
                        .load(bannerBean.getImgUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .override(decodeSize[0], decodeSize[1])
                        .into(ivBannerIcon);
            });
        }
    }

    /**
     * 设置快速推荐
     */
    private void setQuickRecommendInfo(UserInfoBean.AccelerateRecommendInfoBean infoBean) {
        // Null info hides the whole card. Otherwise the button text falls back to quick_recommend.
        if (null == infoBean) {
            cdvQuickRecm.setVisibility(View.GONE);
        } else {
            cdvQuickRecm.setVisibility(View.VISIBLE);
            final String recommStatus = infoBean.getButtonText();
            final String userHotHint = infoBean.getDesc();
            final String doingPercent = infoBean.getProgress();
            if (TextUtils.isEmpty(recommStatus)) {
                tvQuickRecmBtn.setText(R.string.quick_recommend);
            } else {
                tvQuickRecmBtn.setText(recommStatus);
            }

            if (TextUtils.isEmpty(doingPercent)) {
                tvQuickRecmPercent.setText("");
            } else {
                // Progress text gets a percent sign, so "45" shows as "45%", and empty progress
                // shows nothing.
                tvQuickRecmPercent.setText(doingPercent + "%");
            }

            startQuickRecmAnim();

            if (!TextUtils.isEmpty(userHotHint)) {
                // The description is split on a literal "|": "A|B" puts A in the doing text and B
                // in the description. Any other piece count leaves both texts as they were.
                final String[] splits = userHotHint.split("\\|");
                if (splits.length == 2) {
                    tvQuickRecmDoing.setText(splits[0]);
                    tvQuickRecmDesc.setText(splits[1]);
                }
            }

            // 设置渐变色文字
            int[] colors = {Color.parseColor("#FF9373"), Color.parseColor("#FF5A3F")};
            float[] position = {0f, 1f};
            Paint paint = tvQuickRecmDesc.getPaint();
            // Vertical gradient from y 0 to the text size, clamped, so each line of the
            // description fades between the two colours from its top.
            paint.setShader(new LinearGradient(0, 0, 0, paint.getTextSize(), colors, position, Shader.TileMode.CLAMP));
            tvQuickRecmDesc.invalidate();
        }
    }

    /**
     * 开始快速推荐动画
     */
    private void startQuickRecmAnim() {
        final Animation animation = ivQuickRecmAnim.getAnimation();
        // A new spin starts only when no animation is attached or the previous one has ended, so
        // repeated loads do not restart it. The spin goes from 0 to 359 degrees around the centre,
        // every 5 seconds, forever, at linear speed.
        if (animation == null || animation.hasEnded()) {
            RotateAnimation anim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(5000);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setInterpolator(new LinearInterpolator());
            ivQuickRecmAnim.startAnimation(anim);
        }
    }

    /**
     * 昵称提示检查
     */
    private void setNickNamePopHint(String status) {
        // A missing or non-numeric status parses to -1. Only status 0 while MainActivity shows
        // position 3 enters the branch.
        final int statusInt = NumberUtils.parseInt(status, -1);
        if (getActivity() instanceof MainActivity) {
            MainActivity mainAct = (MainActivity) getActivity();
            if (statusInt == 0 && mainAct.getCurrentFragmentPosition() == 3) {
                NumberUtils.parseBoolean(SPUtils.getInstance().getString(Constant.getSpClubKey()), false);
                SPUtils.getInstance().getBoolean(Constant.getSpPerDayKey(), true);
                SPUtils.getInstance().getInt("key_nick_name_pop_hint_count", 0);
            }
        }
    }

    /**
     * 设置跳转类型
     */
    private void setJumpPendingType() {
        // Each known code calls the matching goto method; 0 and any other value do nothing. The
        // code is cleared afterwards in every case, so a jump is replayed at most once.
        switch (jumpType) {
            case 1:
                // 查看个人主页
                gotoUserHomeAct();
                break;
            case 2:
                gotoEditInfoAct();
                break;
            case 3:
                gotoUserVipAct();
                break;
            case 4:
                gotoVideoVerifyAct();
                break;
            case 5:
                gotoUserMedalAct();
                break;
            case 12:
                gotoContactCustomService();
                break;
            case 13:
                gotoLoatheAct();
                break;
            case 14:
                gotoAddWeChatNumAct();
                break;
            case 15:
                gotoTyrantVerifyAct();
                break;
            case 16:
                gotoVoiceRecordAct();
                break;
            case 17:
                gotoUserBannerH5();
                break;
            case 18:
                gotoMyWalletAct();
                break;
            case 19:
                gotoReceivedGiftAct();
                break;
            default:
                break;
        }
        jumpType = 0;
    }

    /**
     * 加载用户数据失败
     */
    @Override
    public void failedLoadUserInfo(Throwable throwable) {
        // finishRefresh(false) ends the pull as failed. The pending jump is dropped so it is not
        // replayed on a later successful load.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
        jumpType = 0;
    }

    /**
     * 显示第三方分享信息
     */
    @Override
    public void showThirdPartyShareInfo(Map<String, String> shareMap) {
        // A null map is ignored, so no share panel opens.
        if (shareMap != null) {
            doThirdPartyShare(shareMap);
        }
    }

    @Override
    public void showMineBrief(MineBriefBean mineBriefBean) {
    }
}
