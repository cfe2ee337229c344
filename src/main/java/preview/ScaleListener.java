package preview;

import android.view.ScaleGestureDetector;

import androidx.camera.core.Camera;
import androidx.camera.core.ZoomState;

import app.scan.ScanController;

/**
 * Pinch listeners chosen by id. Id 1: the scan screen (app.scan.ScanController); spreading two
 * fingers multiplies the camera's zoom ratio by the gesture's scale factor, kept within the
 * camera's zoom range.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int id;
    public final Object owner;

    public ScaleListener(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        switch (id) {
            case 1:
            // Every id, known or not, takes the scan-screen path and casts owner to
            // ScanController.
            default: {
                Camera camera = ((ScanController) owner).camera;
                if (camera == null) {
                    return false;
                }
                // Null until the camera has published a zoom state.
                ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
                if (zoomState == null) {
                    return false;
                }
                // For example, ratio 2.0 with a pinch factor of 1.1 asks for 2.2; a factor below 1
                // zooms out.
                float ratio = zoomState.getZoomRatio() * detector.getScaleFactor();
                // With a range of 1 to 8, a request for 8.8 is set as 8.
                ratio = Math.max(zoomState.getMinZoomRatio(), Math.min(ratio, zoomState.getMaxZoomRatio()));
                camera.getCameraControl().setZoomRatio(ratio);
                return true;
            }
        }
    }
}
