package v6;

import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.MessageHandlerCallback;
import com.google.android.exoplayer2.util.ExoFlags;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A set of listeners that receives events on one looper. Events queued with {@link #enqueue} are
 * delivered by {@link #flush}; after each flush a message 0 on the handler reports the collected
 * event flags to every listener through finishedCallback (MessageHandlerCallback type 1 handles
 * it). Message 1 carries an event (arg1 flag, obj event) sent once more before the set is released.
 */
public final class EmptyClickListener {
    /** Called once per listener after a batch of events, with the flags of that batch. */
    public interface FinishedCallback {
        void onFinished(Object listener, ExoFlags flags);
    }

    /** The handler on the set's looper. */
    public static final class HandlerWrapper {
        public final Handler handler;

        HandlerWrapper(Handler handler) {
            this.handler = handler;
        }
    }

    /**
     * Copy-on-write, so the loop in release and the copy in enqueue each work on a fixed snapshot.
     * Entries compare by listener, so adding the same listener twice keeps one entry.
     */
    public final CopyOnWriteArraySet<ListenerEntry> holders = new CopyOnWriteArraySet<>();
    public final FinishedCallback finishedCallback;
    public final HandlerWrapper handlerWrapper;
    /**
     * Holds the events the outermost flush is delivering. It is non-empty only while that loop
     * runs.
     */
    private final ArrayDeque<Runnable> flushing = new ArrayDeque<>();
    /**
     * Holds events that have been enqueued but not yet handed to a flush.
     */
    private final ArrayDeque<Runnable> queued = new ArrayDeque<>();
    private boolean released;

    public EmptyClickListener(Looper looper, FinishedCallback finishedCallback) {
        this.finishedCallback = finishedCallback;
        this.handlerWrapper = new HandlerWrapper(new Handler(looper, new MessageHandlerCallback(1, this)));
    }

    public void add(Object listener) {
        // After release, add does nothing, so no listener joins a released set.
        if (!released) {
            holders.add(new ListenerEntry(listener));
        }
    }

    /** Queues the event for every current listener; {@link #flush} delivers it. */
    public void enqueue(int flag, ObserverCallback event) {
        // Snapshot of the current listeners. A listener added after this call does not get the
        // event. One released before delivery is skipped through its removed flag.
        final CopyOnWriteArraySet<ListenerEntry> current = new CopyOnWriteArraySet<>(holders);
        queued.add(() -> {
            for (ListenerEntry entry : current) {
                entry.invoke(flag, event);
            }
        });
    }

    /** Delivers the queued events in order; events queued while delivering run in the same pass. */
    public void flush() {
        if (queued.isEmpty()) {
            return;
        }
        // At most one message 0 waits at a time, so several flushes before it is handled yield one
        // finished report per listener.
        if (!handlerWrapper.handler.hasMessages(0)) {
            handlerWrapper.handler.sendEmptyMessage(0);
        }
        // A flush called from inside a listener finds flushing non-empty. It only appends and
        // returns, and the outer loop delivers everything in enqueue order.
        final boolean recursive = !flushing.isEmpty();
        flushing.addAll(queued);
        queued.clear();
        if (recursive) {
            return;
        }
        while (!flushing.isEmpty()) {
            // The head is removed only after it has run. This keeps flushing non-empty during the
            // run, so nested flushes are recognized.
            flushing.peekFirst().run();
            flushing.removeFirst();
        }
    }

    /** Releases every listener, reporting its pending flags; later events reach nobody. */
    public void release() {
        // Each entry is marked removed and reports its pending flags, so events already queued for
        // it are skipped.
        for (ListenerEntry entry : holders) {
            entry.release(finishedCallback);
        }
        holders.clear();
        // From here add does nothing and enqueue captures an empty set.
        released = true;
    }
}
