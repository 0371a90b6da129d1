/*
 * Part of the stand-in for the BGA photo picker library: a ViewPager of full-screen photos loaded
 * with Glide, shared by the two preview activities.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Each page is a plain ImageView without pinch zoom, unlike the library's preview pages, which can
 * be zoomed.
 */
final class Pages {
    static final String PHOTOS = "bga_photos", SELECTED = "bga_selected", POSITION = "bga_position",
            MAX = "bga_max", SAVE_DIR = "bga_save_dir";

    static ViewPager pager(Activity activity, List<String> photos, View.OnClickListener onTap) {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(onTap);
                container.addView(image, -1, -1);
                Glide.with(activity).load(photos.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    private Pages() {
    }
}
