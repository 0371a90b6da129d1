/*
 * Holds the running Application in a static field from onCreate on, so static helpers can reach
 * resources and display metrics without being passed a Context.
 */
package com.valtavia.library;

import android.app.Application;

/**
 * Description : Application基类，保存全局的Application，供工具类取用
 */
public class BaseApp extends Application {

    private static Application app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getApp returns null, and dp2px fails, until onCreate has run.
        app = this;
    }

    public static Application getApp() {
        return app;
    }

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(int dp) {
        return (int) (dp * app.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getPhoneWidth() {
        return app.getResources().getDisplayMetrics().widthPixels;
    }
}
