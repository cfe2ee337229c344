package decoder;

import java.io.IOException;

/**
 * The media data read could not be decoded.
 */
public class DecodeException extends IOException {
    /**
     * Being an IOException, it travels through the same read paths as I/O failures.
     */
    public DecodeException(String message) {
        super(message);
    }
}
