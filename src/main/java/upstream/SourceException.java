package upstream;

import java.io.IOException;

/**
 * The upstream data source failed while it was read.
 */
public class SourceException extends IOException {
    public SourceException(String message) {
        super(message);
    }
}
