/*
 * Adapts a CameraCaptureSession.StateCallback so that each of its seven events is re-posted to an
 * executor. The camera framework's call returns at once, and the wrapped callback later runs on
 * whatever thread the executor uses, with the same session and surface arguments.
 */
package app.camera2compat;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Passes each session state event to the wrapped callback on the given executor.
 */
public class StateCallbackExecutorWrapper extends CameraCaptureSession.StateCallback {
    /**
     * With a single-threaded executor, events reach the callback in the order the camera sent
     * them; an executor with several threads may run them out of order.
     */
    private final Executor executor;
    private final CameraCaptureSession.StateCallback callback;

    public StateCallbackExecutorWrapper(Executor executor, CameraCaptureSession.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        executor.execute(() -> callback.onConfigured(session));
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        executor.execute(() -> callback.onConfigureFailed(session));
    }

    @Override
    public void onReady(CameraCaptureSession session) {
        executor.execute(() -> callback.onReady(session));
    }

    @Override
    public void onActive(CameraCaptureSession session) {
        executor.execute(() -> callback.onActive(session));
    }

    @Override
    public void onCaptureQueueEmpty(CameraCaptureSession session) {
        executor.execute(() -> callback.onCaptureQueueEmpty(session));
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        executor.execute(() -> callback.onClosed(session));
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        executor.execute(() -> callback.onSurfacePrepared(session, surface));
    }
}
