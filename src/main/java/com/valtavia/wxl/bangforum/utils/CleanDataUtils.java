/*
 * Measures the two cache folders by summing file lengths recursively, and empties them through
 * FileUtils.deleteDir.
 */
package com.valtavia.wxl.bangforum.utils;

import android.content.Context;

import com.valtavia.wxl.bangforum.utils.file.FileUtils;

import java.io.File;

/**
 * The app's cache: its internal and external cache folders.
 */
public class CleanDataUtils {

    /** The cache size as text, e.g. "1.25MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        // A null external folder adds 0 bytes, e.g. 1,310,720 internal bytes give "1.25MB".
        return LocalMusicUtils.byteToString(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        FileUtils.deleteDir(context.getCacheDir());
        // The external cache folder is null when that storage is not available, so it is checked;
        // deleteDir also removes each folder itself.
        if (context.getExternalCacheDir() != null) {
            FileUtils.deleteDir(context.getExternalCacheDir());
        }
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }
}
