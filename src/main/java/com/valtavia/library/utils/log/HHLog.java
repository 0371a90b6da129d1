/*
 * Writes error and warning messages under one tag; a null message is logged as the text null.
 */
package com.valtavia.library.utils.log;

import android.util.Log;

/**
 * Description : 日志
 */
public class HHLog {

    private static final String TAG = "HHLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
