package com.valtavia.library.base;

import com.lzy.okgo.callback.StringCallback;

/**
 * Description : 网络请求回调基类，返回内容为字符串
 */
public abstract class BaseCallback extends StringCallback {
}
