/*
 * Holds one page of the nearby-people list as read-only data: an outer list of person entries,
 * each carrying profile text, flags and a list of topic images. No class here has a setter or a
 * constructor, so every field keeps its Java default (null, 0 or false) unless it is filled in
 * from outside.
 */
package com.dalnovel.xzmgoo.model;

import java.util.List;

/**
 * 附近的人列表
 */
public class NearByDateBean {
    /**
     * No code here assigns this list, so callers should allow for null as well as an empty list.
     */
    private List<NearbyListBean> nearbyList;

    public List<NearbyListBean> getNearbyList() {
        return nearbyList;
    }

    public static class NearbyListBean {
        private String accountId;
        private String nickName;
        private int age;
        private String areaName;
        private int height;
        private String profession;
        /**
         * Distance, income and active time are display strings, not numbers, so no unit or
         * rounding is applied here.
         */
        private String distance;
        private String income;
        private String avatarGif;
        private String activeTime;
        /**
         * Real-person auth and VIP level are strings, while VIP and goddess status are booleans; a
         * boolean that is never set reads as false.
         */
        private String realPersonAuth;
        private boolean vipStatus;
        private String vipLevel;
        private boolean goddessFlag;
        private String deviceType;
        private boolean hasVx;
        private List<TopicsBean> topics;

        public String getAccountId() {
            return accountId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getAge() {
            return age;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getHeight() {
            return height;
        }

        public String getProfession() {
            return profession;
        }

        public String getDistance() {
            return distance;
        }

        public String getIncome() {
            return income;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public String getRealPersonAuth() {
            return realPersonAuth;
        }

        public boolean isVipStatus() {
            return vipStatus;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public boolean isGoddessFlag() {
            return goddessFlag;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public boolean isHasVx() {
            return hasVx;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        /**
         * One topic of the person, reduced to the image URL shown for it.
         */
        public static class TopicsBean {
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
