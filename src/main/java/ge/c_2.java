package ge;

/**
 * A node of the watchdog's queue of pending timeouts (as okio's AsyncTimeout, whose queue is
 * private): {@link #j} heads the queue, {@link #f} links the next node, {@link #g} is the deadline
 * in System.nanoTime() units.
 */
public class c_2 {
    /** How long the watchdog waits idle, in milliseconds. */
    public static final long h = 60000L;
    /** The same idle time in nanoseconds. */
    public static final long i = h * 1000000L;
    /**
     * This field is static, so one queue head is shared by all instances.
     */
    public static c_2 j;

    public c_2 f;
    public long g;
}
