package com.blankj.utilcode.util;

import app.thread.PoolThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executors for app.thread.Worker2.
 */
public abstract class l_2 {

    /** A new single-thread executor whose threads are named "single-pool-N-thread-M". */
    public static ExecutorService a() {
        // The queue is unbounded, so tasks are never rejected for space and the pool never grows
        // past one thread.
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new PoolThreadFactory("single"));
    }
}
