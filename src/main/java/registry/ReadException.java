package registry;

import java.io.IOException;

/**
 * Reading the media input failed.
 */
public class ReadException extends IOException {
    /**
     * Extends IOException, so handlers of IOException also catch it.
     */
    public ReadException(String message) {
        super(message);
    }
}
