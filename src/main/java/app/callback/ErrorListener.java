package app.callback;

/**
 * Told once the AI SDK is initialised for an image request (AiImageInitTask), on the UI thread;
 * the request goes on from there.
 */
public interface ErrorListener {

    /**
     * Runs on the UI thread, so the implementation may touch views.
     */
    void onInitialized();

}
