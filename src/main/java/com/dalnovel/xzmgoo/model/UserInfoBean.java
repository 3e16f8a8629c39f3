/*
 * Holds the current user's own profile: labels, photos, a background image with its review state,
 * avatar and nickname review codes, real-person and VIP state, wallet balance, medals, and two
 * nested beans for the boost-recommend card and a banner. This class and both nested beans
 * implement Serializable, so the whole object can travel in an Intent or a Bundle. For that to
 * succeed, every non-null value it holds must also be serializable. Only the label list has a
 * setter.
 */
package com.dalnovel.xzmgoo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户资料
 */
public class UserInfoBean implements Serializable {
    /**
     * Labels are the one field with a setter, so edited labels can be written back into this
     * object without reloading it.
     */
    private List<String> personalLabel;
    private List<String> userPhoto;
    private String backgroundImage;
    /**
     * The background review state is a string while the avatar review state below is an int, so
     * each is compared in its own type.
     */
    private String backgroundStatus;
    private String backgroundFailText;
    /**
     * With 0, 1 and 2 as the documented values, the int default 0 also reads as "under review"
     * when the field is never set.
     */
    private int userAuditStatus;
    private AccelerateRecommendInfoBean accelerateRecommendInfo;
    private BannerBean banner;
    private String realPersonAuthStatus;
    private String realPersonAuthStatusName;
    private String personalSound;
    /**
     * Reads false when never set, so a missing value shows as not VIP.
     */
    private boolean vipStatus;
    private String sex;
    private String nickName;
    private int integrity;
    private String vipDeadline;
    private String vipLabel;
    /**
     * The balance is kept as a display string, not a number.
     */
    private String pocketBalance;
    private String zeroPocketDesc;
    /**
     * As with the avatar review, a value that is never set reads as 0, which is the value that
     * asks for a rename.
     */
    private int nickNameStatus;
    /**
     * MedalBean elements must be serializable as well, or serializing this object with a non-empty
     * list fails.
     */
    private List<MedalBean> medals;

    public List<String> getPersonalLabel() {
        return personalLabel;
    }

    public void setPersonalLabel(List<String> personalLabel) {
        this.personalLabel = personalLabel;
    }

    public List<String> getUserPhoto() {
        return userPhoto;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * 背景审核状态，取值同 R.array.VideoVerifyStatus
     */
    public String getBackgroundStatus() {
        return backgroundStatus;
    }

    public String getBackgroundFailText() {
        return backgroundFailText;
    }

    /**
     * 头像审核：0 审核中，1 通过，2 未通过
     */
    public int getUserAuditStatus() {
        return userAuditStatus;
    }

    public AccelerateRecommendInfoBean getAccelerateRecommendInfo() {
        return accelerateRecommendInfo;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public String getRealPersonAuthStatusName() {
        return realPersonAuthStatusName;
    }

    public String getPersonalSound() {
        return personalSound;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public String getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIntegrity() {
        return integrity;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public String getVipLabel() {
        return vipLabel;
    }

    public String getPocketBalance() {
        return pocketBalance;
    }

    public String getZeroPocketDesc() {
        return zeroPocketDesc;
    }

    /**
     * 昵称审核：0 需提示修改
     */
    public int getNickNameStatus() {
        return nickNameStatus;
    }

    public List<MedalBean> getMedals() {
        return medals;
    }

    public static class BannerBean implements Serializable {
        private String imgUrl;
        private String gotoUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }
    }

    /**
     * 快速推荐：desc 为"状态|说明"，progress 为进度百分数
     */
    public static class AccelerateRecommendInfoBean implements Serializable {
        private String linkUrl;
        private String buttonText;
        /**
         * String.split takes a regex, so splitting desc on the pipe needs "\\|"; split("|") would
         * cut between every character.
         */
        private String desc;
        /**
         * Progress is a string, so it must be parsed before it can be used as a number; "60" means
         * 60 percent.
         */
        private String progress;

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getDesc() {
            return desc;
        }

        public String getProgress() {
            return progress;
        }
    }
}
