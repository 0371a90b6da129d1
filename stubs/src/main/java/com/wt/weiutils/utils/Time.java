// Stand-in for the com.wt.weiutils countdown: sends what to the handler once a second with arg1 =
// seconds left, from the start value down to 0. obj carries the same count as text, since the
// screens' base handler reads obj as a String.
package com.wt.weiutils.utils;

import android.os.Handler;

public class Time {
    private final int seconds, what;
    private final Handler handler;

    public Time(int seconds, int what, Handler handler) {
        this.seconds = seconds;
        this.what = what;
        this.handler = handler;
    }

    public void start() {
        if (handler == null) return;
        for (int i = 0; i <= seconds; i++) {
            int left = seconds - i;
            handler.sendMessageDelayed(handler.obtainMessage(what, left, 0, String.valueOf(left)), i * 1000L);
        }
    }
}
