package camera;

import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * One step run around a still capture: work before the capture (given the latest result when it
 * needs one) and work after it.
 */
public interface PipelineTask {
    ListenableFuture<Boolean> preCapture(TotalCaptureResult totalCaptureResult);

    /**
     * Decides whether preCapture is handed the latest capture result.
     */
    boolean isCaptureResultNeeded();

    /**
     * Runs after the capture and completes when this step's work is done.
     */
    ListenableFuture<Void> postCapture();
}
