package com.valtavia.wxl.bangforum.utils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the app's dialogs (through ProDialog): the library's BaseDialog, with the content view
 * given as a layout id (initLayoutId) and typed view lookups.
 */
public abstract class BaseDialog extends com.valtavia.library.utils.dialog.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    protected abstract int initLayoutId();

    @Override
    protected View getRootView() {
        return LayoutInflater.from(getContext()).inflate(initLayoutId(), null);
    }

    @SuppressWarnings("unchecked")
    protected <T> T getView(int id) {
        return (T) findViewById(id);
    }
}
