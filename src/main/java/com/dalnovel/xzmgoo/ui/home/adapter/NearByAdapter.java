/*
 * Fills each row of a nearby-users list from a NearbyListBean, choosing which fields to show by
 * the viewing user's sex as reported by MyApplication. For male viewers a row can show height, a
 * goddess badge and up to four topic images. For female viewers it can show income, a VIP level
 * icon and the device type. Almost every field is set to shown or hidden on each bind because rows
 * are recycled, so a reused row does not keep the previous item's visibility. Each bind also
 * records the item's account id and layout position, which callers read through the two getters.
 */
package com.dalnovel.xzmgoo.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.model.NearByDateBean;
import com.dalnovel.xzmgoo.widget.RoundAngleImageViewCorner;
import com.dalnovel.xzmgoo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class NearByAdapter extends MyBaseQuickAdapter<NearByDateBean.NearbyListBean, BaseViewHolder> {

    /**
     * Layout position of the row bound most recently, overwritten on every convert call. It
     * follows binding order, including binds caused by scrolling, not clicks or selection.
     */
    private int position;
    /**
     * Distinct account ids of every item bound so far, in first-bind order. It only grows here, so
     * scrolling back over a row does not duplicate its id.
     */
    private List<String> accountIds = new ArrayList<>();

    /**
     * Rows inflate R.layout.item_near_by, and list becomes the adapter's backing data.
     */
    public NearByAdapter(List<NearByDateBean.NearbyListBean> list) {
        super(R.layout.item_near_by, list);
    }

    /**
     * Called by the base adapter for each row bind. All view lookups go through the holder's
     * cached views.
     */
    @Override
    protected void convert(BaseViewHolder helper, NearByDateBean.NearbyListBean item) {
        RoundAngleImageViewCorner iv_item_nearby_head = helper.getView(R.id.iv_item_nearby_head);
        ImageView iv_item_nearby_real = helper.getView(R.id.iv_item_nearby_real);
        TextView tv_item_nearby_name = helper.getView(R.id.tv_item_nearby_name);
        ImageView iv_item_nearby_godness = helper.getView(R.id.iv_item_nearby_godness);
        ImageView iv_item_nearby_vipstate = helper.getView(R.id.iv_item_nearby_vipstate);
        TextView tv_item_nearby_age = helper.getView(R.id.tv_item_nearby_age);
        TextView tv_item_nearby_home = helper.getView(R.id.tv_item_nearby_home);
        TextView tv_item_nearby_height = helper.getView(R.id.tv_item_nearby_height);
        TextView tv_item_nearby_profession = helper.getView(R.id.tv_item_nearby_profession);
        TextView tv_item_nearby_income = helper.getView(R.id.tv_item_nearby_income);
        TextView tv_item_nearby_distance = helper.getView(R.id.tv_item_nearby_distance);
        TextView tv_item_nearby_online_ago = helper.getView(R.id.tv_item_nearby_online_ago);
        TextView tv_item_nearby_online = helper.getView(R.id.tv_item_nearby_online);
        TextView tv_item_nearby_phone = helper.getView(R.id.tv_item_nearby_phone);
        LinearLayout ll_item_nearby_ambul = helper.getView(R.id.ll_item_nearby_ambul);
        ImageView iv_item_nearby_img1 = helper.getView(R.id.iv_item_nearby_img1);
        ImageView iv_item_nearby_img2 = helper.getView(R.id.iv_item_nearby_img2);
        ImageView iv_item_nearby_img3 = helper.getView(R.id.iv_item_nearby_img3);
        ImageView iv_item_nearby_img4 = helper.getView(R.id.iv_item_nearby_img4);
        // The WeChat marker follows isHasVx directly through the holder helper.
        helper.setVisible(R.id.tv_item_nearby_hasvx, item.isHasVx());
        position = helper.getLayoutPosition();
        // The linear contains check keeps the list free of duplicates; a null id is also stored at
        // most once.
        if (!accountIds.contains(item.getAccountId())){
            accountIds.add(item.getAccountId());
        }
        // There are three states. An empty activity time hides both labels. A value containing 在线
        // shows the fixed online label. Any other value is shown as raw text in the ago label.
        if (!TextUtils.isEmpty(item.getActiveTime())) {
            if (item.getActiveTime().contains("在线")) {
                tv_item_nearby_online.setVisibility(View.VISIBLE);
                tv_item_nearby_online_ago.setVisibility(View.GONE);
            } else {
                tv_item_nearby_online.setVisibility(View.GONE);
                tv_item_nearby_online_ago.setVisibility(View.VISIBLE);
                tv_item_nearby_online_ago.setText(item.getActiveTime());
            }
        } else {
            tv_item_nearby_online.setVisibility(View.GONE);
            tv_item_nearby_online_ago.setVisibility(View.GONE);
        }
        // The unit is appended to whatever getAge returns, so 25 becomes 25岁.
        tv_item_nearby_age.setText(item.getAge() + "岁");
        tv_item_nearby_name.setText(item.getNickName());
        String areaName = item.getAreaName();
        tv_item_nearby_home.setText(areaName);
        if (TextUtils.isEmpty(areaName)) {
            tv_item_nearby_home.setVisibility(View.GONE);
        } else {
            tv_item_nearby_home.setVisibility(View.VISIBLE);
        }
        // Height text is written only for male viewers. The visibility chosen here is recomputed
        // by the statement right after this block.
        if (MyApplication.isUserMale()){
            tv_item_nearby_height.setVisibility(View.VISIBLE);
            tv_item_nearby_height.setText(item.getHeight() + "cm");
        } else {
            tv_item_nearby_height.setVisibility(View.GONE);
        }
        // A zero height is hidden for male viewers too.
        tv_item_nearby_height.setVisibility(MyApplication.isUserMale() && item.getHeight() != 0 ? View.VISIBLE : View.GONE);
        String profession = item.getProfession();
        if (TextUtils.isEmpty(profession)) {
            tv_item_nearby_profession.setVisibility(View.GONE);
        } else {
            tv_item_nearby_profession.setVisibility(View.VISIBLE);
            tv_item_nearby_profession.setText(profession);
        }
        // Distance is shown as given with km appended, so 3.5 becomes 3.5km. An empty or null
        // value hides it.
        if (TextUtils.isEmpty(item.getDistance())) {
            tv_item_nearby_distance.setVisibility(View.GONE);
        } else {
            tv_item_nearby_distance.setVisibility(View.VISIBLE);
            tv_item_nearby_distance.setText(item.getDistance() + "km");
        }
        // Income appears only for female viewers, and only when it is non-empty.
        if (MyApplication.isUserFemale()) {
            if (!TextUtils.isEmpty(item.getIncome())) {
                tv_item_nearby_income.setVisibility(View.VISIBLE);
                tv_item_nearby_income.setText(item.getIncome());
            } else {
                tv_item_nearby_income.setVisibility(View.GONE);
            }
        } else {
            tv_item_nearby_income.setVisibility(View.GONE);
        }
        // DiskCacheStrategy.ALL caches both the source and the transformed image. dontAnimate
        // skips the fade, so recycled rows swap avatars without a transition.
        Glide.with(mContext).load(item.getAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv_item_nearby_head);
        // TextUtils.equals tolerates null, so a missing auth state hides the real-person icon like
        // any value other than PASS.
        if (TextUtils.equals(item.getRealPersonAuth(),"PASS")){
            iv_item_nearby_real.setVisibility(View.VISIBLE);
        } else {
            iv_item_nearby_real.setVisibility(View.GONE);
        }
        // 只有女性才显示
        if (MyApplication.isUserFemale() && item.isVipStatus()) {
            iv_item_nearby_vipstate.setVisibility(View.VISIBLE);
            // An empty or null level hides the icon even for a VIP item.
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                // A level outside lv1 to lv6 hides the icon.
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(iv_item_nearby_vipstate);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(iv_item_nearby_vipstate);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(iv_item_nearby_vipstate);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(iv_item_nearby_vipstate);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(iv_item_nearby_vipstate);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(iv_item_nearby_vipstate);
                        break;
                    default:
                        iv_item_nearby_vipstate.setVisibility(View.GONE);
                }
            } else {
                iv_item_nearby_vipstate.setVisibility(View.GONE);
            }
        } else {
            iv_item_nearby_vipstate.setVisibility(View.GONE);
        }

        //只有男性才显示
        if ((MyApplication.isUserMale() && item.isGoddessFlag())){
            iv_item_nearby_godness.setVisibility(View.VISIBLE);
        } else {
            iv_item_nearby_godness.setVisibility(View.GONE);
        }
        //只有女性才显示
        if (MyApplication.isUserFemale() && !TextUtils.isEmpty(item.getDeviceType())) {
            tv_item_nearby_phone.setVisibility(View.VISIBLE);
            tv_item_nearby_phone.setText(item.getDeviceType());
        } else {
            tv_item_nearby_phone.setVisibility(View.GONE);
        }
        // isNullTopics treats null and empty alike, so the switch below only ever sees sizes of
        // one or more.
        List<NearByDateBean.NearbyListBean.TopicsBean> topics = item.getTopics();
        boolean isNullTopics = topics == null || topics.size() == 0;
        // Topic images show only for male viewers whose item has at least one topic; otherwise the
        // whole strip is hidden.
        if (MyApplication.isUserMale() && !isNullTopics ){
            ll_item_nearby_ambul.setVisibility(View.VISIBLE);
            int size = topics.size();
            // Four or more topics fill all four image slots with the first four.
            switch (size){
                // Each case sets all four slots' visibility, so a recycled row that showed more
                // images hides the extras. For example, two topics load into slots one and two,
                // and slots three and four are hidden.
                case 1:
                    iv_item_nearby_img1.setVisibility(View.VISIBLE);
                    iv_item_nearby_img2.setVisibility(View.GONE);
                    iv_item_nearby_img3.setVisibility(View.GONE);
                    iv_item_nearby_img4.setVisibility(View.GONE);
                    Glide.with(mContext).load(topics.get(0).getImageUrl()).into(iv_item_nearby_img1);
                    break;
                case 2:
                    iv_item_nearby_img1.setVisibility(View.VISIBLE);
                    iv_item_nearby_img2.setVisibility(View.VISIBLE);
                    iv_item_nearby_img3.setVisibility(View.GONE);
                    iv_item_nearby_img4.setVisibility(View.GONE);

                    Glide.with(mContext).load(topics.get(0).getImageUrl()).into(iv_item_nearby_img1);
                    Glide.with(mContext).load(topics.get(1).getImageUrl()).into(iv_item_nearby_img2);

                    break;
                case 3:
                    iv_item_nearby_img1.setVisibility(View.VISIBLE);
                    iv_item_nearby_img2.setVisibility(View.VISIBLE);
                    iv_item_nearby_img3.setVisibility(View.VISIBLE);
                    iv_item_nearby_img4.setVisibility(View.GONE);
                    Glide.with(mContext).load(topics.get(0).getImageUrl()).into(iv_item_nearby_img1);
                    Glide.with(mContext).load(topics.get(1).getImageUrl()).into(iv_item_nearby_img2);
                    Glide.with(mContext).load(topics.get(2).getImageUrl()).into(iv_item_nearby_img3);
                    break;
                default:
                    iv_item_nearby_img1.setVisibility(View.VISIBLE);
                    iv_item_nearby_img2.setVisibility(View.VISIBLE);
                    iv_item_nearby_img3.setVisibility(View.VISIBLE);
                    iv_item_nearby_img4.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(topics.get(0).getImageUrl()).into(iv_item_nearby_img1);
                    Glide.with(mContext).load(topics.get(1).getImageUrl()).into(iv_item_nearby_img2);
                    Glide.with(mContext).load(topics.get(2).getImageUrl()).into(iv_item_nearby_img3);
                    Glide.with(mContext).load(topics.get(3).getImageUrl()).into(iv_item_nearby_img4);
                    break;
            }
        } else {
            ll_item_nearby_ambul.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the field itself, not a copy, so callers see ids added by later binds, and any
     * change they make alters the adapter's list.
     */
    public List<String> getAccountIds() {
        return accountIds;
    }

    /**
     * Holds 0 until the first bind; after that it is the last bound row's layout position.
     */
    public int getPosition() {
        return position;
    }
}
