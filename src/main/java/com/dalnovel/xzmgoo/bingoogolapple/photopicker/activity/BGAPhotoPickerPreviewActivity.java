/*
 * Shows a swipeable preview of photo URLs passed in through IntentBuilder, with a "current/total"
 * title that follows the pager. When the edit bar is shown, the cover button moves the shown photo
 * to the front and returns the reordered list under "url". The delete button returns only the
 * shown index under "delete" and leaves removing the photo to the caller. Both finish with
 * RESULT_OK, while back finishes without setting a result.
 */
package com.dalnovel.xzmgoo.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;

import java.util.ArrayList;

/**
 * 照片预览：左右滑动看照片；可编辑时能把当前照片设为封面（返回调整后的 "url" 列表）或删除（返回 "delete" 序号）
 */
public class BGAPhotoPickerPreviewActivity extends AppCompatActivity {

    /**
     * Private keys that only IntentBuilder writes, so launch intents must be built through it.
     */
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_SHOW_EDIT = "EXTRA_SHOW_EDIT";

    /**
     * The list taken from the intent. The cover action reorders it in place before sending it
     * back.
     */
    private ArrayList<String> mPhotos;
    private ViewPager mViewPager;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker_preview);
        mPhotos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        mTitle = findViewById(R.id.tv_photo_preview_title);
        mViewPager = findViewById(R.id.vp_photo_preview);
        // Each page is a plain ImageView made on demand and removed on destroy. isViewFromObject
        // can compare by identity because instantiateItem returns the view itself.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // The placeholder shows while loading and also when loading fails. fitCenter keeps
                // the whole photo visible.
                GlideApp.with(image).load(mPhotos.get(position)).placeholder(R.mipmap.ic_photo_placeholder)
                        .error(R.mipmap.ic_photo_placeholder).fitCenter().into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Clamps the requested start page to the last photo; for example, 3 photos with position 7
        // open on index 2, titled "3/3". showTitle runs directly afterwards so the title is set
        // even if no page-change callback fires.
        mViewPager.setCurrentItem(Math.min(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0), mPhotos.size() - 1));
        showTitle();
        findViewById(R.id.tv_photo_preview_back).setOnClickListener(v -> finish());
        View edit = findViewById(R.id.ll_photo_preview_edit);
        edit.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_EDIT, false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_photo_preview_cover).setOnClickListener(v -> {
            // Example: ["a","b","c"] with "c" shown becomes ["c","a","b"], and the other photos
            // keep their order.
            mPhotos.add(0, mPhotos.remove(mViewPager.getCurrentItem()));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("url", mPhotos));
            finish();
        });
        findViewById(R.id.tv_photo_preview_delete).setOnClickListener(v -> {
            // Returns only the index and leaves the list unchanged.
            setResult(RESULT_OK, new Intent().putExtra("delete", mViewPager.getCurrentItem()));
            finish();
        });
    }

    private void showTitle() {
        // Shows a 1-based position, such as "2/5" on the second of five pages.
        mTitle.setText((mViewPager.getCurrentItem() + 1) + "/" + mPhotos.size());
    }

    /**
     * Each setter returns the same builder, and build returns the one Intent it has filled. Unset
     * extras fall back to position 0 and edit hidden.
     */
    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, position);
            return this;
        }

        public IntentBuilder showEdit(boolean showEdit) {
            mIntent.putExtra(EXTRA_SHOW_EDIT, showEdit);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }
}
