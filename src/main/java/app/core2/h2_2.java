package app.core2;

/**
 * The project's own session opener (camera-camera2's SynchronizedCaptureSession.Opener is
 * package-private): stop() makes later opens fail.
 */
public class h2_2 {
    public boolean stopped;

    public boolean stop() {
        boolean wasRunning = !stopped;
        stopped = true;
        return wasRunning;
    }
}
