package extractor;

import java.io.EOFException;
import java.io.InterruptedIOException;

/**
 * The media input an extractor reads: its current position, its total length, and peeking bytes
 * ahead of the position without consuming them.
 */
public interface InputReader {
    long getPosition();

    long getLength();

    /** Copies the next length bytes after the position into target from offset on. */
    void peek(int offset, int length, byte[] target) throws EOFException, InterruptedIOException;
}
