/*
 * Binds photo-wall cells from ImageAudioType items. A marker URL turns a cell into the add tile,
 * and any other URL is loaded through Glide. A positive add size shows a "+N" badge. A static map,
 * shared by every instance and filled by EditInfoPresenter, links local image paths to their
 * uploaded URLs, so lookups work from any adapter.
 */
package com.dalnovel.xzmgoo.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.ImageAudioType;
import com.dalnovel.xzmgoo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 照片墙：照片格、添加格（url 为 ImageEditAdapter_onlyAdd），以及带 "+N" 的更多照片格
 */
public class ImageEditAdapter extends MyBaseQuickAdapter<ImageAudioType, BaseViewHolder> {

    /**
     * Sentinel URL for the add tile. convert compares it by value, so any item that carries it is
     * drawn as the add tile.
     */
    private static final String ONLY_ADD = "ImageEditAdapter_onlyAdd";
    /** 本地图片路径 -> 上传后的网络地址 */
    private static final Map<String, String> sTempData = new HashMap<>();

    public ImageEditAdapter(Context context, List<ImageAudioType> data) {
        super(R.layout.item_image_edit, data);
        mContext = context;
    }

    /**
     * 一个添加格
     */
    public static ImageAudioType getEditType() {
        ImageAudioType type = new ImageAudioType();
        type.setUrl(ONLY_ADD);
        // The value -1 keeps the count non-positive. The add tile's label shows because of the
        // marker URL, not because of this count.
        type.setAddSize(-1);
        return type;
    }

    public static Map<String, String> getTempData() {
        return sTempData;
    }

    public String getHttpUrlByLocalPath(String localPath) {
        // Returns null when the path was never uploaded, or when the upload reply had fewer URLs
        // than there were paths.
        return sTempData.get(localPath);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageAudioType item) {
        ImageView image = helper.getView(R.id.iv_item_image_edit);
        boolean onlyAdd = TextUtils.equals(item.getUrl(), ONLY_ADD);
        if (onlyAdd) {
            image.setImageResource(R.mipmap.ic_add_photo);
        } else {
            GlideApp.with(mContext).load(item.getUrl()).placeholder(R.mipmap.ic_photo_placeholder)
                    .error(R.mipmap.ic_photo_placeholder).centerCrop().into(image);
        }
        // Example: an addSize of 3 shows "+3". A photo with 0 or -1 hides the badge, while the add
        // tile always shows its label.
        helper.setVisible(R.id.tv_item_image_edit_more, onlyAdd || item.getAddSize() > 0);
        helper.setText(R.id.tv_item_image_edit_more, onlyAdd ? "添加照片" : "+" + item.getAddSize());
    }
}
