/*
 * Wraps a camera capture session state callback so that each session event is handed to the given
 * executor. The wrapped callback then runs on that executor's thread instead of the thread the
 * camera delivered the event on. Ordering between events depends on the executor.
 */
package session;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import camera.CallbackRunnable;

import java.util.concurrent.Executor;

/**
 * A capture session state callback that forwards each event to the wrapped callback on an
 * executor (CallbackRunnable kind 2 for a prepared surface).
 */
public final class SessionStateCallback extends CameraCaptureSession.StateCallback {
    public final CameraCaptureSession.StateCallback callback;
    public final Executor executor;

    public SessionStateCallback(Executor executor, CameraCaptureSession.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        this.executor.execute(() -> this.callback.onConfigured(session));
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        this.executor.execute(() -> this.callback.onConfigureFailed(session));
    }

    @Override
    public void onReady(CameraCaptureSession session) {
        this.executor.execute(() -> this.callback.onReady(session));
    }

    @Override
    public void onActive(CameraCaptureSession session) {
        this.executor.execute(() -> this.callback.onActive(session));
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        this.executor.execute(() -> this.callback.onClosed(session));
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        // Forwarded through CallbackRunnable with this wrapper, the session and the surface.
        // onCaptureQueueEmpty is not overridden, so it keeps the base class's empty behaviour and
        // is not forwarded.
        this.executor.execute(new CallbackRunnable(this, session, surface, 2));
    }
}
