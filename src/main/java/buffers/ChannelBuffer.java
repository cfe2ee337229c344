package buffers;

import capacity.BufferCapacity;
import pool.ConfigSource;
import sources.BufferSource;

/**
 * A buffer of the given capacity over a source, taking its segments from a shared pool.
 */
public final class ChannelBuffer {
    public final BufferCapacity capacity;
    public final BufferSource source;
    public final ConfigSource pool;
    /**
     * Stored as given; nothing here checks it against capacity or checks that it is positive.
     */
    public final int segmentCount;

    public ChannelBuffer(BufferCapacity capacity, BufferSource source, ConfigSource pool, int segmentCount) {
        this.capacity = capacity;
        this.source = source;
        this.pool = pool;
        this.segmentCount = segmentCount;
    }
}
