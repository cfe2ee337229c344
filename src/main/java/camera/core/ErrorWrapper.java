package camera.core;

/**
 * The failure a camera surface future completes with when its request is cancelled.
 */
public final class ErrorWrapper extends Exception {
    /**
     * Keeps the cause so callers can see what cancelled the request.
     */
    public ErrorWrapper(String message, Throwable cause) {
        super(message, cause);
    }
}
