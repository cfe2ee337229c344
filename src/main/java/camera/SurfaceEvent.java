package camera;

import android.view.Surface;

/**
 * The outcome of a provided camera surface: a result code (0 used, 1 cancelled) and the surface.
 */
public final class SurfaceEvent {
    /**
     * Compare against 0 and 1 only; this class defines no other codes.
     */
    public final int resultCode;
    public final Surface surface;

    public SurfaceEvent(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }
}
