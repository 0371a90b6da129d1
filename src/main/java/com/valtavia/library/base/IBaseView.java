/*
 * Declares the page abilities a screen offers its callers: its Context, a loading indicator,
 * toasts, empty and error layouts with a retry listener, and logout handling.
 */
package com.valtavia.library.base;

import android.content.Context;
import android.view.View;

/**
 * Description : 页面基础能力，BaseActivity 与 BaseFragment 实现
 */
public interface IBaseView {

    Context getContext();

    void showLoading(String msg);

    void hideLoading();

    void showToast(CharSequence msg);

    void showNullLayout();

    void hideNullLayout();

    void showErrorLayout(View.OnClickListener listener);

    void hideErrorLayout();

    void onLoginOut();
}
