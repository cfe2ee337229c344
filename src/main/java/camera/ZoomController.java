package camera;

import android.os.Looper;

import androidx.camera.core.ZoomState;
import androidx.lifecycle.MutableLiveData;

import cameraimpl.CaptureControl;

import java.util.concurrent.Executor;

/**
 * Zoom of one camera: the current zoom state, the implementation that applies a ratio, the
 * capture control whose session config carries it, and the live data the state is published on.
 * Zoom requests run on the camera's executor (CallbackRunnable kind 1).
 */
public final class ZoomController {
    public final CaptureControl captureControl;
    public final Executor executor;
    public final ZoomStateHolder zoomState;
    public final ZoomImpl zoomImpl;
    /**
     * Observers read zoom states from here; within this class only publishState writes it.
     */
    public final MutableLiveData<ZoomState> liveState = new MutableLiveData<>();
    public boolean active;

    public ZoomController(CaptureControl captureControl, Executor executor, ZoomStateHolder zoomState, ZoomImpl zoomImpl) {
        this.captureControl = captureControl;
        this.executor = executor;
        this.zoomState = zoomState;
        this.zoomImpl = zoomImpl;
    }

    /** Publishes the state: set at once on the main thread, posted from any other thread. */
    public void publishState(ZoomState state) {
        // setValue throws off the main thread, so other threads use postValue. It delivers later
        // on the main thread, and of quick successive posts only the last is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.liveState.setValue(state);
        } else {
            this.liveState.postValue(state);
        }
    }
}
