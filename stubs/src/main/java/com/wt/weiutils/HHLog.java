// Stand-in for the com.wt.weiutils utility library's logger: writes to android.util.Log.
package com.wt.weiutils;

import android.util.Log;

public class HHLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
