/*
 * Repeats a callback on the main thread: startThread posts tick after delayMillis, and each run
 * calls the listener and then posts itself again. stopThread clears running and removes the
 * pending tick, and the running check makes any tick that still runs afterwards return at once.
 */
package com.valtavia.library.utils.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Description : 定时器，每隔 delay 毫秒在主线程回调一次 onLoading，直到 stopThread
 */
public class TimingThread {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This value is read at every reposting, so a new delay takes effect from the next tick.
     */
    private long delayMillis = 1000;
    private ITimingThreadListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (listener != null) {
                listener.onLoading();
            }
            handler.postDelayed(this, delayMillis);
        }
    };

    public void setThreadDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setLoadListener(ITimingThreadListener listener) {
        this.listener = listener;
    }

    public void startThread() {
        if (running) {
            // The check keeps a second start from queuing a parallel chain of ticks.
            return;
        }
        running = true;
        handler.postDelayed(tick, delayMillis);
    }

    public void stopThread() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public interface ITimingThreadListener {
        void onLoading();
    }
}
