/* Plain stand-in for the QQ SDK's constants (com.tencent.connect.common.Constants). */
package com.tencent.connect.common;

public final class Constants {
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXPIRES_IN = "expires_in";
    public static final String PARAM_OPEN_ID = "openid";
    public static final int REQUEST_LOGIN = 11101;

    private Constants() {
    }
}
