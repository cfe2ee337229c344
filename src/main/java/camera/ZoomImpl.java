package camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Applies a zoom ratio to the camera's capture requests; the completer is completed once a
 * capture result shows the ratio in effect.
 */
public interface ZoomImpl {
    /**
     * Returns before the ratio is in effect; wait on the completer's future instead.
     */
    void applyRatio(float ratio, CallbackToFutureAdapter.Completer completer);
}
