package v6;

import com.google.android.exoplayer2.util.ExoFlags;

/**
 * One listener of an {@link EmptyClickListener} set with the event flags collected since its last
 * iteration-finished callback.
 */
public final class ListenerEntry {
    public final Object listener;
    /**
     * Accumulates the flags of every recorded invoke until a finished callback builds them.
     */
    public ExoFlags.Builder builder = new ExoFlags.Builder();
    /** True when events reached the listener since the last iteration-finished callback. */
    public boolean pending;
    public boolean removed;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }

    /** Sends the event unless the entry was removed; a flag of -1 is not recorded. */
    public void invoke(int flag, ObserverCallback event) {
        if (!removed) {
            // -1 marks an event with no flag. The listener still gets it and pending is still set.
            if (flag != -1) {
                builder.add(flag);
            }
            pending = true;
            event.invoke(listener);
        }
    }

    /** Marks the entry removed, first reporting the flags still pending. */
    public void release(EmptyClickListener.FinishedCallback callback) {
        // Set before reporting, so any event still queued for this entry does nothing afterwards.
        removed = true;
        if (pending) {
            callback.onFinished(listener, builder.build());
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality uses the listener alone, so a set holds one entry per listener whichever entry
        // object wraps it.
        return this == other || (other instanceof ListenerEntry && listener.equals(((ListenerEntry) other).listener));
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
