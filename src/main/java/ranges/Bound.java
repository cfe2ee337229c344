package ranges;

/**
 * One end of a range.
 */
public final class Bound {
    /**
     * Any long is accepted; nothing here orders the two ends.
     */
    public final long value;

    public Bound(long value) {
        this.value = value;
    }
}
