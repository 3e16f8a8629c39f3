/*
 * Shows the photo-album screen as one text line giving the number of photo addresses passed in the
 * photos extra.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的相册
 */
public class AlbumActivity extends AppCompatActivity {

    /**
     * The list is copied into an ArrayList, the type this intent extra needs; a null list throws
     * here.
     */
    public static void launchMyAlbumWithPhoto(Activity activity, List<String> photos) {
        activity.startActivity(new Intent(activity, AlbumActivity.class)
                .putStringArrayListExtra("photos", new ArrayList<>(photos)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        // Expects the photos extra, which the launcher above always sets; three addresses, for
        // example, show 我的相册（3张）.
        view.setText("我的相册（" + getIntent().getStringArrayListExtra("photos").size() + "张）");
        setContentView(view);
    }
}
