package com.valtavia.wxl.bangforum.utils.tokenValidate;

/**
 * Credentials of the carrier one-tap login; replace with the app's own.
 */
public class Constant {
    public static final String APP_ID = "YOUR_CMCC_APP_ID";
    public static final String APP_KEY = "YOUR_CMCC_APP_KEY";
}
