/*
 * Scopes the red-packet barrage notice; the outer class has no members of its own and only holds
 * the nested bean, whose sender nickname, business type and text, money amount and avatar are all
 * strings.
 */
package com.dalnovel.xzmgoo.model;

import java.io.Serializable;

/**
 * 弹幕通知
 */
public class SaveBean {

    /**
     * Serializable, so instances can be put into an Intent or a Bundle.
     */
    public static class RedPacketNoticesBean implements Serializable {
        private String nickName;
        private String busType;
        private String busDes;
        private String money;
        private String avatarGif;

        public String getNickName() {
            return nickName;
        }

        public String getBusType() {
            return busType;
        }

        public String getBusDes() {
            return busDes;
        }

        public String getMoney() {
            return money;
        }

        public String getAvatarGif() {
            return avatarGif;
        }
    }
}
