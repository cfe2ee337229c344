package bytes;

/**
 * Reads numbers out of byte arrays.
 */
public final class ByteReader {
    private ByteReader() {
    }

    /** The four bytes at position as a big-endian int. */
    public static int readInt(int position, byte[] data) {
        // The & 0xFF masks stop sign extension. For example, bytes 01 02 03 04 give 16909060, and
        // FF FF FF FE gives -2. Requires position + 3 < data.length.
        return ((data[position] & 0xFF) << 24) | ((data[position + 1] & 0xFF) << 16)
                | ((data[position + 2] & 0xFF) << 8) | (data[position + 3] & 0xFF);
    }
}
