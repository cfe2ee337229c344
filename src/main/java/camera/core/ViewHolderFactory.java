package camera.core;

/**
 * The request an AudioPlayer of kind 2 completes a future for.
 */
public interface ViewHolderFactory {
    /** The first sequence number of the requests (TaskHandler kind 4 reads it). */
    int sequence = 0;
}
