package com.valtavia.wxl.bangforum.utils.alipay;

/**
 * Told how an Alipay payment ended.
 */
public interface IAliPayCallback {
    void aliPaySuccess();

    void aliPayFail(AliPayResult result);
}
