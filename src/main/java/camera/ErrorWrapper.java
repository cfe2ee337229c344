package camera;

/**
 * Thrown into a camera surface future when its request is cancelled.
 */
public final class ErrorWrapper extends RuntimeException {
    public ErrorWrapper(String message, Throwable cause) {
        super(message, cause);
    }
}
