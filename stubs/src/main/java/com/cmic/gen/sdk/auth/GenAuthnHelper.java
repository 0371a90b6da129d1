/*
 * Plain stand-in for the carrier one-tap login SDK (com.cmic.gen.sdk.auth.GenAuthnHelper). There
 * is no carrier network here: it shows no page, and every token request answers on the main thread
 * with {"resultCode":-1,"resultDesc":"one-tap login is not available"} (success would be 103000),
 * so the app goes on to its phone-and-code login.
 */
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {

    /** Told when an SDK page opens; the stand-in opens none. */
    public interface PageInListener {
        void onPageIn(String page, JSONObject obj);
    }

    private static GenAuthnHelper instance;
    private static boolean debug;
    private final Context context;
    private PageInListener pageInListener;
    private GenAuthThemeConfig themeConfig;
    private long overTime = 8000;

    private GenAuthnHelper(Context context) {
        this.context = context;
    }

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) instance = new GenAuthnHelper(context.getApplicationContext());
        return instance;
    }

    public void setPageInListener(PageInListener listener) {
        pageInListener = listener;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public GenAuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }

    public void setOverTime(long millis) {
        overTime = millis;
    }

    /** No SDK page is ever open. */
    public void quitAuthActivity() {
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        notAvailable(listener, requestCode);
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener, int requestCode) {
        notAvailable(listener, requestCode);
    }

    public void mobileAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        notAvailable(listener, requestCode);
    }

    private static void notAvailable(GenTokenListener listener, int requestCode) {
        if (listener == null) return;
        JSONObject answer = new JSONObject();
        try {
            answer.put("resultCode", -1).put("resultDesc", "one-tap login is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(requestCode, answer));
    }
}
