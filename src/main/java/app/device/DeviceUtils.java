package app.device;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.audio2.HandlerExecutor;

/**
 * Shared executors: one that runs tasks on the main thread and one that runs them in place.
 */
public final class DeviceUtils {
    private static HandlerExecutor mainExecutor;

    private DeviceUtils() {
    }

    public static synchronized HandlerExecutor mainExecutor() {
        if (mainExecutor == null) {
            mainExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
        }
        return mainExecutor;
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }
}
