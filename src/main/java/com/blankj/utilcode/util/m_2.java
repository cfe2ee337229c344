package com.blankj.utilcode.util;

import android.util.Log;

/**
 * The project's own threads, chosen by id.
 * Id 4: a thread of app.thread.PoolThreadFactory; a throwable from its task is logged instead of
 * ending the process.
 */
public final class m_2 extends Thread {

    public final int id;

    public final Object owner;

    public m_2(Object owner, Runnable task, String name, int id) {
        super(task, name);
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            // Every id takes this path; case 4 only names it.
            case 4:
            default:
                try {
                    super.run();
                } catch (Throwable t) {
                    Log.e("ThreadUtils", "Request threw uncaught throwable", t);
                }
                break;
        }
    }
}
