package app.core2;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import cameraimpl.CaptureControl;

/**
 * Waits for the first capture result of a session config update with the given id or a later
 * one (the id travels as the capture request's tag), then completes its future with null.
 */
public final class ActionListener implements CaptureControl.ResultListener {
    public final long updateId;
    public final CallbackToFutureAdapter.Completer completer;

    public ActionListener(long updateId, CallbackToFutureAdapter.Completer completer) {
        this.updateId = updateId;
        this.completer = completer;
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult result) {
        Object tag = result.getRequest().getTag();
        if (tag instanceof Long && (Long) tag >= this.updateId) {
            this.completer.set(null);
            return true;
        }
        return false;
    }
}
