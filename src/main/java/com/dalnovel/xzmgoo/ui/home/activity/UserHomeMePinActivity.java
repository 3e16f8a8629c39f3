/*
 * Shows the profile of the account whose id is stored under key_login_accountId, and lets that
 * user manage their photo album. Each onStart fetches the profile through ApiModel, and
 * setUserData fills the photo grid, gifts, avatar, verification and VIP badges, labels and detail
 * rows. Photo changes take two paths. Gallery picks are uploaded as multipart through
 * EditInfoPresenter, which answers in showImageUrls. Preview edits and deletions return on request
 * code 333. Both paths end in uploadUserInfoToServer, which posts the whole comma-joined photo
 * list, and showEditUserInfoResult then fetches the profile again so the grid is rebuilt from
 * server data.
 */
package com.dalnovel.xzmgoo.ui.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.base.app.BaseCustomActivity;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.dalnovel.xzmgoo.constant.GlideEngine;
import com.dalnovel.xzmgoo.constant.ZodiacUtil;
import com.dalnovel.xzmgoo.model.EditDetailBean;
import com.dalnovel.xzmgoo.model.ImageAudioType;
import com.dalnovel.xzmgoo.model.OtherUserBean;
import com.dalnovel.xzmgoo.model.UserInfoBean;
import com.dalnovel.xzmgoo.ui.account.activity.LoginActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.AlbumActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.EditInfoActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.MyLabActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.MyMedalActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.MyVipActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.UserGiftActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.VideoVerifyActivity;
import com.dalnovel.xzmgoo.ui.mine.adapter.ImageEditAdapter;
import com.dalnovel.xzmgoo.ui.mine.adapter.OtherPersonLabelAdapterTwo;
import com.dalnovel.xzmgoo.ui.mine.adapter.OtherUserGiftAdapter;
import com.dalnovel.xzmgoo.ui.mine.adapter.OtherUserTopicAdapter;
import com.dalnovel.xzmgoo.ui.mine.contract.EditInfoContract;
import com.dalnovel.xzmgoo.ui.mine.presenter.EditInfoPresenter;
import com.dalnovel.xzmgoo.widget.CircleImageView;
import com.dalnovel.xzmgoo.widget.CustomTagFlowLayout;
import com.dalnovel.xzmgoo.widget.MyGridView;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.dalnovel.xzmgoo.widget.library.utils.DialogLoadingUtil;
import com.dalnovel.xzmgoo.widget.library.utils.PermissionUtils;
import com.dalnovel.xzmgoo.widget.popup.PermissionSetPopup;
import com.dalnovel.xzmgoo.widget.popup.ReportDropPop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements EditInfoContract.View so the presenter's callbacks land here; only showImageUrls and
 * showEditUserInfoResult act, and the other callbacks are empty.
 */
public class UserHomeMePinActivity extends BaseCustomActivity implements EditInfoContract.View{


    @BindView(R.id.civ_act_home_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_fg_mine_edit_data)
    TextView tvEditData;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.flow_mine_mylable_seleted)
    CustomTagFlowLayout flowMineMyLabelSelected;
    @BindView(R.id.gv_gift)
    MyGridView gvGift;//礼物列表
    /**
     * Three-column grid holding the six photo cells; setUserData gives it a new ImageEditAdapter
     * on each refresh.
     */
    @BindView(R.id.gv_user_photo)
    RecyclerView gvUserPhoto;
    /**
     * Bound to tv_odd and filled with the profile age.
     */
    @BindView(R.id.tv_odd)
    TextView tvAge;
    @BindView(R.id.rl_data)
    RelativeLayout rl_data;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_other_dynamic)
    RecyclerView rlOtherDynamic;//他的动态
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    /**
     * Bound to tv_srman; shows incomeName and is hidden when that value is null or empty.
     */
    @BindView(R.id.tv_srman)
    TextView tvIncome;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.ll_person_label)
    LinearLayout llPersonLabel;
    @BindView(R.id.rl_up_photo)
    RelativeLayout rlUpPhoto;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderRightIcon;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderLeftIcon;
    @BindView(R.id.tv_up_photo)
    TextView tv_up_photo;//上传照片
    @BindView(R.id.view_header_comment_root)
    View headerView;//公共标题栏

    @BindView(R.id.iv_vip)
    ImageView ivVip;
    /**
     * Shows height alone for a MALE profile, and height and/or weight for any other sex.
     */
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_personal_signature)
    TextView tvPersonalSignature;
    @BindView(R.id.tv_user_content)
    TextView tvUserContent;
    @BindView(R.id.iv_sex)
    ImageView ivSex;

    private Drawable mHeaderLeftDrawable, mHeaderRightDrawable;

    /**
     * Holds the server labels plus one trailing "添加个性标签" entry that acts as the add-label tag;
     * that entry is removed before the list goes to MyLabActivity.
     */
    private List<String> personalLabels;//个性标签
    private List<OtherUserBean.GiftDto> giftDtoList;
    private List<OtherUserBean.UserTopicDto> userTopicDtoList;
    @BindView(R.id.ll_frind)
    LinearLayout llFriend;

    /**
     * The server's photo list; onActivityResult edits it in place, and showImageUrls and
     * startGalleryAct read it to build the full list to upload or to count photos.
     */
    private List<OtherUserBean.AvatarDto> avatarDtoList;//照片

    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;
    @BindView(R.id.tv_empty_gift_desc)
    TextView emptyGiftTxt;

    @BindView(R.id.iv_vip_head)
    ImageView ivVipHead;//头像下的认证图标
    @BindView(R.id.iv_erify_sign)
    ImageView ivVerifySign;
    /**
     * Created in initRecycleView so it exists before any tap can reach openGalleryAndCamera.
     */
    private RxPermissions rxPermissions;
    private static final String TAG_USER_HOME_BEAN = "tag_user_home_bean";
    private static final String TAG_USER_HOME_FROM_TYPE = "tag_user_home_from_type_key";
    private static final String TAG_USER_HOME_OTHER_ACCOUNTID = "tag_user_home_other_accountId";

    /**
     * Read from preferences in initView; otherPersonGet sends no request while it is empty, and it
     * is sent as viewAccountId.
     */
    private String otherAccountId;
    /**
     * Latest fetched profile; stays null until the first successful response, so the ivVip tap
     * does nothing before then.
     */
    private OtherUserBean otherUserBean;
    private Context context;
    /**
     * Local paths of picked images waiting to be uploaded; setUserData clears it on each refresh
     * so a later pick does not send earlier images again.
     */
    private List<String> addImages;
    private ReportDropPop dropPop;
    private OtherPersonLabelAdapterTwo otherPersonLabelAdapterTwo;

    private OtherUserGiftAdapter otherUserGiftAdapter;

    private OtherUserTopicAdapter otherUserTopicAdapter;

    private EditInfoPresenter presenter;

    /**
     * Nickname from the last profile, passed to MyMedalActivity.
     */
    private String name;
    //选择头像相关
    private int maxSelectedPhotos = 6;
    private ImageEditAdapter adapterImage;
    /**
     * Url of the most recently tapped photo cell, or null if the adapter returned no item.
     */
    private String itemUrl;
    /**
     * Subscription of the latest profile request; each otherPersonGet call replaces it, and
     * onDestroy disposes it.
     */
    private Disposable profileDisposable;


    @Override
    public int getContentView() {
        return R.layout.activity_userhome_mepin;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initPresenter();
        context = this;
        otherAccountId=SPUtils.getInstance().getString("key_login_accountId");
        setHeaderView();
        initRecycleView();
        init();
    }

    @Override
    public void initListener() {
    }

    /**
     * Lays the topic list out horizontally and creates the permission helper used by the photo
     * picker.
     */
    public void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlOtherDynamic.setLayoutManager(manager);
        rlOtherDynamic.setHasFixedSize(true);
        rlOtherDynamic.setItemAnimator(new DefaultItemAnimator());
        rxPermissions = new RxPermissions(this);
    }
    /**
     * Counter raised each time the photo list is sent to the server.
     */
    private int updatePosition=0;
    /**
     * Makes the header transparent, turns the left icon into a back button with a touch area
     * widened by ZodiacUtil, and hides the title. A tap on ivVip opens MyVipActivity for a MALE
     * profile and video verification for any other sex.
     */
    private void setHeaderView(){
        dropPop = new ReportDropPop(UserHomeMePinActivity.this);
        headerView.setBackground(null);
        mHeaderLeftDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_back_left_black);
        setHeaderLeftLogo(mHeaderLeftDrawable, view -> finish());
        ZodiacUtil.setTouchDelegate(ivHeaderLeftIcon, 40);
        tvHeaderTitle.setVisibility(View.GONE);
        ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(otherUserBean!=null){
                    if("MALE".equals(otherUserBean.getSex())){
                        Intent intent = new Intent(context, MyVipActivity.class);
                        startActivity(intent);
                    }else{
                        gotoVideoVerifyAct();
                    }
                }
            }
        });
    }

    private void initPresenter() {
        presenter = new EditInfoPresenter(this);
    }

    /**
     * Static launcher that takes no extras, because the account id is read from preferences; a
     * null context is ignored.
     */
    public static void startMyHomeAct(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, UserHomeMePinActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取用户信息
     */
    public void otherPersonGet() {
        HashMap<String, String> map = new HashMap<>();
        String accountId= SPUtils.getInstance().getString("key_login_accountId");
        String sessionId=SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if(TextUtils.isEmpty(otherAccountId)){
            return;
        }
        map.put("viewAccountId", otherAccountId);
        RequestBody body = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getOtherUserNewData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<OtherUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request before the activity's views are
                        // gone.
                        profileDisposable = d;
                    }

                    @Override
                    public void onNext(ResultResponse<OtherUserBean> response) {

                        // Only code 100 with non-null data counts as success; any other response
                        // is handed to ExceptionUtils with the server's code and message.
                        if (response.code == 100 && response.data != null) {
                            otherUserBean = response.data;
                            setUserData();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rebuilds every profile section from otherUserBean and creates fresh adapters each time, so
     * it can run again after every refetch.
     */
    public void setUserData() {
        if (otherUserBean != null) {
            userTopicDtoList=otherUserBean.getUserTopics();
            if(userTopicDtoList != null &&userTopicDtoList.size()>0){
                rlOtherDynamic.setVisibility(View.VISIBLE);
                otherUserTopicAdapter = new OtherUserTopicAdapter(context, userTopicDtoList);
                rlOtherDynamic.setAdapter(otherUserTopicAdapter);
                otherUserTopicAdapter.setOnClickItemListener(new OtherUserTopicAdapter.OnClickItemListener() {
                    @Override
                    public void onClickItem(View view, int position) {
                        // Every topic opens the medal screen for the same account, whatever
                        // position was tapped.
                        Intent intent = new Intent(context, MyMedalActivity.class);
                        intent.putExtra("viewAccountId", otherAccountId);
                        intent.putExtra("name",name);
                        startActivity(intent);
                    }
                });
            }else{
                rlOtherDynamic.setVisibility(View.GONE);
            }
            //加载照片
            avatarDtoList = otherUserBean.getAvatars();
            if (addImages != null) {
                addImages.clear();
            }
            if (avatarDtoList != null && avatarDtoList.size() > 0) {
                // The grid always gets maxSelectedPhotos default edit cells. The code below fills
                // the first ones with photo urls.
                List<ImageAudioType> edit = new ArrayList<>();
                for (int i = 0; i < maxSelectedPhotos; i++) {
                    edit.add(ImageEditAdapter.getEditType());
                }
                adapterImage = new ImageEditAdapter(this, edit);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                gvUserPhoto.setLayoutManager(gridLayoutManager);
                gvUserPhoto.setAdapter(adapterImage);
                // Filled cells carry addSize -1. A filled cell whose url is the
                // ImageEditAdapter_onlyAdd marker opens the picker; any other filled cell opens a
                // preview of all non-marker urls with editing on, and its result comes back on
                // request 333. Any cell without addSize -1, such as the sixth cell when it holds
                // an overflow count, opens AlbumActivity. For example, with 9 avatars a tap on
                // cells 0 to 4 previews, and a tap on cell 5 opens the album.
                adapterImage.setOnItemClickListener((adapter, view, position) -> {
                    ImageAudioType item = adapterImage.getItem(position);
                    itemUrl = item == null ? null : item.getUrl();
                    if (item.getAddSize() == -1) {
                        if (TextUtils.equals(itemUrl,"ImageEditAdapter_onlyAdd")){
                            openGalleryAndCamera();
                        }else {
                            ArrayList<String> imageList = new ArrayList<>();
                            for (int i = 0; i < adapterImage.getData().size(); i++) {
                                String url = adapterImage.getData().get(i).getUrl();
                                if (!TextUtils.equals(url,"ImageEditAdapter_onlyAdd")){
                                    imageList.add(url);
                                }
                            }
                            if (imageList.size()>0){
                                BGAPhotoPickerPreviewActivity.IntentBuilder photoPickerPreviewIntentBuilder = new BGAPhotoPickerPreviewActivity.IntentBuilder(this);
                                photoPickerPreviewIntentBuilder
                                        .previewPhotos(imageList) // 当前预览的图片路径集合
                                        .currentPosition(position); // 当前预览图片的索引
                                photoPickerPreviewIntentBuilder.showEdit(true);
                                startActivityForResult(photoPickerPreviewIntentBuilder.build(), 333);
                            }
                        }
                    } else {
                        //跳去相册
                        List<String> photoList = new ArrayList<>();
                        // The album receives every avatar, not just the six shown in the grid.
                        for (int i = 0; i < avatarDtoList.size(); i++) {
                            String imageUrl = avatarDtoList.get(i).getImageUrl();
                            if (imageUrl != null) {
                                if (!TextUtils.equals(imageUrl,"ImageEditAdapter_onlyAdd")){
                                    // Urls that do not start with "http" are first passed through
                                    // getHttpUrlByLocalPath; every url found is added.
                                    if (!imageUrl.startsWith("http")) {
                                        imageUrl = adapterImage.getHttpUrlByLocalPath(imageUrl);
                                    }
                                    if (imageUrl != null) {
                                        photoList.add(imageUrl);
                                    }
                                }
                            }
                        }
                        AlbumActivity.launchMyAlbumWithPhoto(this,photoList);

                    }
                });
                //添加照片
                List<ImageAudioType> cells = adapterImage.getData();
                // For example, 2 avatars fill cells 0 and 1 with urls and addSize -1, while cells
                // 2 to 5 only get audit status 0 and keep their default edit type.
                int size = avatarDtoList.size();
                if (size <= 6) {
                    for (int i = 0; i < cells.size(); i++) {
                        ImageAudioType cell = cells.get(i);
                        if (i < size) {
                            String imageUrl = avatarDtoList.get(i).getImageUrl();
                            cells.get(i).setAddSize(-1);
                            cell.setAuditStatus(0);
                            cell.setUrl(imageUrl);
                        }else{
                            cell.setAuditStatus(0);
                        }
                    }
                } else {
                    // With more than six avatars only the first six are shown and the last cell
                    // carries the overflow count, e.g. 9 avatars gives
                    // cells.get(5).setAddSize(3).
                    for (int i = 0; i < 6; i++) {
                        ImageAudioType cell = cells.get(i);
                        cells.get(i).setAddSize(-1);
                        String imageUrl = avatarDtoList.get(i).getImageUrl();
                        cell.setAuditStatus(0);
                        cell.setUrl(imageUrl);
                    }
                    cells.get(5).setAddSize(size - 6);
                }
                // Needed because the cells were changed after the adapter was attached.
                adapterImage.notifyDataSetChanged();
            } else {
                // With no avatars the grid is emptied; photos can still be added through the
                // rl_up_photo click handler.
                gvUserPhoto.setAdapter(null);
            }

            //礼物
            giftDtoList = otherUserBean.getGifts();
            if (giftDtoList != null && giftDtoList.size() > 0) {
                // Only the first four gifts are shown; for example, 7 gifts leave entries 0 to 3.
                if (giftDtoList.size() >4) {
                    giftDtoList=giftDtoList.subList(0,4);
                }
                // In online-audit mode the gift header and grid stay hidden, even when gifts
                // exist.
                if(MyApplication.isOnLineAudit()){
                    rlGift.setVisibility(View.GONE);
                    gvGift.setVisibility(View.GONE);
                }else{
                    rlGift.setVisibility(View.VISIBLE);
                    gvGift.setVisibility(View.VISIBLE);

                }
                emptyGiftTxt.setVisibility(View.GONE);
                otherUserGiftAdapter=new OtherUserGiftAdapter(context, giftDtoList);
                // Marks the gifts as the user's own unless isOtherAccount finds a different
                // account.
                otherUserGiftAdapter.setMyGift(!isOtherAccount());
                gvGift.setAdapter(otherUserGiftAdapter);
            } else {
                gvGift.setVisibility(View.GONE);
                if(MyApplication.isOnLineAudit()){
                    rlGift.setVisibility(View.GONE);
                    emptyGiftTxt.setVisibility(View.GONE);
                }else{
                    rlGift.setVisibility(View.VISIBLE);
                    emptyGiftTxt.setVisibility(View.VISIBLE);
                }
                emptyGiftTxt.setText(R.string.you_no_received_gifts);
            }
            //头像
            if (otherUserBean.getAvatarGif() != null && !"".equals(otherUserBean.getAvatarGif())) {
                GlideApp.with(this).load(otherUserBean.getAvatarGif()).into(civAvatar);
            } else {
                civAvatar.setImageResource(R.mipmap.icon_madel_head);
            }
            name=otherUserBean.getNickName()+"";
            tvEditData.setText("资料完善度" + otherUserBean.getIntegrity() + "%");
            tvName.setText(otherUserBean.getNickName() + "");
            // Status strings are matched by position against the VideoVerifyStatus resource array,
            // which therefore needs at least three entries; a null or unmatched status shows the
            // not-verified icon.
            String[] videoVerifyStatus = getResources().getStringArray(R.array.VideoVerifyStatus);

            String realPersonStatus = otherUserBean.getRealPersonStatus();
            if (TextUtils.equals(realPersonStatus, videoVerifyStatus[0])) {
                ivVerifySign.setImageResource(R.mipmap.ic_video_verify_none);
            } else if (TextUtils.equals(realPersonStatus, videoVerifyStatus[1])) {
                ivVerifySign.setImageResource(R.mipmap.ic_video_verify_doing);
            } else if (TextUtils.equals(realPersonStatus, videoVerifyStatus[2])) {
                ivVerifySign.setImageResource(R.mipmap.icon_real_verify_pass);
            } else {
                ivVerifySign.setImageResource(R.mipmap.ic_video_verify_none);
            }

            int vipStatusNew = otherUserBean.getVipStatusNew();
            String sex = otherUserBean.getSex();
            String vipLevel = otherUserBean.getVipLevel();
            if ("MALE".equals(sex)) {
                ivSex.setImageResource(R.mipmap.man);
                tvUserContent.setText("身高");
                if (otherUserBean.getHeight() != 0) {
                    tvWeight.setText(otherUserBean.getHeight() + "cm");
                } else {
                    tvWeight.setText("");
                }

                // For MALE profiles, status 0 hides both VIP icons, 1 shows the active level icon
                // and the head badge, and 2 shows the expired level icon without the head badge.
                // Any other status or level leaves the icon and its visibility as they were.
                if (vipStatusNew == 0) {
                    ivVip.setVisibility(View.GONE);
                    ivVipHead.setVisibility(View.INVISIBLE);

                } else if (vipStatusNew == 1) {
                    ivVipHead.setVisibility(View.VISIBLE);
                    ivVip.setVisibility(View.VISIBLE);
                    if ("lv1".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v1);
                    } else if ("lv2".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v2);
                    } else if ("lv3".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v3);
                    } else if ("lv4".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v4);
                    } else if ("lv5".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v5);
                    } else if ("lv6".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v6);

                    }
                }

                else if(vipStatusNew==2) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVipHead.setVisibility(View.INVISIBLE);
                    if ("lv1".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v1_expired);
                    } else if ("lv2".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v2_expired);
                    } else if ("lv3".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v3_expired);
                    } else if ("lv4".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v4_expired);
                    } else if ("lv5".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v5_expired);
                    } else if ("lv6".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v6_expired);
                    }
                }

            } else {
                // For every non-MALE profile, ivVip shows the goddess badge chosen by
                // goddessStatus, and its visibility is not changed here. Height and weight text:
                // 165 and 50 gives "165cm/50kg", 165 and 0 gives "165cm", and 0 and 0 gives "".
                ivSex.setImageResource(R.mipmap.woman);
                tvUserContent.setText("身高/体重");
                if (otherUserBean.getHeight() != 0 && otherUserBean.getWeight() != 0) {
                    tvWeight.setText(otherUserBean.getHeight() + "cm/" + otherUserBean.getWeight() + "kg");
                } else if (otherUserBean.getHeight() != 0) {
                    tvWeight.setText(otherUserBean.getHeight() + "cm");
                } else if (otherUserBean.getWeight() != 0) {
                    tvWeight.setText(otherUserBean.getWeight() + "kg");
                } else {
                    tvWeight.setText("");
                }

                // The head badge appears only when vipStatusNew is 1, for any sex.
                if (vipStatusNew == 1){
                    ivVipHead.setVisibility(View.VISIBLE);
                }else{
                    ivVipHead.setVisibility(View.INVISIBLE);
                }
                String goddessStatus = otherUserBean.getGoddessStatus();
                if (TextUtils.equals(goddessStatus, videoVerifyStatus[0])) {
                    ivVip.setImageResource(R.mipmap.goddess_fail);
                } else if (TextUtils.equals(goddessStatus, videoVerifyStatus[1])) {
                    ivVip.setImageResource(R.mipmap.goddess_certification);
                } else if (TextUtils.equals(goddessStatus, videoVerifyStatus[2])) {
                    ivVip.setImageResource(R.mipmap.goddess);
                } else {
                    ivVip.setImageResource(R.mipmap.goddess_fail);
                }
            }
            tvAge.setText(otherUserBean.getAge() + "");

            tvCity.setText(otherUserBean.getHomeCityName() + "");
            tvPersonalSignature.setText(otherUserBean.getPersonalSignature());

            //个性标签
            personalLabels = otherUserBean.getPersonalLabels();
            if (personalLabels != null && personalLabels.size() > 0) {
                personalLabels.add("添加个性标签");
                otherPersonLabelAdapterTwo = new OtherPersonLabelAdapterTwo(context, personalLabels);
                flowMineMyLabelSelected.setAdapter(otherPersonLabelAdapterTwo);
                otherPersonLabelAdapterTwo.setOnItemClickListener(new OtherPersonLabelAdapterTwo.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        UserInfoBean userInfoBean = new UserInfoBean();
                        personalLabels.remove("添加个性标签");
                        userInfoBean.setPersonalLabel(personalLabels);
                        Intent intent = new Intent(context, MyLabActivity.class);
                        intent.putExtra("userinfo", userInfoBean);
                        startActivity(intent);
                    }
                });
            } else {
                // With no labels the row still shows the add-label entry, so labels can be added.
                personalLabels=new ArrayList<>();
                personalLabels.add("添加个性标签");
                otherPersonLabelAdapterTwo = new OtherPersonLabelAdapterTwo(context, personalLabels);
                flowMineMyLabelSelected.setAdapter(otherPersonLabelAdapterTwo);
                otherPersonLabelAdapterTwo.setOnItemClickListener(new OtherPersonLabelAdapterTwo.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        UserInfoBean userInfoBean = new UserInfoBean();
                        personalLabels.remove("添加个性标签");
                        userInfoBean.setPersonalLabel(personalLabels);
                        Intent intent = new Intent(context, MyLabActivity.class);
                        intent.putExtra("userinfo", userInfoBean);
                        startActivity(intent);
                    }
                });
            }
            tvAddress.setText(otherUserBean.getCityName());

            // The height row is hidden when height is 0, as are the profession, income and
            // education rows below when their value is null or empty.
            if (otherUserBean.getHeight() != 0) {
                tvHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(otherUserBean.getHeight() + "cm");
            } else {
                tvHeight.setVisibility(View.GONE);
            }

            String profession = otherUserBean.getProfession();
            if (profession != null && !"".equals(profession)) {
                tvProfession.setText(profession);
                tvProfession.setVisibility(View.VISIBLE);
            } else {
                tvProfession.setVisibility(View.GONE);
            }
            String income = otherUserBean.getIncomeName();
            if (income != null && !"".equals(income)) {
                tvIncome.setText(income);
                tvIncome.setVisibility(View.VISIBLE);
            } else {
                tvIncome.setVisibility(View.GONE);
            }
            String education = otherUserBean.getEducation();
            if (education != null && !"".equals(education)) {
                tvEducation.setText(education);
                tvEducation.setVisibility(View.VISIBLE);

            } else {
                tvEducation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否是其他人的账号
     * 如果传值的账号ID跟当前用户的账号ID是相同的，表示自己的账号
     */
    private boolean isOtherAccount(){
        String ownId = MyApplication.getUserAccountId();
        if (!TextUtils.isEmpty(otherAccountId) && !TextUtils.equals(ownId,otherAccountId)){
            return true;
        }
        return false;
    }


    /**
     * Shows s as a short toast centred on screen.
     */
    public void toast(String s) {
        Toast toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Must run before any pick result arrives, because onActivityResult appends to addImages. A
     * tap on any gift opens UserGiftActivity and passes the viewed id only for another account.
     * The friend row opens EditInfoActivity with "frind" set to "true".
     */
    public void init() {
        addImages = new ArrayList<>();
        if(MyApplication.isOnLineAudit()){
            rlGift.setVisibility(View.GONE);
        }
        //礼物点击事件
        gvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, UserGiftActivity.class);
                if (isOtherAccount()){
                    intent.putExtra("UserGiftActivity.other.account.id",otherAccountId);
                }
                startActivity(intent);
            }
        });
        //添加朋友事件
        llFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EditInfoActivity.class);
                intent.putExtra("frind", "true");
                context.startActivity(intent);
            }
        });
    }

    @OnClick(R.id.tv_goddess_verity)
    public void doVerifyId(View view) {
        if(MyApplication.isUserLoggedin()){
            gotoVideoVerifyAct();
        }else{
            loginWithJumpState(4);
        }
    }

    private void gotoVideoVerifyAct() {

        Intent intent=new Intent(this, VideoVerifyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_gift)
    public void doGoGift(View view) {
        Intent intent = new Intent(context, UserGiftActivity.class);
        if (isOtherAccount()){
            intent.putExtra("UserGiftActivity.other.account.id",otherAccountId);
        }
        startActivity(intent);
    }

    @OnClick(R.id.tv_other_medal_one)
    public void doGoOtherMedal(View view) {

        Intent intent = new Intent(context, MyMedalActivity.class);
        intent.putExtra("viewAccountId", otherAccountId);
        intent.putExtra("name",name);
        startActivity(intent);
    }

    @OnClick({R.id.rl_data, R.id.tv_fg_mine_edit_data,
            R.id.ll_label,
            R.id.tv_city,
            R.id.tv_personal_signature,
            R.id.tv_user_content})
    public void editMyInfo(View v) {
        if (MyApplication.isUserLoggedin()) {//已登录
            gotoEditInfoAct();

        } else {
            loginWithJumpState(2);
        }
    }

    @OnClick(R.id.rl_up_photo)
    public void upPhoto(View v) {
        openGalleryAndCamera();
    }

    private void gotoEditInfoAct() {
        Intent intent=new Intent(this, EditInfoActivity.class);
        startActivity(intent);
    }
    /**
     * Opens LoginActivity for result with request code 104 and TAG_JUMP_MAIN set to false; type is
     * not put into the intent.
     */
    private void loginWithJumpState(int type) {
        Intent intent=new Intent(this, LoginActivity.class);
        intent.putExtra(LoginActivity.TAG_JUMP_MAIN,false);
        startActivityForResult(intent,104);
    }

//编辑头像部分----------------------

    private void openGalleryAndCamera() {
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startGalleryAct();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            startGalleryAct();
                        } else {
                            showPermissionPop(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission)));
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    //压缩
                    addImages.add(media.getCompressPath());
                } else if (media.isCut()) {
                    //裁切
                    addImages.add(media.getCutPath());
                }
            }
            //上传选中的图片
            uploadPhotoToServer();
        }
        // A non-empty "url" list overwrites avatars by index before the full list is sent. An
        // empty or missing list removes the avatar at index "delete" instead; for example, 3
        // avatars with delete 1 leaves avatars 0 and 2 to send.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            ArrayList<String> urls = intent.getStringArrayListExtra("url");
            int delete = intent.getExtras().getInt("delete");
            if (urls != null && urls.size() != 0) {
                if (avatarDtoList != null) {
                    for (int i = 0; i < urls.size(); i++) {
                        if (avatarDtoList.get(i) != null) {
                            OtherUserBean.AvatarDto avatarDto = avatarDtoList.get(i);
                            avatarDto.setImageUrl(urls.get(i));
                            avatarDtoList.set(i, avatarDto);
                        }
                    }
                    List<String> uploadUrls = new ArrayList<>();
                    for(OtherUserBean.AvatarDto dto:avatarDtoList){
                        uploadUrls.add(dto.getImageUrl());
                    }
                    updatePosition++;
                    uploadUserInfoToServer(uploadUrls);
                }
            } else {
                if (avatarDtoList != null) {
                    avatarDtoList.remove(delete);
                    List<String> uploadUrls = new ArrayList<>();
                    for(OtherUserBean.AvatarDto dto:avatarDtoList){
                        uploadUrls.add(dto.getImageUrl());
                    }
                    updatePosition++;
                    uploadUserInfoToServer(uploadUrls);
                }
            }
        }
    }
    /**
     * Keeps the album at 100 photos at most, not counting marker entries. Up to 94 photos allow 6
     * picks, 95 to 99 allow 100 minus the count (for example, 97 allows 3), and exactly 100 shows
     * a toast.
     */
    private void startGalleryAct() {
        int len=0;
        if (avatarDtoList != null) {
            for (OtherUserBean.AvatarDto avatarDto:avatarDtoList){
                if (!TextUtils.equals(avatarDto.getImageUrl(),"ImageEditAdapter_onlyAdd")){
                    len++;
                }
            }
        }
        if (len<=94){
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_QQ_style)
                    .isUseCustomCamera(false)
                    .isCamera(true)
                    .isWeChatStyle(true)
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(false)
                    .compressQuality(90)
                    .compress(true)
                    .minimumCompressSize(1)
                    .rotateEnabled(false)
                    .withAspectRatio(3, 5)
                    .showCropGrid(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }else if (len<100){
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_QQ_style)
                    .isUseCustomCamera(false)
                    .isCamera(true)
                    .isWeChatStyle(true)
                    .maxSelectNum(100-len)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(false)
                    .compressQuality(90)
                    .compress(true)
                    .minimumCompressSize(1)
                    .rotateEnabled(false)
                    .withAspectRatio(3, 5)
                    .showCropGrid(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }else if (len==100) {
            ToastUtils.showShort("相册最多只能上传100张照片");
        }

    }

    /**
     * Shows the permission popup with the given explanation text.
     */
    private void showPermissionPop(String text) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(UserHomeMePinActivity.this);
        permissionSetPopup.setContent(text);
        permissionSetPopup.showPopupWindow();
    }

    //---------------相册上传照片
    private void uploadPhotoToServer() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "1");
        List<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < addImages.size(); i++) {
            String imagePath = addImages.get(i);
            imagePaths.add(imagePath);
            File file = new File(imagePath);
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imageFile", file.getName(), imageBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        presenter.uploadImageList(parts);
        presenter.setImageLocalPaths(imagePaths);
        DialogLoadingUtil.showLoadingDialog(UserHomeMePinActivity.this);
    }

    @Override
    public void showEditUserInfoResult(int code, String msg) {
        otherPersonGet();

    }

    @Override
    public void showImageUrls(List<String> imageUrls) {
        Log.e("TAG","imageUrls===="+imageUrls);
        List<String> uploadUrls = new ArrayList<>();
        if(avatarDtoList!=null){
            for (int i = 0; i < avatarDtoList.size(); i++) {
                if (avatarDtoList.get(i) != null) {
                    uploadUrls.add(avatarDtoList.get(i).getImageUrl());
                }
            }
        }
        updatePosition++;
        uploadUrls.addAll(imageUrls);
        uploadUserInfoToServer(uploadUrls);
    }

    @Override
    public void failedEditUserInfo(Throwable e) {

    }
    @Override
    public void failedGetImageUrls(Throwable throwable) {

    }


    @Override
    public void showUserDetail(EditDetailBean detailBean) {

    }

    @Override
    public void showUserDetailInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void failedGetUserDetail(String msg) {

    }

    /**
     * The photo list is sent as one comma-joined string; null entries are skipped, e.g. ["a",
     * null, "b"] gives "a,b". An empty list (the last photo deleted) is sent as "".
     */
    private void uploadUserInfoToServer(List<String> imageUrls) {
        HashMap<String, String> map = new HashMap<>();
        if (imageUrls.isEmpty()) {
            map.put("userPhoto", "");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < imageUrls.size(); i++) {
                String imageUrl = imageUrls.get(i);
                if (imageUrl != null) {
                    stringBuilder.append(imageUrl).append(",");
                }
            }
            // If every url is null the builder stays empty, and the request carries no userPhoto
            // field at all.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);//去掉末尾逗号
                map.put("userPhoto", String.valueOf(stringBuilder));
            }
        }
        // The presenter's answer arrives in showEditUserInfoResult.
        presenter.updateUserInfo(map);
        DialogLoadingUtil.showLoadingDialog(UserHomeMePinActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        otherPersonGet();
    }

    @Override
    protected void onDestroy() {
        if (profileDisposable != null) {
            profileDisposable.dispose();
        }
        super.onDestroy();
    }
}
