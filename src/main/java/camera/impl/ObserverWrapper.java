package camera.impl;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The wrapper a camera's observer registry puts on its live data for one observer: values are
 * handed to the observer on its executor while {@link #active} is set. Clearing it stops delivery
 * at once, before the wrapper itself is taken off the live data on the main thread.
 */
public final class ObserverWrapper implements Observer {

    /**
     * Starts true, so delivery begins at once. Nothing in this class sets it back to true.
     */
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Executor executor;
    public final Observer observer;

    public ObserverWrapper(Executor executor, Observer observer) {
        this.executor = executor;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        // Every value is queued to the executor, even after clearing; the check on the executor
        // then drops it.
        this.executor.execute(() -> {
            // Checked again on the executor: the wrapper may have been cleared in between.
            if (this.active.get()) {
                this.observer.onChanged(value);
            }
        });
    }
}
