package audio;

import android.hardware.camera2.TotalCaptureResult;

import camera.CaptureStates;
import camera.ResultCheck;

/**
 * The capture result checks of the pipeline steps: kind 1 waits for 3A to converge, any other kind
 * waits for it with torch used as flash.
 */
public final class ResultChecks implements ResultCheck {
    public final int kind;

    public ResultChecks(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean check(TotalCaptureResult totalCaptureResult) {
        // Kind 1 passes false, so it is the only kind that waits for 3A without the torch-as-flash
        // condition.
        return CaptureStates.isConverged(totalCaptureResult, this.kind != 1);
    }
}
