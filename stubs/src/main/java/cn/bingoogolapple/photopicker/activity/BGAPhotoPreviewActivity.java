/*
 * Stand-in for the BGA photo picker library's photo preview screen
 * (cn.bingoogolapple.photopicker.activity), built in code: swipes through the given photos,
 * starting at the given one, with an "n/total" counter; a tap closes it.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(Pages.PHOTOS);
        if (photos == null) photos = new ArrayList<>();
        int total = photos.size();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        counter.setPadding(0, 48, 0, 0);
        // A tap on a photo closes the screen here, whereas the library's preview shows or hides
        // its title bar on a tap.
        ViewPager pager = Pages.pager(this, photos, v -> finish());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + total);
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(Pages.POSITION, 0), total - 1));
        pager.setCurrentItem(position, false);
        counter.setText(total == 0 ? "" : (position + 1) + "/" + total);
        root.addView(pager, -1, -1);
        root.addView(counter, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        /** Where the real screen saves photos; kept but unused (this screen has no save button). */
        public IntentBuilder saveImgDir(File dir) {
            intent.putExtra(Pages.SAVE_DIR, dir);
            return this;
        }

        public IntentBuilder previewPhoto(String photo) {
            ArrayList<String> list = new ArrayList<>();
            list.add(photo);
            return previewPhotos(list);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(Pages.PHOTOS, photos);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            intent.putExtra(Pages.POSITION, position);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
