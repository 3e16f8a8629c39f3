/*
 * Mutable cell that the wall-building code fills through its setters. The kind of cell is read
 * from addSize; for example, 3 marks a cell hinting at three more photos that are not shown.
 */
package com.dalnovel.xzmgoo.model;

/**
 * 照片墙的一格：照片、添加按钮，或 addSize 张未显示照片的提示
 */
public class ImageAudioType {
    private String url;
    /** -1：照片或添加按钮；否则为未显示的照片数 */
    private int addSize;
    private int auditStatus;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAddSize() {
        return addSize;
    }

    public void setAddSize(int addSize) {
        this.addSize = addSize;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
