/*
 * Runs work on the main thread. mt calls the task directly when the caller is already on it,
 * otherwise it posts the task to a handler on the main looper. The task therefore completes before
 * mt returns in the first case and runs later in the second.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class MainThreadHandler extends Handler {

    public static final MainThreadHandler inst = new MainThreadHandler(Looper.getMainLooper());

    private MainThreadHandler(Looper looper) {
        super(looper);
    }

    public static void mt(Runnable task) {
        final boolean isMainThread = Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper());
        if (isMainThread) {
            task.run();
        }
        else {
            inst.post(task);
        }
    }
}
