package pools;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A small pool of reusable objects; kind says what it pools (4: key locks).
 */
public class SharedPool implements labels.TwoDigitFormatter {
    public final int kind;
    /**
     * ArrayDeque is not synchronized and rejects null elements.
     */
    public final Queue<Object> queue = new ArrayDeque<>();

    public SharedPool(int kind) {
        this.kind = kind;
    }
}
