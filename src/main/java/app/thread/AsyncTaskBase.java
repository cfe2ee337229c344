/*
 * Runs doInBackground at most once per instance and hands the outcome to the shared executor. A
 * result goes to onPostExecute through a TaskRunnable, and a failure goes to a separate runnable
 * with the throwable. Only the thread that moves the state from 0 to 1 does the work, and each
 * outcome is delivered only if the state is still 1 afterwards.
 */
package app.thread;

import com.tencent.bugly.proguard.n0_2;

import java.util.concurrent.atomic.AtomicInteger;

import executor.ResultHolder;

public abstract class AsyncTaskBase implements Runnable {

    /** Task state, only moved on with compareAndSet. */
    public final AtomicInteger state = new AtomicInteger(0);

    /**
     * Recorded by the running thread and volatile, so other threads see it.
     */
    public volatile Thread workerThread;

    public abstract String doInBackground() throws Throwable;

    public abstract void onPostExecute(Object obj);

    public final void runTask() {
        if (state.compareAndSet(0, 1)) {
            workerThread = Thread.currentThread();
            String finalResult;
            try {
                finalResult = doInBackground();
                if (!state.compareAndSet(1, 3)) {
                    return;
                }
                if (Worker2.sharedExecutor == null) {
                    Worker2.sharedExecutor = new ResultHolder(5);
                }
                Worker2.sharedExecutor.execute(new TaskRunnable(this, finalResult, 1));
            }
            catch (InterruptedException e) {
                // Interruption only changes a state of 4 to 5, and nothing is delivered.
                state.compareAndSet(4, 5);
            }
            catch (Throwable th) {
                if (!state.compareAndSet(1, 2)) return;
                if (Worker2.sharedExecutor == null) {
                    Worker2.sharedExecutor = new ResultHolder(5);
                }
                Worker2.sharedExecutor.execute(new n0_2(this, th, 5));
            }
        }
    }

    @Override
    public final void run() {
        runTask();
    }

}
