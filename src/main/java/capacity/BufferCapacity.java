/*
 * Holds one int capacity, fixed at construction, with no range check.
 */
package capacity;

public final class BufferCapacity {
    public final int capacity;

    public BufferCapacity(int capacity) {
        this.capacity = capacity;
    }
}
