/*
 * Base for bottom-sheet dialogs whose subclasses supply a layout id and fill in four hooks.
 * onCreate inflates that layout into mRootView and sets it as content, then calls initWindow,
 * initView and initData in that order, so window settings and view lookups see the inflated
 * content. Clicks on views registered through getViewAndClick or setOnClickListener reach onClick,
 * which checks MyUtil.isFastClick before passing them to onViewClick.
 */
package com.valtavia.library.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valtavia.library.utils.toast.ToastManager;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    public View mRootView;
    private Object tag;

    public BaseBottomSheetDialog(Context context) {
        super(context);
    }

    public BaseBottomSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 初始化布局
     */
    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 初始化dialog属性
     */
    protected abstract void initWindow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so layout params on the layout's root are not applied; size the
        // window with windowDeploy instead.
        mRootView = LayoutInflater.from(getContext()).inflate(initLayoutId(), null);
        setContentView(mRootView);
        initWindow();
        initView();
        initData();
    }


    @Override
    public void onClick(View v) {
        // When MyUtil.isFastClick returns true the click stops here and onViewClick is not called.
        if (MyUtil.isFastClick()) {
            return;
        }
        onViewClick(v);
    }

    /**
     * 设置dialog 属性
     * 宽高为0时自适应，在(0,1]之间时按屏幕比例，否则按像素值
     */
    protected void windowDeploy(float widthDp, float heightDp, int gravity) {

        // Each dimension is handled the same way. 0 gives WRAP_CONTENT. A value in (0,1] is a
        // fraction of the screen, so 0.8 on a 1080-pixel-wide display gives 864 and 1 gives the
        // full width. Anything else is cast to int as pixels, so 600.7 gives 600 and -1 lands on
        // MATCH_PARENT's value.
        Window window = getWindow(); // 得到对话框的窗口．
        WindowManager.LayoutParams wl = getWindow().getAttributes(); // 设置窗口长宽
        if (widthDp == 0) {
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            if (widthDp > 0 && widthDp <= 1) {
                wl.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthDp); // 以要设置的宽度为准
            } else {
                wl.width = (int) (widthDp);
            }
        }

        if (heightDp == 0) {
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            if (heightDp > 0 && heightDp <= 1) {
                wl.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * heightDp);
            } else {
                wl.height = (int) (heightDp);
            }
        }

        // Negative vertical margin, a fraction of the container height applied relative to the
        // gravity set below.
        wl.verticalMargin = -0.1f;
        window.setAttributes(wl);
        // 设置重力
        getWindow().setGravity(gravity);
    }

    protected abstract void onViewClick(View v);


    protected <T> T getView(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, and
        // an id not in the content view yields null.
        return (T) findViewById(id);
    }

    protected <T extends View> T getViewAndClick(int id) {
        View view = getView(id);
        view.setOnClickListener(this);
        return (T) view;
    }

    public void showToast(String message) {
        ToastManager.showShortText(getContext(), message);
    }

    protected void setOnClickListener(int id) {
        findViewById(id).setOnClickListener(this);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
