/*
 * Carries another user's profile page: basic attributes, status flags, the like state and three
 * nested lists for photos, received gifts and posts. The outer fields have only getters. The only
 * setter in this file sits on AvatarDto. Fields that are never set keep Java defaults, so strings
 * and lists may be null and numbers 0.
 */
package com.dalnovel.xzmgoo.model;

import java.util.List;

/**
 * 用户主页资料
 */
public class OtherUserBean {
    private String nickName;
    private String avatarGif;
    /**
     * Sex is a plain string, not an enum or an int, so checks must compare against the exact
     * string values stored here.
     */
    private String sex;
    private int age;
    private int height;
    private int weight;
    private String homeCityName;
    private String cityName;
    private String profession;
    private String education;
    private String incomeName;
    private String personalSignature;
    private List<String> personalLabels;
    /**
     * Integrity is an int score; a value that is never set reads as 0, which looks the same as a
     * real zero.
     */
    private int integrity;
    private String realPersonStatus;
    private String goddessStatus;
    /**
     * Real-person and goddess status are strings while this VIP state is an int, so each needs its
     * own kind of check.
     */
    private int vipStatusNew;
    private String vipLevel;
    private boolean checkLike;
    /**
     * A count of likes only; it does not say whether the current user is among them, which is what
     * checkLike holds.
     */
    private int likeNum;
    /**
     * Photo, gift and post lists may each be null, so check before iterating.
     */
    private List<AvatarDto> avatars;
    private List<GiftDto> gifts;
    private List<UserTopicDto> userTopics;

    public String getNickName() {
        return nickName;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getHomeCityName() {
        return homeCityName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProfession() {
        return profession;
    }

    public String getEducation() {
        return education;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public List<String> getPersonalLabels() {
        return personalLabels;
    }

    public int getIntegrity() {
        return integrity;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public String getGoddessStatus() {
        return goddessStatus;
    }

    public int getVipStatusNew() {
        return vipStatusNew;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    /**
     * 当前用户是否已赞过TA
     */
    public boolean isCheckLike() {
        return checkLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public List<AvatarDto> getAvatars() {
        return avatars;
    }

    public List<GiftDto> getGifts() {
        return gifts;
    }

    public List<UserTopicDto> getUserTopics() {
        return userTopics;
    }

    /** 照片 */
    public static class AvatarDto {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * The only setter in this file, so a photo URL can be replaced on an existing AvatarDto
         * while every other value stays as filled.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /** 收到的礼物 */
    public static class GiftDto {
        private String giftName;
        private String giftIcon;
        /**
         * How many of this gift were received; reads 0 when never set.
         */
        private int giftNum;

        public String getGiftName() {
            return giftName;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public int getGiftNum() {
            return giftNum;
        }
    }

    /** 动态 */
    public static class UserTopicDto {
        /**
         * A post's text and its single image URL; either may be null.
         */
        private String content;
        private String imageUrl;

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
