package futures;

/**
 * A callback for the outcome of a future: {@link #onSuccess} with its value, {@link #release} with
 * the failure.
 */
public interface ResultCallback {
    void onSuccess(Object result);

    /**
     * Exactly one of these is expected per outcome.
     */
    void release(Throwable failure);
}
