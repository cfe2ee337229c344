package app.cameracore;

import androidx.camera.core.impl.CameraControlInternal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The flash state of an image capture: the chosen mode, the mode locked for a capture in
 * progress, and the camera control that applies it.
 */
public class ImageCaptureUseCase {
    public final AtomicReference<Integer> lockedFlashMode = new AtomicReference<>();
    public int flashMode;
    public CameraControlInternal cameraControl;

    public int getFlashMode() {
        // While a capture holds a locked mode, it wins over flashMode; the lock keeps the two
        // reads consistent.
        synchronized (lockedFlashMode) {
            Integer locked = lockedFlashMode.get();
            return locked != null ? locked : flashMode;
        }
    }

    /**
     * Hands the current flash mode to the camera; without a camera nothing is applied.
     */
    public void applyFlashMode() {
        synchronized (lockedFlashMode) {
            // While a mode is locked, the camera keeps it, and a changed flashMode reaches the
            // camera only on a call made after the lock is cleared. getFlashMode re-enters the
            // same monitor, which Java allows.
            if (lockedFlashMode.get() != null) {
                return;
            }
            if (cameraControl != null) {
                cameraControl.setFlashMode(getFlashMode());
            }
        }
    }
}
