/*
 * One Robolectric test starts MainActivity signed in and taps each of the four tabs in order. For
 * each tab it checks the position and the selected state, then draws the decor view to a bitmap
 * and writes it as a PNG. NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.dalnovel.xzmgoo.ui.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: MainActivity against the stand-in server, each tab shown in turn and saved as
 * target/screenshots/tab-N.png (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startsAndSwitchesTabs() throws Exception {
        TestApp.server();
        TestApp.signIn("13800000001");
        TestApp.locate();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab ids in position order: home 0, medal 1, messages 2, mine 3.
        int[] tabIds = {R.id.tv_main_tab_home, R.id.tv_main_tab_medal, R.id.tv_main_tab_msg, R.id.tv_main_tab_mine};
        new File("target/screenshots").mkdirs();
        for (int i = 0; i < tabIds.length; i++) {
            // Copied so the lambda below gets an effectively final value.
            int position = i;
            activity.findViewById(tabIds[i]).performClick();
            View root = activity.getWindow().getDecorView();
            // Tab 0 also waits for its content view to be visible, not only for layout to settle.
            TestApp.waitFor(() -> !root.isLayoutRequested() && (position > 0
                    || activity.findViewById(R.id.csv_fg_home_content).getVisibility() == View.VISIBLE));
            assertEquals(i, activity.getCurrentFragmentPosition());
            assertTrue(activity.findViewById(tabIds[i]).isSelected());
            // Needs the nonzero size that the layout wait ensures.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshots/tab-" + i + ".png")) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // These arguments land on position 2, the messages tab.
        activity.displayMsgTab(1, false);
        assertEquals(2, activity.getCurrentFragmentPosition());
    }
}
