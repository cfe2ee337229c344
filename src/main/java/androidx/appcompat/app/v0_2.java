package androidx.appcompat.app;

/**
 * The result of one timestamp search in a seek window: type 0 the target was found at the byte
 * position, -1 the position overestimates the target, -2 it underestimates it, -3 the window holds
 * no timestamp. The timestamp is the one the search bounds are narrowed to.
 */
public final class v0_2 {
    /** Time or position not set. */
    private static final long UNSET = -9223372036854775807L;

    /**
     * Shared result for a window without timestamps; its position -1 is no real byte offset.
     */
    public static final v0_2 e = new v0_2(UNSET, -1L, -3);

    public final long timestamp;
    public final long position;
    public final int type;

    public v0_2(long timestamp, long position, int type) {
        this.timestamp = timestamp;
        this.position = position;
        this.type = type;
    }

    /** The target timestamp lies at this byte position. */
    public static v0_2 b(long position) {
        // The timestamp stays unset because the search ends here and no bound is narrowed.
        return new v0_2(UNSET, position, 0);
    }
}
