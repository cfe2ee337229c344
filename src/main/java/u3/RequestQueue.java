package u3;

import java.util.ArrayDeque;

/**
 * A bounded first-in first-out queue of the requests waiting for the link; when full, offer()
 * refuses the new element and hands it to the overflow listener, if any.
 */
public final class RequestQueue<E> {

    public interface OverflowListener<E> {
        void onOverflow(E element);
    }

    private final ArrayDeque<E> elements = new ArrayDeque<>();
    private final int capacity;
    private final OverflowListener<E> overflowListener;

    public RequestQueue(int capacity, OverflowListener<E> overflowListener) {
        this.capacity = capacity;
        this.overflowListener = overflowListener;
    }

    public synchronized boolean offer(E element) {
        // A capacity of 0 or less refuses every element.
        if (elements.size() >= capacity) {
            if (overflowListener != null) {
                // Runs while the queue's lock is held, so other threads wait until the listener
                // returns.
                overflowListener.onOverflow(element);
            }
            return false;
        }
        elements.addLast(element);
        return true;
    }

    public synchronized E poll() {
        // Null when the queue is empty.
        return elements.pollFirst();
    }

    public synchronized int size() {
        return elements.size();
    }

    public synchronized void clear() {
        elements.clear();
    }
}
