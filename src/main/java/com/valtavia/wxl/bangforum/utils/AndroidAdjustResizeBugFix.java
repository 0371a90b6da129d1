/*
 * Watches an activity's content view on each layout pass and infers from the visible window height
 * whether the soft keyboard is shown, resizing the content to match. assistActivity is the only
 * entry point, and the global-layout listener it registers keeps the instance reachable. Only a
 * change from the last recorded height triggers a resize, a requestLayout and a show or hide
 * callback.
 */
package com.valtavia.wxl.bangforum.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

public class AndroidAdjustResizeBugFix {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private Activity mActivity;
    private keyboardStatusListener mListener;

    private AndroidAdjustResizeBugFix(Activity activity, keyboardStatusListener listener) {
        mActivity = activity;
        mListener = listener;
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // Measured before the listener is registered, since computeUsableHeight adds it to every
        // reading.
        statusBarHeight = getStatusBarHeight();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public static void assistActivity(Activity activity, keyboardStatusListener listener) {
        new AndroidAdjustResizeBugFix(activity, listener);
    }

    private int statusBarHeight;

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Hiding more than a quarter of the root height counts as the keyboard being shown:
            // with a 2000 px root and 1200 px usable, the 800 px gap exceeds 500.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - 1;
                Log.e("软键盘监听", "软键盘弹出");
                mListener.keyboardStatusShow();
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
                Log.e("软键盘监听", "软键盘收起");
                mListener.keyboardStatusHide();
            }
            mChildOfContent.requestLayout();
            // Recorded last; it starts at 0, so the first layout pass with a nonzero height runs
            // one of the branches.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Adds the status bar back so the value is comparable with the root view height.
        return (r.bottom - r.top) + statusBarHeight;
    }

    /**
     * Reads the status_bar_height dimension id by reflection; any failure yields 0, so heights are
     * then compared without it.
     */
    private int getStatusBarHeight() {// 获取status_bar_height资源的ID
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return mActivity.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    public interface keyboardStatusListener {
        void keyboardStatusShow();

        void keyboardStatusHide();
    }
}
