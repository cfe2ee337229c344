package app.camera;

import android.os.Handler;

/**
 * The project's own audio renderer event dispatcher (ExoPlayer's keeps its fields private): first
 * is the handler the events are posted to, second the listener (null when none).
 */
public final class MultiStateHolder {
    /**
     * The class comment says events are posted to this handler, so they run on its thread.
     */
    public final Handler first;
    /**
     * Null means no listener, so dispatching code has to check for it.
     */
    public final Object second;

    public MultiStateHolder(Handler first, Object second) {
        this.first = first;
        this.second = second;
    }
}
