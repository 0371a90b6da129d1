/*
 * Callback pair: a success payload, or an integer error code on failure.
 */
package com.valtavia.wxl.bangforum.ui.shop.wxhelper.utils;

/**
 * 成功和失败
 */

public interface SucceedAndFailedHandler {

    public void onSuccess(Object object);


    public void onFailure(int errorCode);
}
