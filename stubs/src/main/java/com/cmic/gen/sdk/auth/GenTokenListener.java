/* Plain stand-in for the carrier one-tap login SDK's token callback (com.cmic.gen.sdk.auth). */
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
