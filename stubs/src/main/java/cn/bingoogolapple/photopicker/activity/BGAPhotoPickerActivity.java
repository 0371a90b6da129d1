/*
 * Stand-in for the BGA photo picker library's picker screen (cn.bingoogolapple.photopicker.activity),
 * built in code: a grid of the device's images from MediaStore; the user ticks up to the maximum
 * and "完成" returns their file paths. There is no camera cell.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Unlike the library's picker, which lets the user switch between photo folders, this stub lists
 * every image from MediaStore in one grid, newest first, with no folder choice; a tap on a cell
 * ticks or unticks that image.
 */
public class BGAPhotoPickerActivity extends Activity {
    private final ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> selected;
    private int max;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected = BGAPhotoPickerPreviewActivity.getSelectedPhotos(getIntent());
        max = getIntent().getIntExtra(Pages.MAX, 1);
        loadImages();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        done.setTextSize(16);
        done.setGravity(Gravity.END);
        done.setPadding(40, 40, 40, 40);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Pages.SELECTED, selected));
            finish();
        });
        int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout box = (FrameLayout) convertView;
                if (box == null) {
                    box = new FrameLayout(BGAPhotoPickerActivity.this);
                    box.setLayoutParams(new GridView.LayoutParams(-1, cell));
                    ImageView image = new ImageView(BGAPhotoPickerActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    TextView tick = new TextView(BGAPhotoPickerActivity.this);
                    tick.setTextColor(Color.WHITE);
                    tick.setBackgroundColor(0x88000000);
                    tick.setPadding(12, 4, 12, 4);
                    box.addView(image, -1, -1);
                    box.addView(tick, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
                }
                String path = images.get(position);
                Glide.with(BGAPhotoPickerActivity.this).load(path).into((ImageView) box.getChildAt(0));
                ((TextView) box.getChildAt(1)).setText(selected.contains(path) ? "✔" : "○");
                return box;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (!selected.remove(path) && selected.size() < max) selected.add(path);
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            refresh();
        });
        root.addView(done, -1, -2);
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        refresh();
    }

    private void refresh() {
        done.setText("完成(" + selected.size() + "/" + max + ")");
    }

    private void loadImages() {
        String data = MediaStore.Images.Media.DATA;
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{data}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null) images.add(path);
            }
        } catch (RuntimeException e) {
            // no permission or no media provider: an empty grid
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return BGAPhotoPickerPreviewActivity.getSelectedPhotos(intent);
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** Where the real picker stores camera shots; this stand-in has no camera. */
        public IntentBuilder cameraFileDir(File dir) {
            return this;
        }

        public IntentBuilder maxChooseCount(int max) {
            intent.putExtra(Pages.MAX, max);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(Pages.SELECTED, photos);
            return this;
        }

        /** The real picker pauses image loading while scrolling; nothing to pause here. */
        public IntentBuilder pauseOnScroll(boolean pause) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
