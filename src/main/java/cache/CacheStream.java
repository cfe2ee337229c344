package cache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered stream over one image source, marked at its start so the compressor can read the
 * bounds, rewind with reset and read the image again. Its buffer comes from the BufferPool and
 * goes back on close.
 */
public final class CacheStream extends BufferedInputStream {
    /** How far the stream can be read and still rewound. */
    public static final int MARK_LIMIT = 5 * 1024 * 1024;
    private static final int BUFFER_SIZE = 64 * 1024;

    private final BufferPool pool;
    private byte[] pooledBuffer;

    public CacheStream(InputStream in, BufferPool pool) {
        // The 1-byte buffer is replaced at once by a pooled one of at least 64 KB.
        super(in, 1);
        this.pool = pool;
        this.pooledBuffer = pool.get(BUFFER_SIZE);
        this.buf = pooledBuffer;
        // If reads pass the buffer's end while the mark holds, BufferedInputStream grows buf up to
        // MARK_LIMIT. Beyond that, reset throws IOException.
        mark(MARK_LIMIT);
    }

    @Override
    public void close() throws IOException {
        // Clearing the field before super.close means a second close cannot return the same array
        // twice. If buf has grown, the original pooled array is returned, not the grown one.
        byte[] buffer = pooledBuffer;
        pooledBuffer = null;
        super.close();
        if (buffer != null) {
            pool.put(buffer);
        }
    }
}
