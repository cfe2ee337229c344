package cameraimpl;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import camera.CallbackRunnable;
import camera.SessionCallbackSet;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The capture control of one camera: the capture callbacks of its repeating session, the
 * listeners waiting on its capture results, and the id of its latest session config update.
 */
public final class CaptureControl {

    /** Looks at one capture result; returns true when done, which removes the listener. */
    public interface ResultListener {
        boolean onCaptureResult(TotalCaptureResult result);
    }

    public final SessionCallbackSet sessionCallbacks = new SessionCallbackSet();
    /**
     * A HashSet gives no order, so listeners get each result in no fixed order.
     */
    public final Set<ResultListener> resultListeners = new HashSet<>();
    public final Executor executor;
    public long sessionUpdateId;

    public CaptureControl(Executor executor) {
        this.executor = executor;
    }

    /** Adds a session capture callback on the camera's executor; it runs on the calling thread of the capture. */
    public void addCaptureListener(CameraCaptureCallback callback) {
        this.executor.execute(new CallbackRunnable(this, CameraXExecutors.directExecutor(), callback, 0));
    }

    /** Adds a listener of the capture results, on the camera's executor. */
    public void addListener(ResultListener listener) {
        // The add is posted to the executor, so a result being delivered at the moment may not
        // reach the new listener.
        this.executor.execute(() -> this.resultListeners.add(listener));
    }

    /** Starts a new session config update; results tagged with its id show it in effect. */
    public void updateSessionConfig() {
        // ++ on a long is not atomic, so call only on the camera's executor.
        this.sessionUpdateId++;
    }

    /** Hands a capture result to the waiting listeners, dropping those that are done. */
    public void onCaptureResult(TotalCaptureResult result) {
        // Call on the camera's executor, where the set is changed, because HashSet is not
        // synchronized.
        Iterator<ResultListener> iterator = this.resultListeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().onCaptureResult(result)) {
                // Removing through the iterator is the only safe way during iteration; removing
                // via the set would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }
}
