/*
 * Counts down against an end time on the uptime clock rather than by adding up intervals, so late
 * ticks do not stretch the total. start resets the length, resume restarts from millisLeft, and
 * cancel stops the posts.
 */
package utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper that ticks every interval, the first tick at once, and then
 * finishes. resume() goes on from the time that was left.
 */
public abstract class SplashCountDownTimer {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long millisLeft;
    private long stopTime;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Example: 10000 ms at interval 3000 ticks with 10000, 7000, 4000 and 1000 left, then
            // waits the last 1000 instead of 3000 and finishes.
            millisLeft = Math.max(0L, stopTime - SystemClock.uptimeMillis());
            if (millisLeft == 0L) {
                running = false;
                onFinish();
            } else {
                onTick(millisLeft);
                handler.postDelayed(this, Math.min(interval, millisLeft));
            }
        }
    };

    public SplashCountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
        this.millisLeft = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /** Starts the countdown from its full length, or starts it again if it was running. */
    public final SplashCountDownTimer start() {
        millisLeft = millisInFuture;
        return resume();
    }

    public final SplashCountDownTimer resume() {
        // Removing a pending step first keeps a second resume from running two chains.
        handler.removeCallbacks(step);
        running = true;
        // millisLeft is only updated by a step, so after a cancel, resume counts from the value at
        // the last tick.
        stopTime = SystemClock.uptimeMillis() + millisLeft;
        handler.post(step);
        return this;
    }

    public final void cancel() {
        handler.removeCallbacks(step);
        running = false;
    }

    public final boolean isRunning() {
        return running;
    }
}
