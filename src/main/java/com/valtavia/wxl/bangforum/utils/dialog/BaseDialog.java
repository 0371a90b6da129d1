package com.valtavia.wxl.bangforum.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valtavia.library.utils.dialog.MyUtil;
import com.valtavia.library.utils.toast.ToastManager;

/**
 * Base of the app's dialogs (through ProDialog). On first show: initLayoutId → initWindow →
 * initView → initData. Views registered with setOnClickListener(id) reach onViewClick.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context);
    }

    protected abstract int initLayoutId();

    /** Sets the window size and gravity, e.g. through windowDeploy. */
    protected abstract void initWindow();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onViewClick(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(initLayoutId());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initWindow();
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (!MyUtil.isFastClick()) {
            onViewClick(v);
        }
    }

    protected void setOnClickListener(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /**
     * Window size: 0 wraps the content, a value in (0, 1] is that share of the screen, anything
     * else is pixels (-1 fills the screen, -2 wraps).
     */
    protected void windowDeploy(float width, float height, int gravity) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = size(width, getContext().getResources().getDisplayMetrics().widthPixels);
        wl.height = size(height, getContext().getResources().getDisplayMetrics().heightPixels);
        getWindow().setAttributes(wl);
        getWindow().setGravity(gravity);
    }

    private static int size(float value, int screen) {
        if (value == 0) {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        }
        return value > 0 && value <= 1 ? (int) (screen * value) : (int) value;
    }

    @SuppressWarnings("unchecked")
    protected <T> T getView(int id) {
        return (T) findViewById(id);
    }

    public void showToast(String message) {
        ToastManager.showShortText(getContext(), message);
    }
}
