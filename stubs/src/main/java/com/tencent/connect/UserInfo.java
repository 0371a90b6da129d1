/* Plain stand-in for the QQ SDK's user-info request (com.tencent.connect.UserInfo): QQ is not installed, so it reports an error. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /** Answers onError(UiError(-1, "QQ is not installed")) on the main thread. */
    public void getUserInfo(IUiListener listener) {
        Tencent.notInstalled(listener);
    }
}
