package locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock of one cache key and the number of threads holding or waiting for it.
 */
public final class KeyLock {
    public final Lock lock = new ReentrantLock();
    public int holders;
}
