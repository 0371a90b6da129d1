/*
 * Debounces clicks with one static timestamp: a call within 500 ms of the last accepted call
 * returns true, and only accepted calls move the timestamp.
 */
package com.valtavia.library.utils.dialog;

/**
 * Description : 防止重复点击
 */
public class MyUtil {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean fast = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = curClickTime;
        }
        return fast;
    }
}
