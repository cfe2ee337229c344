package app.pool;

import androidx.core.util.Pools;

/**
 * A pool keeping up to maxSize released objects for reuse; kind tells the owners apart.
 */
public final class ObjectPool<T> extends Pools.SimplePool<T> {
    public final int kind;

    public ObjectPool(int maxSize, int kind) {
        // maxSize must be positive, or SimplePool throws IllegalArgumentException.
        super(maxSize);
        this.kind = kind;
    }
}
