/*
 * Reads and writes strings in one private preferences file, reached through the global
 * Application, so it works only after BaseApp.onCreate has run.
 */
package com.valtavia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtavia.library.BaseApp;

/**
 * Description : SharedPreferences 工具，使用全局 Application
 */
public class SPUtils {

    private static final String FILE_NAME = "library_sp";

    private static SharedPreferences sp() {
        return BaseApp.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return sp().getString(key, "");
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
