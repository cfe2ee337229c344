package extractor;

import java.io.IOException;

/**
 * Searches a window of the input for the byte position of a target timestamp during a binary
 * search seek; {@link #flushBuffer} is called once the seek has finished.
 */
public interface TimestampSeeker {
    /**
     * The input passed in is only peeked within the search window.
     */
    androidx.appcompat.app.v0_2 searchTimestamp(InputReader input, long targetTimestamp) throws IOException;

    void flushBuffer();
}
