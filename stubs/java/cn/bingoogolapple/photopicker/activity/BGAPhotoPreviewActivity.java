/*
 * Shows the first path of the EXTRA_PHOTOS list, loaded with Glide; IntentBuilder fills the
 * extras, and this stub never reads the save directory.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for BGAPhotoPicker's photo preview screen (no registry serves it): shows the first photo
 * given, fitted to the screen.
 */
public class BGAPhotoPreviewActivity extends Activity {
    public static final String EXTRA_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    public static final String EXTRA_SAVE_DIR = "EXTRA_SAVE_IMG_DIR";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(photo);
        Glide.with(this).load(getIntent().getStringArrayListExtra(EXTRA_PHOTOS).get(0)).into(photo);
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        public IntentBuilder saveImgDir(File dir) {
            intent.putExtra(EXTRA_SAVE_DIR, dir);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
