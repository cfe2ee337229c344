package androidx.camera.lifecycle;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The app's own camera provider state (not part of camera-lifecycle, only in its package): a is
 * the lock, c the future of the runtime's previous shutdown, which a new initialization waits for.
 */
public final class c_2 {
    public final Object a = new Object();
    /**
     * Starts null, so a first initialization has no earlier shutdown to wait for.
     */
    public ListenableFuture c;
}
