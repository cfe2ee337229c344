package camera;

import androidx.camera.core.ZoomState;

/**
 * The camera's current zoom: the ratio set last, its linear value, and the range the camera
 * allows. Callers lock on the holder while they set the ratio and take a snapshot.
 */
public final class ZoomStateHolder implements ZoomState {
    public final float minZoomRatio;
    public final float maxZoomRatio;
    public float zoomRatio = 1.0F;
    public float linearZoom;

    public ZoomStateHolder(float minZoomRatio, float maxZoomRatio) {
        this.minZoomRatio = minZoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }

    /** Sets the ratio, which must lie in the camera's range, and its linear value. */
    public void setRatio(float ratio) {
        // Both bounds are inclusive, so minZoomRatio and maxZoomRatio themselves are accepted.
        if (ratio > this.maxZoomRatio || ratio < this.minZoomRatio) {
            throw new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range ["
                    + this.minZoomRatio + " , " + this.maxZoomRatio + "]");
        }
        this.zoomRatio = ratio;
        // The linear value is linear in 1 / ratio: 0 at the minimum ratio, 1 at the maximum.
        if (this.maxZoomRatio == this.minZoomRatio) {
            this.linearZoom = 0.0F;
        } else {
            float inverseMin = 1.0F / this.minZoomRatio;
            // Not linear in the ratio itself. With min 1 and max 4, ratio 2 gives (0.5 - 1) /
            // (0.25 - 1) = 0.667, not 0.333.
            this.linearZoom = (1.0F / ratio - inverseMin) / (1.0F / this.maxZoomRatio - inverseMin);
        }
    }

    @Override
    public float getZoomRatio() {
        return this.zoomRatio;
    }

    @Override
    public float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    @Override
    public float getMinZoomRatio() {
        return this.minZoomRatio;
    }

    @Override
    public float getLinearZoom() {
        return this.linearZoom;
    }
}
