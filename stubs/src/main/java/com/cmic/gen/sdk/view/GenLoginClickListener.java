/* Plain stand-in for the carrier one-tap login SDK's login-button callback (com.cmic.gen.sdk.view). */
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject obj);

    void onLoginClickComplete(Context context, JSONObject obj);
}
