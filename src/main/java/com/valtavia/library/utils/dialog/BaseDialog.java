/*
 * Base for dialogs: onCreate removes the title, sets the subclass's root view on a transparent
 * window background, then calls initWindow, initView and initData in that order. Views registered
 * through setOnClickListener pass their clicks through a shared 500 ms debounce before
 * onViewClick. windowDeploy sizes and places the window from screen fractions or pixel counts.
 */
package com.valtavia.library.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valtavia.library.utils.toast.ToastManager;

/**
 * Description : Dialog基类，onCreate 中依次 getRootView → initWindow → initView → initData
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * 返回根布局
     */
    protected abstract View getRootView();

    /**
     * 初始化dialog属性
     */
    protected abstract void initWindow();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onViewClick(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content must be set before initView, since findViewById in subclasses looks up views
        // inside this root.
        setContentView(getRootView());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initWindow();
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        // MyUtil keeps one static timestamp, so a click within 500 ms of any accepted click, in
        // any dialog, is dropped.
        if (MyUtil.isFastClick()) {
            return;
        }
        onViewClick(v);
    }

    protected void setOnClickListener(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /**
     * 设置dialog 属性
     * 宽高为0时自适应，在(0,1]之间时按屏幕比例，否则按像素值
     */
    protected void windowDeploy(float widthDp, float heightDp, int gravity) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = size(widthDp, getContext().getResources().getDisplayMetrics().widthPixels);
        wl.height = size(heightDp, getContext().getResources().getDisplayMetrics().heightPixels);
        getWindow().setAttributes(wl);
        getWindow().setGravity(gravity);
    }

    protected void windowDeploy(int widthPx, float heightDp, int gravity) {
        // The pixel count is widened to float and read by the same rule, so a value of 1 becomes
        // the whole screen, not 1 px.
        windowDeploy((float) widthPx, heightDp, gravity);
    }

    private static int size(float value, int screen) {
        if (value == 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // For example, 0.8 on a 1080 px wide screen gives 864, 300 gives 300 px, and negative
        // values pass through, so -1 becomes MATCH_PARENT.
        return value > 0 && value <= 1 ? (int) (screen * value) : (int) value;
    }

    public void showToast(String message) {
        ToastManager.showShortText(getContext(), message);
    }
}
