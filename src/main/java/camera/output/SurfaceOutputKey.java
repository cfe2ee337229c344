package camera.output;

import android.graphics.Rect;

/**
 * How one output of a surface processor node is set up: format, crop, rotation and mirroring.
 */
public final class SurfaceOutputKey {
    public final int format;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;

    /**
     * Keeps the given Rect itself, so changing that Rect later also changes this key.
     */
    public SurfaceOutputKey(int format, Rect cropRect, int rotationDegrees, boolean mirroring) {
        this.format = format;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
