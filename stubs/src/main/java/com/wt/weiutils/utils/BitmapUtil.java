// Stand-in for the com.wt.weiutils bitmap helper: video thumbnails via MediaMetadataRetriever.
package com.wt.weiutils.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.util.HashMap;

public class BitmapUtil {
    /** A frame of the video (local path or http(s) URL) cropped to width x height; null on failure. */
    public static Bitmap createVideoThumbnail(String path, int width, int height) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http")) r.setDataSource(path, new HashMap<>());
            else r.setDataSource(path);
            Bitmap b = r.getFrameAtTime();
            return b == null || width <= 0 || height <= 0 ? b
                    : ThumbnailUtils.extractThumbnail(b, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }
}
