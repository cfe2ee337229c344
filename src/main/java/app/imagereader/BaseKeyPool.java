package app.imagereader;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Reuses key objects so lookups allocate nothing: get() hands out a pooled key or a new one, and
 * offer() takes a key back while fewer than 20 are kept.
 */
public abstract class BaseKeyPool {
    private static final int MAX_SIZE = 20;
    private final Queue<Object> keyPool = new ArrayDeque<>(MAX_SIZE);

    /**
     * Called only when the pool is empty.
     */
    public abstract Object create();

    public Object get() {
        Object key = keyPool.poll();
        if (key == null) {
            key = create();
        }
        return key;
    }

    public void offer(Object key) {
        // Keys beyond 20 are dropped. The ArrayDeque has no locking, so use the pool from one
        // thread.
        if (keyPool.size() < MAX_SIZE) {
            keyPool.offer(key);
        }
    }
}
