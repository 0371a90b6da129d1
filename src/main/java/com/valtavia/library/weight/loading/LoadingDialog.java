/*
 * Shows one app-wide loading dialog through static show and dismiss methods, keeping the current
 * instance in the static loadDialog. show creates a new dialog only when the given activity is not
 * finishing and no dialog is already showing; dismiss closes it and clears the reference. The
 * dialog has a transparent, undimmed window and an optional message. Unless isCancel is set, it
 * swallows the back key and shows the message as a toast instead.
 */
package com.valtavia.library.weight.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valtavia.library.R;
import com.valtavia.library.utils.toast.ToastManager;

public class LoadingDialog extends Dialog {

    private static LoadingDialog loadDialog = null;

    private TextView mShowMessage;
    private String tipMsg = "";
    private boolean isCancel;

    public LoadingDialog(Context context, boolean isCancelTouchOut, boolean isCancel, String info) {
        super(context, R.style.LoadingDialog);
        tipMsg = info;

        setContentView(R.layout.base_loading);

        // The message view is touched only for non-empty info; otherwise its visibility is left as
        // the layout defines it.
        if (!TextUtils.isEmpty(tipMsg)) {
            mShowMessage = findViewById(R.id.show_message);
            mShowMessage.setVisibility(View.VISIBLE);
            mShowMessage.setText(tipMsg);
        }
        this.isCancel = isCancel;
        setCanceledOnTouchOutside(isCancelTouchOut);

        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // This assignment replaces every existing window flag with FLAG_DIM_BEHIND alone, and
        // dimAmount 0 keeps the area behind the dialog from darkening.
        attr.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attr.dimAmount = 0;
        window.setAttributes(attr);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fills an empty message so the back-key toast below is never blank.
        if (TextUtils.isEmpty(tipMsg)) {
            tipMsg = "加载中...";
        }
        // 屏蔽系统后退键
        if (keyCode == KeyEvent.KEYCODE_BACK && !isCancel) {
            ToastManager.showShortText(getContext(), tipMsg);
            // Returning true consumes the back key, so the dialog stays open; with isCancel true
            // the super call lets back cancel it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void show(Context context) {
        // Defaults: an outside touch cancels the dialog, the back key does not.
        show(context, "", true, false);
    }

    public static void show(Context context, String info) {
        show(context, info, true, false);
    }

    public static void show(Context context, boolean isCancelTouchOut, boolean isCancel) {
        show(context, "", isCancelTouchOut, isCancel);
    }

    public static void show(Context context, String info, boolean isCancelTouchOut, boolean isCancel) {
        showDialog(context, info, isCancelTouchOut, isCancel);
    }

    private static void showDialog(Context context, String info, boolean isCancelTouchOut, boolean isCancel) {

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Showing a window on a finishing activity can fail with a bad-token error, so the
            // call is dropped.
            if (activity.isFinishing()) return;
        }

        // A second show while one is visible is ignored, even with a new message: show(ctx, "A")
        // then show(ctx, "B") keeps "A" on screen.
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new LoadingDialog(context, isCancelTouchOut, isCancel, info);
        loadDialog.show();
    }

    public static void dismiss(Context context) {
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    // A finishing caller dismisses and forgets the dialog, whichever activity
                    // showed it.
                    if (loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
                    loadDialog = null;
                    return;
                }
            }
            if (loadDialog == null || !loadDialog.isShowing()) {
                return;
            }
            Context ownerActivity = loadDialog.getContext();
            if (ownerActivity != null && ownerActivity instanceof Activity) {
                Activity activity = (Activity) ownerActivity;
                // Here only the reference is dropped, without calling dismiss.
                if (activity.isFinishing()) {
                    loadDialog = null;
                    return;
                }
            }
            loadDialog.dismiss();
            loadDialog = null;

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure still clears the reference, so the next show builds a fresh dialog.
            loadDialog = null;
        }
    }
}
