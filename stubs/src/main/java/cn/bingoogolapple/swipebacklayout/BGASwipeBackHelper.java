/*
 * Stand-in for the BGA swipe-back library (cn.bingoogolapple.swipebacklayout): keeps the settings
 * and finishes the activity on back; there is no edge-drag gesture, so nothing is ever sliding.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {
    private final Activity activity;
    private final Delegate delegate;
    private boolean enable = true, onlyLeftEdge, weChatStyle, shadow, shadowGradient, navOverlap;
    private float threshold = 0.3f;

    public static void init(Application application, List<Class<? extends View>> problemViews) {
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean v) { enable = v; return this; }
    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean v) { onlyLeftEdge = v; return this; }
    public BGASwipeBackHelper setIsWeChatStyle(boolean v) { weChatStyle = v; return this; }
    public BGASwipeBackHelper setIsNeedShowShadow(boolean v) { shadow = v; return this; }
    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean v) { shadowGradient = v; return this; }
    public BGASwipeBackHelper setSwipeBackThreshold(float v) { threshold = v; return this; }
    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean v) { navOverlap = v; return this; }

    /** True only while a swipe is in progress; this stand-in has no swipe, so it stays false. */
    public boolean isSliding() {
        return false;
    }

    /** Back pressed: close the activity. */
    public void backward() {
        activity.finish();
    }

    /** A swipe has been carried out (the delegate's onSwipeBackLayoutExecuted calls this): close without animation. */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
