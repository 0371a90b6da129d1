// Stand-in for the com.wt.weiutils image loader, over Glide.
package com.wt.weiutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

public class ImageUtil {
    private static ImageUtil instance;

    public static synchronized ImageUtil getInstance() {
        if (instance == null) instance = new ImageUtil();
        return instance;
    }

    // The application context keeps a load from failing when the screen is already gone.
    private static RequestBuilder<Drawable> load(ImageView iv, String url) {
        return Glide.with(iv.getContext().getApplicationContext()).load(url);
    }

    /** Plain load; the view's scale type applies. */
    public void loadRoundCircleImage(Context c, ImageView iv, String url) {
        load(iv, url).into(iv);
    }

    /** Centre-cropped with rounded corners of radius dp. */
    public void loadCustRoundCircleImage(Context c, ImageView iv, String url, int radius) {
        int px = (int) (radius * iv.getResources().getDisplayMetrics().density);
        load(iv, url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, px))).into(iv);
    }

    public void loadCircleImage(Context c, ImageView iv, String url) {
        load(iv, url).circleCrop().into(iv);
    }

    /** Centre-cropped and blurred (a larger radius blurs more); placeholder 0 means none. */
    public void loadBlurImage(Context c, ImageView iv, String url, int placeholder, int radius) {
        RequestBuilder<Drawable> r = load(iv, url).transform(new CenterCrop(), new Blur(Math.max(2, radius / 5)));
        (placeholder != 0 ? r.placeholder(placeholder) : r).into(iv);
    }

    /** Blurs by shrinking the bitmap by a factor and scaling it back up with filtering. */
    private static final class Blur extends BitmapTransformation {
        private final int f;

        Blur(int f) {
            this.f = f;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int w, int h) {
            Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / f), Math.max(1, src.getHeight() / f), true);
            return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest md) {
            md.update(("weiutils.blur" + f).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blur && ((Blur) o).f == f;
        }

        @Override
        public int hashCode() {
            return 7919 + f;
        }
    }
}
