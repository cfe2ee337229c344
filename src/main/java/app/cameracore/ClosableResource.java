package app.cameracore;

/**
 * A resource that is closed when the work holding it fails.
 */
public interface ClosableResource {
    /**
     * Called when the work holding the resource fails; it takes no result and declares no checked
     * exception.
     */
    void close();
}
