package camera.output;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.camera.core.Logger;
import androidx.camera.core.processing.OpenGlRenderer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A surface processor's own GL thread and its input surfaces. Work for the renderer runs on the GL
 * thread; the thread ends once the processor is closed and no input surface is active any more.
 */
public final class ImageOutputImpl {
    private static final String TAG = "DefaultSurfaceProcessor";
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /** Input surfaces handed out and not yet released; changed on the GL thread only. */
    public int activeSurfaceCount;
    public final HandlerThread glThread;
    /** Draws the input surfaces into the outputs; used on the GL thread only. */
    public final OpenGlRenderer renderer = new OpenGlRenderer();
    public final Handler glHandler;
    /** The surface of each output (SurfaceOutput) registered with the renderer; GL thread only. */
    public final java.util.Map outputSurfaces = new java.util.HashMap();
    /** Snapshot requests waiting for the next frame. */
    public final java.util.List pendingSnapshots = new java.util.ArrayList();

    /** The form the processor factory calls; the dynamic range is not kept. */
    public ImageOutputImpl(androidx.camera.core.DynamicRange dynamicRange) {
        // Delegates so that every form starts the GL thread.
        this();
    }

    public ImageOutputImpl() {
        this.glThread = new HandlerThread("GL Thread");
        // The thread must be started before getLooper, which returns null for a thread that was
        // never started.
        this.glThread.start();
        this.glHandler = new Handler(this.glThread.getLooper());
    }

    /** Runs task on the GL thread; onFailure runs instead when the thread has already ended. */
    public final void runOnGlThread(Runnable task, Runnable onFailure) {
        // post returns false once the looper is quitting. Without onFailure the task would be
        // dropped silently.
        if (!this.glHandler.post(task)) {
            Logger.w(TAG, "Unable to executor runnable");
            onFailure.run();
        }
    }

    /** Ends the GL thread once closed with no active input surface left. */
    public final void maybeRelease() {
        // Call on the GL thread, where activeSurfaceCount is kept. Quitting while surfaces are
        // still out would leave their release work with no thread.
        if (this.closed.get() && this.activeSurfaceCount == 0) {
            // Messages already due still run; posts after this fail and take the onFailure path.
            this.glThread.quitSafely();
        }
    }
}
