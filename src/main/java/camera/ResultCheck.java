package camera;

import android.hardware.camera2.TotalCaptureResult;

/**
 * A test a capture result must pass before a waiting pipeline step goes on.
 */
public interface ResultCheck {
    /**
     * Returning true lets the waiting step go on; false keeps it waiting.
     */
    boolean check(TotalCaptureResult totalCaptureResult);
}
