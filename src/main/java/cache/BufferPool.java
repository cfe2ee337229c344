package cache;

import java.util.ArrayDeque;

/**
 * Byte arrays kept for reuse by the image compression streams, up to a total size; trimToSize
 * drops the pooled arrays until at most that many bytes are kept.
 */
public final class BufferPool {
    public final int maxSize;
    private final ArrayDeque<byte[]> pooled = new ArrayDeque<>();
    private int currentSize;

    public BufferPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** A pooled array of at least size bytes, or a new one. */
    public synchronized byte[] get(int size) {
        // First fit, newest first because put adds to the front, so the array returned may be
        // longer than size. Removing during the loop is fine because the loop returns at once.
        for (byte[] array : pooled) {
            if (array.length >= size) {
                pooled.remove(array);
                currentSize -= array.length;
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        // Arrays longer than the whole pool are dropped rather than evicting everything else.
        if (array == null || array.length > maxSize) {
            return;
        }
        pooled.addFirst(array);
        currentSize += array.length;
        trimToSize(maxSize);
    }

    public synchronized void trimToSize(int size) {
        // Evicts from the tail, oldest first; trimToSize(0) empties the pool.
        while (currentSize > size && !pooled.isEmpty()) {
            currentSize -= pooled.removeLast().length;
        }
    }
}
