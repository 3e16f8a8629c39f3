/*
 * Shows another user's profile. The account id and entry source come in through the intent,
 * initData sends one profile request carrying both, and setUserData fills the page from the
 * response: avatar, verification and VIP badges, basic facts, labels, photos, up to four gifts and
 * recent topics. A tap on the heart sends a like; other taps open chat, the gift list, the user's
 * topics page or a photo preview. Every request is added to one CompositeDisposable, which
 * onDestroy clears so pending requests are disposed with the activity.
 */
package com.dalnovel.xzmgoo.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.base.app.BaseCustomActivity;
import com.dalnovel.xzmgoo.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.dalnovel.xzmgoo.constant.ZodiacUtil;
import com.dalnovel.xzmgoo.model.OtherUserBean;
import com.dalnovel.xzmgoo.nimkit.NimP2pIntentBuilder;
import com.dalnovel.xzmgoo.ui.mine.activity.MyMedalActivity;
import com.dalnovel.xzmgoo.ui.mine.activity.UserGiftActivity;
import com.dalnovel.xzmgoo.ui.mine.adapter.OtherPersonLabelAdapterTwo;
import com.dalnovel.xzmgoo.ui.mine.adapter.OtherUserGiftAdapter;
import com.dalnovel.xzmgoo.ui.mine.adapter.OtherUserTopicAdapter;
import com.dalnovel.xzmgoo.widget.CircleImageView;
import com.dalnovel.xzmgoo.widget.CustomTagFlowLayout;
import com.dalnovel.xzmgoo.widget.MyGridView;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.dalnovel.xzmgoo.widget.library.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 他人主页：资料、照片、标签、礼物、动态，可以赞TA、和TA聊天；打开即是一次访问
 */
public class UserHomePinNewActivity extends BaseCustomActivity {

    @BindView(R.id.view_header_comment_root)
    View headerView;//公共标题栏
    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderLeftIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderRightIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;
    @BindView(R.id.civ_act_home_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.iv_vip_head)
    ImageView ivVipHead;//头像下的认证图标
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_erify_sign)
    ImageView ivVerifySign;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_act_home_like_heart)
    ImageView ivLikeHeart;
    @BindView(R.id.tv_act_home_like_num)
    TextView tvLikeNum;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_odd)
    TextView tvAge;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_srman)
    TextView tvIncome;
    @BindView(R.id.rl_other_dynamic)
    RecyclerView rlOtherDynamic;//他的动态
    @BindView(R.id.gv_user_photo)
    MyGridView gvUserPhoto;
    @BindView(R.id.gv_gift)
    MyGridView gvGift;//礼物列表
    @BindView(R.id.tv_empty_gift_desc)
    TextView emptyGiftTxt;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_personal_signature)
    TextView tvPersonalSignature;
    @BindView(R.id.ll_person_label)
    LinearLayout llPersonLabel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.flow_mine_mylable_seleted)
    CustomTagFlowLayout flowMineMyLabelSelected;
    @BindView(R.id.ctl_act_user_home_chat_container)
    ConstraintLayout ctButton;
    @BindView(R.id.tv_user_content)
    TextView tvUserContent;
    @BindView(R.id.tv_act_home_check_wechat_count)
    TextView tvCheckWechatCount;
    @BindView(R.id.iv_act_home_give_gift)
    ImageView ivSendGift;
    @BindView(R.id.iv_act_home_go_chat)
    ImageView ivGoChat;
    @BindView(R.id.fl_act_home_pin_bottom_chat_btn)
    FrameLayout fmGoChatOnline;

    /**
     * Intent extra keys shared by startOtherHomeAct and initView; both sides must use the same
     * constant.
     */
    private static final String TAG_USER_HOME_FROM_TYPE = "tag_user_home_from_type_key";
    private static final String TAG_USER_HOME_OTHER_ACCOUNTID = "tag_user_home_other_accountId";
    /**
     * Six icons per list, indexed by VIP level minus one, so only levels 1 through 6 can be shown.
     */
    private static final int[] VIP_ICONS = {R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.v6};
    private static final int[] VIP_EXPIRED_ICONS = {R.mipmap.v1_expired, R.mipmap.v2_expired, R.mipmap.v3_expired,
            R.mipmap.v4_expired, R.mipmap.v5_expired, R.mipmap.v6_expired};

    /**
     * Read once in initView and reused as the target of every request and navigation.
     */
    private String otherAccountId;
    private int fromType;
    /**
     * Nickname kept from the last profile response for the topics page; it stays null if that page
     * is opened before the profile loads.
     */
    private String name;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * @param from 从哪里进入（1 首页，5 我看过的…），随访问记录一起交给服务端
     */
    public static void startOtherHomeAct(Activity activity, String accountId, int from) {
        // A null activity makes this a silent no-op.
        if (activity == null) return;
        Intent intent = new Intent(activity, UserHomePinNewActivity.class);
        intent.putExtra(TAG_USER_HOME_OTHER_ACCOUNTID, accountId);
        intent.putExtra(TAG_USER_HOME_FROM_TYPE, from);
        activity.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_userhome_pin_new;
    }

    @Override
    public void initView() {
        otherAccountId = getIntent().getStringExtra(TAG_USER_HOME_OTHER_ACCOUNTID);
        // A missing extra gives fromType 0, which is still sent as the from value.
        fromType = getIntent().getIntExtra(TAG_USER_HOME_FROM_TYPE, 0);
        headerView.setBackground(null);
        setHeaderLeftLogo(ContextCompat.getDrawable(this, R.mipmap.ic_back_left_black), view -> finish());
        ZodiacUtil.setTouchDelegate(ivHeaderLeftIcon, 40);
        tvHeaderTitle.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Topics scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlOtherDynamic.setLayoutManager(manager);
        // Tapping any gift opens the full gift page, the same as tapping the gift row.
        gvGift.setOnItemClickListener((parent, view, position, id) -> doGoGift(view));
    }

    @Override
    public void initData() {
        // otherPersonGet relies on otherAccountId and fromType having already been read from the
        // intent.
        otherPersonGet();
    }

    @Override
    public void initListener() {
    }

    /**
     * 获取TA的资料
     */
    private void otherPersonGet() {
        HashMap<String, String> map = new HashMap<>();
        map.put("viewAccountId", otherAccountId + "");
        map.put("from", fromType + "");
        disposables.add(ApiModel.getInstance().getOtherUserNewData(ApiModel.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResultResponse<OtherUserBean>>() {
                    @Override
                    public void onNext(ResultResponse<OtherUserBean> response) {
                        // Only code 100 with a non-null body fills the page. Otherwise the views
                        // keep what the layout set and the error goes to ExceptionUtils.
                        if (response.code == 100 && response.data != null) {
                            setUserData(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void setUserData(OtherUserBean otherUserBean) {
        name = otherUserBean.getNickName() + "";
        tvName.setText(name);
        // An empty or missing avatar URL falls back to a bundled head image.
        if (!TextUtils.isEmpty(otherUserBean.getAvatarGif())) {
            GlideApp.with(this).load(otherUserBean.getAvatarGif()).into(civAvatar);
        } else {
            civAvatar.setImageResource(R.mipmap.icon_madel_head);
        }
        tvAge.setText(otherUserBean.getAge() + "");
        // Heart selection and like count come straight from the profile; doDianZan later updates
        // both.
        ivLikeHeart.setSelected(otherUserBean.isCheckLike());
        tvLikeNum.setText(otherUserBean.getLikeNum() + "");

        String[] videoVerifyStatus = getResources().getStringArray(R.array.VideoVerifyStatus);
        String realPersonStatus = otherUserBean.getRealPersonStatus();
        // The real-person status is compared with entries 1 and 2 of the VideoVerifyStatus string
        // array. Any other value, null included, falls through to the ic_video_verify_none icon.
        if (TextUtils.equals(realPersonStatus, videoVerifyStatus[1])) {
            ivVerifySign.setImageResource(R.mipmap.ic_video_verify_doing);
        } else if (TextUtils.equals(realPersonStatus, videoVerifyStatus[2])) {
            ivVerifySign.setImageResource(R.mipmap.icon_real_verify_pass);
        } else {
            ivVerifySign.setImageResource(R.mipmap.ic_video_verify_none);
        }
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        ivVipHead.setVisibility(otherUserBean.getVipStatusNew() == 1 ? View.VISIBLE : View.INVISIBLE);
        int height = otherUserBean.getHeight();
        int weight = otherUserBean.getWeight();
        // Only the exact string MALE takes the male branch; any other sex value, null included,
        // gets the female layout.
        if ("MALE".equals(otherUserBean.getSex())) {
            ivSex.setImageResource(R.mipmap.man);
            tvUserContent.setText("身高");
            tvWeight.setText(height != 0 ? height + "cm" : "");
            // 男士显示会员等级：1 有效，2 已过期，0 不显示
            String vipLevel = otherUserBean.getVipLevel();
            // Worked example: a vipLevel of lv3 becomes 3 once lv is removed, and with status 1 it
            // picks VIP_ICONS[2]. A value that fails to parse uses the 0 passed as fallback, which
            // hides the badge.
            int level = vipLevel == null ? 0 : NumberUtils.parseInt(vipLevel.replace("lv", ""), 0);
            int vipStatusNew = otherUserBean.getVipStatusNew();
            // The 1 to 6 bound keeps level - 1 inside both six-entry arrays; anything outside it
            // hides the badge.
            if ((vipStatusNew == 1 || vipStatusNew == 2) && level >= 1 && level <= 6) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource((vipStatusNew == 1 ? VIP_ICONS : VIP_EXPIRED_ICONS)[level - 1]);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        } else {
            ivSex.setImageResource(R.mipmap.woman);
            tvUserContent.setText("身高/体重");
            // Each part appears only when it is non-zero, and the slash only when both are. For
            // example, 165 and 50 give 165cm/50kg, 0 and 50 give 50kg, and two zeros give empty
            // text.
            tvWeight.setText((height != 0 ? height + "cm" : "") + (height != 0 && weight != 0 ? "/" : "")
                    + (weight != 0 ? weight + "kg" : ""));
            // 女士显示女神认证状态
            String goddessStatus = otherUserBean.getGoddessStatus();
            // Goddess status is checked against the same two array entries as the real-person
            // status, and every other value, null included, shows goddess_fail.
            if (TextUtils.equals(goddessStatus, videoVerifyStatus[1])) {
                ivVip.setImageResource(R.mipmap.goddess_certification);
            } else if (TextUtils.equals(goddessStatus, videoVerifyStatus[2])) {
                ivVip.setImageResource(R.mipmap.goddess);
            } else {
                ivVip.setImageResource(R.mipmap.goddess_fail);
            }
        }
        tvCity.setText(otherUserBean.getHomeCityName());
        tvAddress.setText(otherUserBean.getCityName());
        tvPersonalSignature.setText(otherUserBean.getPersonalSignature());
        // showTag hides each tag whose text is empty, and a height of 0 is passed as null so that
        // tag hides too.
        showTag(tvHeight, height != 0 ? height + "cm" : null);
        showTag(tvProfession, otherUserBean.getProfession());
        showTag(tvIncome, otherUserBean.getIncomeName());
        showTag(tvEducation, otherUserBean.getEducation());

        //个性标签
        List<String> personalLabels = otherUserBean.getPersonalLabels();
        // The whole label section hides for a null or empty list; the adapter is set either way.
        llPersonLabel.setVisibility(personalLabels != null && personalLabels.size() > 0 ? View.VISIBLE : View.GONE);
        flowMineMyLabelSelected.setAdapter(new OtherPersonLabelAdapterTwo(this, personalLabels));

        //照片
        ArrayList<String> photos = new ArrayList<>();
        // Photo URLs are copied from the avatar list; a null list leaves the grid empty.
        if (otherUserBean.getAvatars() != null) {
            for (OtherUserBean.AvatarDto avatarDto : otherUserBean.getAvatars()) {
                photos.add(avatarDto.getImageUrl());
            }
        }
        gvUserPhoto.setAdapter(new ArrayAdapter<String>(this, R.layout.item_user_photo, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled through convertView, so each call only reloads the image, with
                // the placeholder used both while loading and on failure.
                ImageView image = (ImageView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_user_photo, parent, false));
                GlideApp.with(UserHomePinNewActivity.this).load(getItem(position)).placeholder(R.mipmap.ic_photo_placeholder)
                        .error(R.mipmap.ic_photo_placeholder).centerCrop().into(image);
                return image;
            }
        });
        // The preview gets the whole URL list and starts at the tapped position.
        gvUserPhoto.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new BGAPhotoPickerPreviewActivity.IntentBuilder(this).previewPhotos(photos).currentPosition(position).build()));

        //礼物
        List<OtherUserBean.GiftDto> giftDtoList = otherUserBean.getGifts();
        if (giftDtoList != null && giftDtoList.size() > 0) {
            gvGift.setVisibility(View.VISIBLE);
            emptyGiftTxt.setVisibility(View.GONE);
            // At most four gifts are shown: with ten gifts, subList(0, 4) passes the first four as
            // a view of the original list.
            gvGift.setAdapter(new OtherUserGiftAdapter(this, giftDtoList.size() > 4 ? giftDtoList.subList(0, 4) : giftDtoList));
        } else {
            gvGift.setVisibility(View.GONE);
            emptyGiftTxt.setVisibility(View.VISIBLE);
            // With no gifts the grid is hidden and the empty text is shown in its place.
            emptyGiftTxt.setText(R.string.ta_no_received_gifts);
        }

        //动态
        List<OtherUserBean.UserTopicDto> userTopics = otherUserBean.getUserTopics();
        if (userTopics != null && userTopics.size() > 0) {
            rlOtherDynamic.setVisibility(View.VISIBLE);
            OtherUserTopicAdapter topicAdapter = new OtherUserTopicAdapter(this, userTopics);
            // Every topic item opens the same topics page, whatever position was tapped.
            topicAdapter.setOnClickItemListener((view, position) -> doGoOtherMedal(view));
            rlOtherDynamic.setAdapter(topicAdapter);
        } else {
            rlOtherDynamic.setVisibility(View.GONE);
        }
    }

    private void showTag(TextView tag, String text) {
        tag.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tag.setText(text);
    }

    /**
     * 赞TA：每人只计一次，由服务端判定
     */
    @OnClick(R.id.iv_act_home_like_heart)
    public void doDianZan(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("likeAccountId", otherAccountId + "");
        // The like goes to likeAccountId. On success the returned Integer replaces the shown count
        // and the heart turns selected; any other outcome leaves both untouched.
        disposables.add(ApiModel.getInstance().likeUser(ApiModel.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResultResponse<Integer>>() {
                    @Override
                    public void onNext(ResultResponse<Integer> response) {
                        if (response.code == 100 && response.data != null) {
                            ivLikeHeart.setSelected(true);
                            tvLikeNum.setText(response.data + "");
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending request before the base class tears down, so late responses
        // no longer reach the views.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.iv_act_home_go_chat)
    public void doChatPrivateHer(View view) {
        // Opens the chat with this account, tagged with the userHome source.
        new NimP2pIntentBuilder(this, otherAccountId)
                .setMsgChatFrom("userHome")
                .startActivity();
    }

    @OnClick(R.id.rl_gift)
    public void doGoGift(View view) {
        Intent intent = new Intent(this, UserGiftActivity.class);
        // The extra key is a plain string that must match what the gift page reads.
        intent.putExtra("UserGiftActivity.other.account.id", otherAccountId);
        startActivity(intent);
    }

    /**
     * Reached from rl_dynamic and from every topic item; passes the account id and the nickname
     * kept from the profile.
     */
    @OnClick(R.id.rl_dynamic)
    public void doGoOtherMedal(View view) {
        Intent intent = new Intent(this, MyMedalActivity.class);
        intent.putExtra("viewAccountId", otherAccountId);
        intent.putExtra("name", name);
        startActivity(intent);
    }
}
