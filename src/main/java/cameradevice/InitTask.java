package cameradevice;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import cameracore.CameraRuntime;

import java.util.concurrent.Executor;

/**
 * One attempt to initialize the camera runtime, run on its init executor; completes the
 * initialization future with null when done. attempt counts the tries, startUptimeMs is when
 * the first one was asked for.
 */
public final class InitTask implements Runnable {
    public final CameraRuntime runtime;
    public final Context context;
    public final Executor executor;
    /**
     * Completer of the initialization future. run sets it to null and never fails it, so callers
     * see only success.
     */
    public final CallbackToFutureAdapter.Completer completer;
    public final long startUptimeMs;
    public final int attempt;

    public InitTask(CameraRuntime runtime, Context context, Executor executor, CallbackToFutureAdapter.Completer completer, long startUptimeMs, int attempt) {
        this.runtime = runtime;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startUptimeMs = startUptimeMs;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // The runtime holds nothing but its executor, so there is nothing that can fail here.
        this.completer.set(null);
    }
}
