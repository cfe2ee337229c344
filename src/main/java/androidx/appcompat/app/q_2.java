package androidx.appcompat.app;

import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.lifecycle.Observer;

import app.camera.ListenerUnregister;
import camera.output.ImageOutputImpl;

/**
 * The project's own main-thread tasks, chosen by id.
 * Id 24: queues a snapshot request (argument) on a surface processor's GL thread (owner).
 * Id 20: takes an observer wrapper (argument) off the live data of a camera's observer registry
 * (owner), after the registry has dropped it from its map.
 * Id 22: on the GL thread of a surface processor (owner), registers the surface of an output
 * (argument) with its renderer; when the output asks to close, it is closed and its surface
 * unregistered.
 */
public final class q_2 implements Runnable {

    /**
     * The types of owner and argument depend on id. A mismatch fails with a ClassCastException in
     * run.
     */
    public final Object owner;
    public final int id;
    public final Object argument;

    public q_2(Object owner, int id, Object argument) {
        this.owner = owner;
        this.id = id;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 22: {
                ImageOutputImpl processor = (ImageOutputImpl) this.owner;
                SurfaceOutput output = (SurfaceOutput) this.argument;
                // The close listener runs on the processor's GL handler. It takes the map entry
                // out first, so a surface is unregistered at most once.
                Surface surface = output.getSurface(CameraXExecutors.newHandlerExecutor(processor.glHandler), event -> {
                    output.close();
                    Surface removed = (Surface) processor.outputSurfaces.remove(output);
                    if (removed != null) {
                        processor.renderer.unregisterOutputSurface(removed);
                    }
                });
                // Registered with the renderer before it goes into the map that the close listener
                // reads.
                processor.renderer.registerOutputSurface(surface);
                processor.outputSurfaces.put(output, surface);
                return;
            }
            case 24:
                ((ImageOutputImpl) this.owner).pendingSnapshots.add(this.argument);
                return;
            case 20:
                ((ListenerUnregister) this.owner).liveData.removeObserver((Observer) this.argument);
                return;
            default:
                // Unknown ids fail loudly instead of doing nothing.
                throw new IllegalStateException("q_2: no task with id " + this.id);
        }
    }
}
