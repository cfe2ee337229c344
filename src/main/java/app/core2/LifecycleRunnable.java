package app.core2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * One lifecycle event posted to the registry; runs at most once, so the dispatcher can run a
 * still-pending one early before it posts the next event.
 */
public final class LifecycleRunnable implements Runnable {
    public final LifecycleRegistry registry;
    public final Lifecycle.Event event;
    public boolean executed;

    public LifecycleRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (executed) {
            return;
        }
        registry.handleLifecycleEvent(event);
        executed = true;
    }
}
