package camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Reads whether auto focus, auto exposure and auto white balance have settled in a capture result.
 */
public final class CaptureStates {
    private CaptureStates() {
    }

    /**
     * True when AF, AE and AWB are each off or in a settled state. With torch as flash, AE must
     * have actually converged: a flash-required or unknown AE state does not count.
     */
    public static boolean isConverged(TotalCaptureResult totalCaptureResult, boolean torchAsFlash) {
        // With no result, the state counts as not settled.
        if (totalCaptureResult == null) {
            return false;
        }
        Integer afMode = totalCaptureResult.get(CaptureResult.CONTROL_AF_MODE);
        Integer afState = totalCaptureResult.get(CaptureResult.CONTROL_AF_STATE);
        // No AF mode reported counts as ready. Active scanning and inactive states do not count as
        // ready.
        boolean afReady = afMode == null
                || afMode == CaptureResult.CONTROL_AF_MODE_OFF
                || (afState != null && (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                        || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED
                        || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                        || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED));

        Integer aeMode = totalCaptureResult.get(CaptureResult.CONTROL_AE_MODE);
        Integer aeState = totalCaptureResult.get(CaptureResult.CONTROL_AE_STATE);
        boolean aeOff = aeMode != null && aeMode == CaptureResult.CONTROL_AE_MODE_OFF;
        boolean aeReady;
        if (torchAsFlash) {
            // With the torch as flash, a null AE state or FLASH_REQUIRED keeps the check waiting.
            aeReady = aeOff || (aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED);
        } else {
            // Without the torch, FLASH_REQUIRED and a missing AE state both count as settled. AE
            // LOCKED does not.
            aeReady = aeOff || aeState == null
                    || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED
                    || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED;
        }

        Integer awbMode = totalCaptureResult.get(CaptureResult.CONTROL_AWB_MODE);
        Integer awbState = totalCaptureResult.get(CaptureResult.CONTROL_AWB_STATE);
        // AWB LOCKED does not count as settled; only OFF, no state, or CONVERGED does.
        boolean awbReady = (awbMode != null && awbMode == CaptureResult.CONTROL_AWB_MODE_OFF)
                || awbState == null
                || awbState == CaptureResult.CONTROL_AWB_STATE_CONVERGED;
        return afReady && aeReady && awbReady;
    }
}
