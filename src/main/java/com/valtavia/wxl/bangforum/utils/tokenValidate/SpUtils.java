package com.valtavia.wxl.bangforum.utils.tokenValidate;

import android.content.Context;

import com.valtavia.library.BaseApp;

/**
 * Timestamps of the one-tap login steps, kept in their own preferences file.
 */
public class SpUtils {

    private static final String FILE_NAME = "token_validate";

    public static void putLong(String key, long value) {
        BaseApp.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit().putLong(key, value).apply();
    }
}
