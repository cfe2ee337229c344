package camera.output;

import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.impl.CameraInternal;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Links a consumer to the surface of an edge once it is provided: the surface is handed on with
 * the output's format, size, crop, rotation, mirroring and camera.
 */
public final class SurfaceLinkTask {
    public final DialogCallback2 edge;
    public final OutputSpec outputSpec;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;
    public final CameraInternal camera;

    public SurfaceLinkTask(DialogCallback2 edge, OutputSpec outputSpec, int format, Size size, Rect cropRect, int rotationDegrees, boolean mirroring, CameraInternal camera) {
        this.edge = edge;
        this.outputSpec = outputSpec;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
        this.camera = camera;
    }

    public ListenableFuture apply(Object surface) {
        // A null surface throws NullPointerException here instead of completing the future with
        // null.
        java.util.Objects.requireNonNull(surface);
        // The returned future is already done and passes the surface on unchanged.
        return Futures.immediateFuture(surface);
    }
}
