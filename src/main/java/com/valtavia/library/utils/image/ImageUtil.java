/*
 * Keeps one lazily created instance that loads an image address into an ImageView through Glide
 * and skips the load when the context is null. The second form shows one drawable both while
 * loading and on failure.
 */
package com.valtavia.library.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Description : 图片加载（Glide）
 */
public class ImageUtil {

    private static ImageUtil instance;

    public static ImageUtil getInstance() {
        if (instance == null) {
            instance = new ImageUtil();
        }
        return instance;
    }

    public void loadImage(Context context, ImageView view, String url) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    public void loadImage(Context context, ImageView view, String url, int placeholder) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
