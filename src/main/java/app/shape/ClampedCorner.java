package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

/**
 * A corner of a fixed size that never exceeds half of the shorter side of the bounds, so the
 * corners of a small view meet instead of overlapping.
 */
public final class ClampedCorner implements CornerSize {
    public final float target;

    public ClampedCorner(float target) {
        this.target = target;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // Example: target 24 on bounds of 40 by 30 gives min(24, 15) = 15.
        return Math.min(this.target, Math.min(bounds.width(), bounds.height()) / 2.0f);
    }
}
