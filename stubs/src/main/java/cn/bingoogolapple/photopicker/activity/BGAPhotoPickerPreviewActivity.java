/*
 * Stand-in for the BGA photo picker library's chosen-photos preview
 * (cn.bingoogolapple.photopicker.activity), built in code: swipes through the photos, lets the
 * user tick or untick each (up to the maximum), and always returns the ticked list as its result.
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

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {
    private ArrayList<String> photos, selected;
    private int max;
    private ViewPager pager;
    private TextView title, tick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        photos = in.getStringArrayListExtra(Pages.PHOTOS);
        if (photos == null) photos = new ArrayList<>();
        selected = getSelectedPhotos(in);
        max = in.getIntExtra(Pages.MAX, 1);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = Pages.pager(this, photos, null);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        pager.setCurrentItem(in.getIntExtra(Pages.POSITION, 0), false);
        title = text(Gravity.TOP | Gravity.START);
        TextView done = text(Gravity.TOP | Gravity.END);
        done.setText("完成");
        done.setOnClickListener(v -> finish());
        tick = text(Gravity.BOTTOM | Gravity.END);
        tick.setOnClickListener(v -> toggle());
        root.addView(pager, 0, new FrameLayout.LayoutParams(-1, -1));
        for (TextView t : new TextView[]{title, done, tick}) root.addView(t);
        setContentView(root);
        refresh();
    }

    private TextView text(int gravity) {
        TextView t = new TextView(this);
        t.setTextColor(Color.WHITE);
        t.setTextSize(16);
        t.setPadding(40, 48, 40, 40);
        t.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, gravity));
        return t;
    }

    private void toggle() {
        if (photos.isEmpty()) return;
        String p = photos.get(pager.getCurrentItem());
        // Once max photos are ticked, ticking another does nothing here, where the library instead
        // shows a toast naming the limit.
        if (!selected.remove(p) && selected.size() < max) selected.add(p);
        refresh();
    }

    private void refresh() {
        int i = pager.getCurrentItem();
        title.setText(photos.isEmpty() ? "" : (i + 1) + "/" + photos.size() + "   " + selected.size() + "/" + max);
        tick.setText(!photos.isEmpty() && selected.contains(photos.get(i)) ? "✔ 已选" : "○ 选择");
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Pages.SELECTED, selected));
        super.finish();
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> list = intent == null ? null : intent.getStringArrayListExtra(Pages.SELECTED);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(Pages.PHOTOS, photos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(Pages.SELECTED, photos);
            return this;
        }

        public IntentBuilder maxChooseCount(int max) {
            intent.putExtra(Pages.MAX, max);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            intent.putExtra(Pages.POSITION, position);
            return this;
        }

        /** Only matters for the camera flow, which this stand-in does not have. */
        public IntentBuilder isFromTakePhoto(boolean fromTakePhoto) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
