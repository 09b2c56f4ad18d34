/*
 * Runs a task on the main thread at a fixed interval: start posts the first tick one interval
 * ahead, each tick runs the task and posts itself again while running is set, and stop clears the
 * flag and removes the pending tick.
 */
package com.wy.baihe.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every interval until stopped.
 */
public class LightweightTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final long interval;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                task.run();
                handler.postDelayed(this, interval);
            }
        }
    };

    public LightweightTimer(Runnable task, long interval) {
        this.task = task;
        this.interval = interval;
    }

    public void start() {
        // Without this guard a second start would begin a second chain of ticks and run the task
        // twice per interval.
        if (!running) {
            running = true;
            handler.postDelayed(tick, interval);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
