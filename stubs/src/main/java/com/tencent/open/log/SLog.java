/* Plain stand-in for the QQ SDK's logger (com.tencent.open.log.SLog): writes to the Android log. */
package com.tencent.open.log;

import android.util.Log;

public final class SLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    private SLog() {
    }
}
