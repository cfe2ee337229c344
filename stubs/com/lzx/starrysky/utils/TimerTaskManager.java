// Stands in for com.lzx.starrysky.utils.TimerTaskManager (StarrySky music library, not served):
// while started, posts its task c to the main thread once a second (through the project's
// ActivityRunnable case 1, which also sets d). The obfuscated member names are the ones the
// callers use: b(manager) starts, c() stops.
package com.lzx.starrysky.utils;

import app.music.ActivityRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TimerTaskManager {
    /** The task run on the main thread at every tick. */
    public Runnable c;
    /** Set once a tick has posted the task. */
    public boolean d;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;

    /** Starts the ticks unless there is no task or they already run. */
    public static void b(TimerTaskManager manager) {
        synchronized (manager) {
            if (manager.c == null || manager.future != null) {
                return;
            }
            manager.future = manager.executor.scheduleAtFixedRate(new ActivityRunnable(1, manager), 0L, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    /** Stops the ticks. */
    public synchronized void c() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
        d = false;
    }
}
