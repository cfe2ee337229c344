package i5;

/** The check a capture pipeline waits on, chosen by kind (1: the focus and exposure scan, 4: the torch). */
public final class b_2 {
    public final int kind;

    /**
     * Any int is accepted; only kinds 1 and 4 are described.
     */
    public b_2(int kind) {
        this.kind = kind;
    }
}
