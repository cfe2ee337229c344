/*
 * Creates non-daemon, normal-priority threads whose names share a prefix built from the tag and a
 * pool number. The static poolCounter gives each factory instance its own pool number.
 */
package app.thread;

import androidx.appcompat.app.u_2;

import com.blankj.utilcode.util.m_2;
import com.umeng.analytics.pro.a0_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread factory naming its threads by pool number and thread number.
 */
public final class PoolThreadFactory extends AtomicLong implements ThreadFactory {

    public static final AtomicInteger poolCounter = new AtomicInteger(1);

    public final String namePrefix;

    public final int priority;

    public PoolThreadFactory(String tag) {
        this.namePrefix = a0_2.l(tag, "-pool-").append(poolCounter.getAndIncrement()).append("-thread-").toString();
        priority = Thread.NORM_PRIORITY;
    }

    @Override
    public final Thread newThread(Runnable task) {
        // The AtomicLong value this class extends, starting at 0, supplies the per-factory thread
        // number appended to the prefix.
        Thread thread = new m_2(this, task, namePrefix + this.getAndIncrement(), 4);
        thread.setDaemon(false);
        thread.setUncaughtExceptionHandler(new u_2(2, this));
        thread.setPriority(priority);
        return thread;
    }

}
