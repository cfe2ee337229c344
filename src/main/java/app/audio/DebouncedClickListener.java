/*
 * Ignores clicks that come within minIntervalMillis of the last accepted click; subclasses put
 * their action in onDebouncedClick.
 */
package app.audio;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public long minIntervalMillis;

    public DebouncedClickListener() {
        this.minIntervalMillis = 1000L;
    }

    // Any int argument selects the shorter interval.
    public DebouncedClickListener(int mode) {
        this.minIntervalMillis = 1000L;
        this.minIntervalMillis = 300L;
    }

    public abstract void onDebouncedClick();

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // lastClickTime starts at 0, so the first click passes. With 300 ms, clicks at 1000, 1200
        // and 1400 ms run at 1000 and 1400, because 1400 minus 1000 is 400.
        if (now - this.lastClickTime > this.minIntervalMillis) {
            this.onDebouncedClick();
            // Only accepted clicks update the time, so rejected clicks don't extend the window.
            this.lastClickTime = now;
        }

    }
}
