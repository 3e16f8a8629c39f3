/*
 * Shows three overlapping round avatars and, once started, moves them on by one image at a time.
 * showImages maps avatar i to image (first + i) modulo the list size. The rotate runnable bumps
 * first and re-posts itself every INTERVAL ms until stopLooperAvatar removes it.
 */
package com.dalnovel.xzmgoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnovel.xzmgoo.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 视频速配的头像轮播：三个叠放的圆形头像，每隔一段时间依次换成下一组
 */
public class RotateAvatarView extends FrameLayout {
    private static final long INTERVAL = 1500;
    /**
     * Index 0 is the leftmost avatar and is drawn on top, because each new avatar is inserted at
     * child index 0, beneath the ones added before it.
     */
    private final ImageView[] avatars = new ImageView[3];
    private final List<String> images = new ArrayList<>();
    private boolean blur;
    private boolean running;
    private int first;
    private final Runnable rotate = new Runnable() {
        @Override
        public void run() {
            // Math.max keeps the modulo off zero when the list is empty; first then stays 0.
            first = (first + 1) % Math.max(images.size(), 1);
            showImages();
            postDelayed(this, INTERVAL);
        }
    };

    public RotateAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each avatar is 24dp and shifted right by two thirds of that. At density 3 this gives
        // 72px avatars with margins 0, 48 and 96.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < avatars.length; i++) {
            avatars[i] = new de.hdodenhof.circleimageview.CircleImageView(context);
            LayoutParams params = new LayoutParams(size, size, Gravity.CENTER_VERTICAL);
            params.leftMargin = i * size * 2 / 3;
            addView(avatars[i], 0, params);
        }
    }

    public void setBlur(boolean blur) {
        // Only images loaded after this call use the new setting.
        this.blur = blur;
    }

    public void setImagesList(List<String> list) {
        images.clear();
        if (list != null) images.addAll(list);
        first = 0;
        showImages();
    }

    private void showImages() {
        for (int i = 0; i < avatars.length; i++) {
            if (images.isEmpty()) {
                avatars[i].setImageResource(R.mipmap.ic_default_head);
                continue;
            }
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_default_head);
            if (blur) options = options.transform(new BlurTransformation(10));
            // With five images and first = 4 the avatars show images 4, 0 and 1; with fewer than
            // three images some avatars repeat an image.
            Glide.with(this).load(images.get((first + i) % images.size())).apply(options).into(avatars[i]);
        }
    }

    public boolean isEmptyImages() {
        return images.isEmpty();
    }

    public boolean isRotateRunning() {
        return running;
    }

    public void startLooperAvatar() {
        // Stopping first leaves a single pending rotate callback even when start is called
        // repeatedly.
        stopLooperAvatar();
        running = true;
        postDelayed(rotate, INTERVAL);
    }

    public void stopLooperAvatar() {
        running = false;
        removeCallbacks(rotate);
    }
}
