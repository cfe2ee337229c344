package app.ui;

import android.graphics.Rect;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Camera zoom by crop region: the ratio range, the crop for the next request and the result
 * that completes a pending zoom.
 */
public interface ChangeCallback {
    float getMaxZoomRatio();

    float getMinZoomRatio();

    /**
     * completer belongs to the caller's zoom future; a later capture result completes it.
     */
    void setZoomRatio(float ratio, CallbackToFutureAdapter.Completer completer);

    /**
     * Called for each finished capture; it completes a pending zoom once its crop has been
     * applied.
     */
    void onCaptureCompleted(TotalCaptureResult totalCaptureResult);

    Rect getCropRegion();

    /**
     * Puts the current crop region into the request options being built.
     */
    void addCropRegion(Camera2ImplConfig.Builder builder);

    void reset2();
}
