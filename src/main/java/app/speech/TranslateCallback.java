package app.speech;

/**
 * Receives a translation result.
 */
public interface TranslateCallback {
    /**
     * The result is an untyped Object, so implementations cast it, for example to TranslateData.
     */
    void onResult(Object result);
}
