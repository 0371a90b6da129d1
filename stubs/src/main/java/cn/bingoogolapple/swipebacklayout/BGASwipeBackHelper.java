/*
 * Stand-in for the BGA swipe-back library (cn.bingoogolapple.swipebacklayout): it watches the
 * touches of the activity's window; a drag to the right (from anywhere, or only from the left
 * edge when so set) moves the screen along with the finger and reports the slide; let go past the
 * threshold share of the window's width, the delegate is told the swipe is carried out, short of
 * it the screen moves back and the swipe is cancelled. A drag that starts after a long press, or on
 * a view that can scroll back to the right itself (a banner past its first page), is left to the
 * screen. The style settings (WeChat style, shadow, navigation bar) are accepted and unused: no
 * shadow is drawn and the screen below stays put.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import java.util.List;

public class BGASwipeBackHelper {
    private final Activity activity;
    private final Delegate delegate;
    private boolean enable = true, onlyLeftEdge, tracking, sliding;
    private float threshold = 0.3f, downX, downY;

    public static void init(Application application, List<Class<? extends View>> problemViews) {
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        Window window = activity.getWindow();
        Window.Callback screen = window.getCallback();
        window.setCallback(new WindowCallbackWrapper(screen) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return track(event, screen) || super.dispatchTouchEvent(event);
            }
        });
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean v) { enable = v; return this; }
    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean v) { onlyLeftEdge = v; return this; }
    public BGASwipeBackHelper setIsWeChatStyle(boolean v) { return this; }
    public BGASwipeBackHelper setIsNeedShowShadow(boolean v) { return this; }
    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean v) { return this; }
    public BGASwipeBackHelper setSwipeBackThreshold(float v) { threshold = v; return this; }
    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean v) { return this; }

    /** True while a swipe is in progress. */
    public boolean isSliding() {
        return sliding;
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

    /** Follows one touch event of the window; true when the swipe takes it from the screen's views. */
    private boolean track(MotionEvent e, Window.Callback screen) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
        float density = activity.getResources().getDisplayMetrics().density;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                tracking = enable && delegate.isSupportSwipeBack() && (!onlyLeftEdge || downX < 20 * density)
                        && !scrollsBack(decor, downX, downY);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (tracking && Math.hypot(dx, dy) > ViewConfiguration.get(activity).getScaledTouchSlop()) {
                    // the first clear move decides: to the right it is a swipe, else the screen's own,
                    // as is a drag after a long press (a held photo, a held record button)
                    tracking = false;
                    sliding = dx > Math.abs(dy) && e.getEventTime() - e.getDownTime() < ViewConfiguration.getLongPressTimeout();
                    if (sliding) {
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        screen.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (sliding) {
                    content.setTranslationX(Math.max(0, dx));
                    delegate.onSwipeBackLayoutSlide(Math.max(0, dx) / decor.getWidth());
                }
                return sliding;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!sliding) return false;
                sliding = false;
                if (e.getActionMasked() == MotionEvent.ACTION_UP && dx >= threshold * decor.getWidth()) {
                    delegate.onSwipeBackLayoutExecuted();
                } else {
                    content.setTranslationX(0);
                    delegate.onSwipeBackLayoutCancel();
                }
                return true;
            default:
                return sliding;
        }
    }

    /** Whether a view under the point can scroll its own content back to the right (a pager past its first page). */
    private static boolean scrollsBack(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return false;
        if (v.canScrollHorizontally(-1)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (scrollsBack(((ViewGroup) v).getChildAt(i), x, y)) return true;
        }
        return false;
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
