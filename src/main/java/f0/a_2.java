package f0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** A snapshot request of a surface processor: JPEG quality, rotation and the completer to answer. */
public final class a_2 {
    public final int jpegQuality;
    /**
     * Rotation is in degrees. The completer must be answered once, on either success or failure.
     */
    public final int rotationDegrees;
    public final CallbackToFutureAdapter.Completer completer;

    public a_2(int jpegQuality, int rotationDegrees, CallbackToFutureAdapter.Completer completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }
}
