/*
 * Read-only summary of the user's own page, filled from the mine brief response. Besides plain
 * profile fields it nests six holder classes: privilege, visit messages, invites, VIP rights,
 * warning and message info. Every nested class is also Serializable so the whole object can go
 * into a Bundle; one that was not would make writing the object fail with
 * NotSerializableException. Primitive fields read as 0 or false when absent, while strings, lists
 * and nested objects read as null and need null checks.
 */
package com.dalnovel.xzmgoo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的页面概要（另一版我的页面用）
 */
public class MineBriefBean implements Serializable {
    private String sex;
    private String nickName;
    private String avatarGif;
    private int integrity;
    private String realPersonStatus;
    /**
     * vipStatusNew is an int while vipLevel and goddessStatus are strings, so they are compared in
     * different ways.
     */
    private int vipStatusNew;
    private String vipLevel;
    private String goddessStatus;
    private boolean hasCoupon;
    private boolean showMineRedBrage;
    /**
     * Null when absent, in the same way as the other lists here.
     */
    private List<String> mineShortCutList;
    /**
     * allVisitedNum and newVisitedNum are separate counts taken as received, and nothing here ties
     * one to the other.
     */
    private int allVisitedNum;
    private int newVisitedNum;
    /**
     * Each entry wraps a single msg string.
     */
    private List<VisitedMsgsBean> visitedMsgs;
    private PrivilegeInfoBean privilegeInfo;
    private MyInviteInfoBean myInviteInfo;
    private List<VipRightListBean> vipRightList;
    private WarnDtoBean warnDto;
    /**
     * showShare and showShareCode are independent flags. showShareText and shareGotoUrl belong
     * with the share entry.
     */
    private boolean showShare;
    private String showShareText;
    private String shareGotoUrl;
    private boolean showShareCode;
    private VmsgInfoBean vmsgInfo;

    public String getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public int getIntegrity() {
        return integrity;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public int getVipStatusNew() {
        return vipStatusNew;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getGoddessStatus() {
        return goddessStatus;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public boolean isShowMineRedBrage() {
        return showMineRedBrage;
    }

    public List<String> getMineShortCutList() {
        return mineShortCutList;
    }

    public int getAllVisitedNum() {
        return allVisitedNum;
    }

    public int getNewVisitedNum() {
        return newVisitedNum;
    }

    public List<VisitedMsgsBean> getVisitedMsgs() {
        return visitedMsgs;
    }

    public PrivilegeInfoBean getPrivilegeInfo() {
        return privilegeInfo;
    }

    public MyInviteInfoBean getMyInviteInfo() {
        return myInviteInfo;
    }

    public List<VipRightListBean> getVipRightList() {
        return vipRightList;
    }

    public WarnDtoBean getWarnDto() {
        return warnDto;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public String getShowShareText() {
        return showShareText;
    }

    public String getShareGotoUrl() {
        return shareGotoUrl;
    }

    public boolean isShowShareCode() {
        return showShareCode;
    }

    public VmsgInfoBean getVmsgInfo() {
        return vmsgInfo;
    }

    /**
     * A button label with text on its left and right and the URL it leads to, all strings that are
     * null when absent.
     */
    public static class PrivilegeInfoBean implements Serializable {
        private String btnName;
        private String textLeft;
        private String textRight;
        private String gotoUrl;

        public String getBtnName() {
            return btnName;
        }

        public String getTextLeft() {
            return textLeft;
        }

        public String getTextRight() {
            return textRight;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }
    }

    /**
     * One visit message, a single msg string per list entry.
     */
    public static class VisitedMsgsBean implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }

    /**
     * 邀请数、累计邀请、累计奖励（带"<"后的单位），排名
     */
    public static class MyInviteInfoBean implements Serializable {
        /**
         * All four values are strings rather than numbers, so any formatting arrives already
         * applied by the data.
         */
        private String inviteNum;
        private String totalInviteNum;
        private String totalReward;
        private String rank;

        public String getInviteNum() {
            return inviteNum;
        }

        public String getTotalInviteNum() {
            return totalInviteNum;
        }

        public String getTotalReward() {
            return totalReward;
        }

        public String getRank() {
            return rank;
        }
    }

    /**
     * picSign：SUPERREC、ACCOST、BOMB
     */
    public static class VipRightListBean implements Serializable {
        /**
         * picSign is a plain string rather than an enum, so a value outside the listed ones still
         * parses and is simply passed through.
         */
        private String topText;
        private String bottomText;
        private String gotoUrl;
        private String picSign;

        public String getTopText() {
            return topText;
        }

        public String getBottomText() {
            return bottomText;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getPicSign() {
            return picSign;
        }
    }

    /**
     * A warning message together with the URL it leads to.
     */
    public static class WarnDtoBean implements Serializable {
        private String msg;
        private String gotoUrl;

        public String getMsg() {
            return msg;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }
    }

    /**
     * Two strings, vmessage and emptyDesc, both null when absent.
     */
    public static class VmsgInfoBean implements Serializable {
        private String vmessage;
        private String emptyDesc;

        public String getVmessage() {
            return vmessage;
        }

        public String getEmptyDesc() {
            return emptyDesc;
        }
    }
}
