package app.core2;

import i5.b_2;

/** Waits for a capture result that passes a check, giving up after a timeout (0: none). */
public final class j0_2 {
    public final long timeoutNs;
    public final b_2 checker;

    public j0_2(long timeoutNs, b_2 checker) {
        this.timeoutNs = timeoutNs;
        this.checker = checker;
    }
}
