package camera.core;

/**
 * A failure with the message and cause a camera future completes with.
 */
public final class ErrorWrapper extends Exception {
    public ErrorWrapper(String message, Throwable cause) {
        super(message, cause);
    }
}
