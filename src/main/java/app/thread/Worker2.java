/*
 * Runs tasks through one executor stored under key 5 inside the map for type -1 in
 * executorsByType, creating that executor on first use. Every submitted task is kept in
 * runningTasks, so the same task object is rejected with an error log while its entry remains.
 * AsyncTaskBase delivers results through sharedExecutor, and a TaskRunnable with a non-zero kind
 * removes the finished task's entry.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.callback.FeedbackLogUploadTask;

import com.blankj.utilcode.util.l_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import executor.ResultHolder;

/**
 * Executor class.
 */
public abstract class Worker2 {

    /**
     * Created on first use by AsyncTaskBase and used to deliver its results and failures.
     */
    public static ResultHolder sharedExecutor;

    /** Handler on the main looper. */
    public static final Handler mainHandler;

    /** Executors grouped by type, then keyed by a number. */
    public static final HashMap executorsByType;

    /** Tasks already submitted, mapped to their executor. */
    public static final ConcurrentHashMap runningTasks;

    static {
        // number of cores that are available to the JVM
        Runtime.getRuntime().availableProcessors();
        mainHandler = new Handler(Looper.getMainLooper());

        executorsByType = new HashMap();

        runningTasks = new ConcurrentHashMap();

        new Timer();
    }

    public static void executeTask(FeedbackLogUploadTask task) {
        HashMap executorsByType = Worker2.executorsByType;
        Executor executor;
        // The lookup and lazy creation happen under the map's lock, so concurrent callers end up
        // with one executor for type -1 and key 5.
        synchronized (executorsByType) {
            Integer type = -1;
            Map singleExecutors = (Map) executorsByType.get(type);
            if (singleExecutors == null) {
                ConcurrentHashMap singleExecutor = new ConcurrentHashMap();
                ExecutorService singleExecutorService = l_2.a();
                Integer key = 5;
                singleExecutor.put(key, singleExecutorService);
                executorsByType.put(type, singleExecutor);
                executor = singleExecutorService;
            } else {
                ExecutorService ea = (ExecutorService) singleExecutors.get(5);
                if (ea == null) {
                    ea = l_2.a();
                    singleExecutors.put(5, ea);
                }
                executor = ea;
            }
        }

        ConcurrentHashMap runningTasks = Worker2.runningTasks;
        // The check and the put share one lock, so two callers passing the same task cannot both
        // submit it.
        synchronized (runningTasks) {
            if (runningTasks.get(task) != null) {
                Log.e("ThreadUtils", "Task can only be executed once.");
                return;
            } else {
                runningTasks.put(task, executor);
            }
        }
        executor.execute(task);
    }

}
