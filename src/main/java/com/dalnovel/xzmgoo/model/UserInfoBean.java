package com.dalnovel.xzmgoo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户资料
 */
public class UserInfoBean implements Serializable {
    private List<String> personalLabel;

    public List<String> getPersonalLabel() {
        return personalLabel;
    }

    public void setPersonalLabel(List<String> personalLabel) {
        this.personalLabel = personalLabel;
    }
}
