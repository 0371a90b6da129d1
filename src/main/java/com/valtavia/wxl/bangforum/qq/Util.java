package com.valtavia.wxl.bangforum.qq;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helpers for the QQ login: the avatar download, and dismissDialog for a cancelled login.
 */
public class Util {

    /** Never assigned: no screen shows a dialog while QQ answers, so dismissDialog finds none. */
    public static Dialog progressDialog;

    /**
     * Blocking download, so call it off the main thread. Returns null on any failure.
     */
    public static Bitmap getbitmap(String imageUri) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(imageUri).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream is = conn.getInputStream()) {
                return BitmapFactory.decodeStream(is);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.w("toby", "getbitmap failed: " + e);
            return null;
        }
    }

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
