/*
 * Waits for a capture result that passes an optional convergence check and completes a future with
 * it. The wait gives up once results span more than timeoutNanos of sensor time. When it gives up,
 * the future completes with null; a return value of true tells the caller that waiting is over.
 */
package camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener;
import androidx.camera.core.Logger;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import audio.ResultChecks;

import com.google.common.util.concurrent.ListenableFuture;

public final class TimedResultWaiter implements CaptureResultListener {
    public Completer completer;
    public final ListenableFuture future = CallbackToFutureAdapter.getFuture(new ResolverTask(3, this));
    /**
     * The first non-null sensor timestamp seen; the timeout is measured from it in sensor time,
     * not wall-clock time. The field is volatile because results may arrive on another thread.
     */
    public volatile Long firstTimestamp = null;
    public final long timeoutNanos;
    public final ResultCheck check;

    public TimedResultWaiter(long timeoutNanos, ResultChecks check) {
        this.timeoutNanos = timeoutNanos;
        this.check = check;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Long timestamp = totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        // Results without a timestamp neither start the clock nor count towards the timeout.
        if (timestamp != null && this.firstTimestamp == null) {
            this.firstTimestamp = timestamp;
        }
        Long first = this.firstTimestamp;
        // A timeoutNanos of 0 disables the timeout. For example, with timeoutNanos 2,000,000,000,
        // a first timestamp of 1,000,000,000 and a current one of 3,500,000,000, the gap of
        // 2,500,000,000 exceeds the limit and the future completes with null.
        if (0L != this.timeoutNanos && first != null && timestamp != null && timestamp - first > this.timeoutNanos) {
            this.completer.set(null);
            Logger.d("Camera2CapturePipeline", "Wait for capture result timeout, current:" + timestamp + " first: " + first);
            return true;
        }
        ResultCheck check = this.check;
        // Check kind 1 tests convergence with false as its second argument, and every other kind
        // uses true.
        if (check != null) {
            boolean converged;
            switch (((ResultChecks) check).kind) {
                case 1:
                    {
                        int marker = PipelineStep.MARKER;
                        converged = CaptureStates.isConverged(totalCaptureResult, false);
                        break;
                    }
                default:
                    {
                        int marker = TimedPipelineTask.MARKER;
                        converged = CaptureStates.isConverged(totalCaptureResult, true);
                        break;
                    }
            }
            // A result that has not converged keeps the waiter registered for the next result.
            if (!converged) {
                return false;
            }
        }
        // Reached with a converged result, or with the first result at all when no check is given;
        // that result completes the future.
        this.completer.set(totalCaptureResult);
        return true;
    }
}
