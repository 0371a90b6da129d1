/*
 * Shows a toast built on the given context's application context. A null context shows nothing,
 * and showShortText uses the short duration.
 */
package com.valtavia.library.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Description : Toast
 */
public class ToastManager {

    public static void showShortText(Context context, String text) {
        showTextDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTextDuration(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
