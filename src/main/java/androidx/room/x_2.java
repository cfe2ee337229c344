package androidx.room;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.EventListener;

/**
 * The app's registry of pending event listeners (not part of Room): each listener is kept under
 * the tag of the screen or service that put it in (a payment result waits under the pay screen's
 * tag, the call-translation float window under its class name) until its owner removes it.
 */
public final class x_2 {
    /** Listeners by owner tag; owners put and remove them from the main thread and callbacks. */
    public final Map<String, EventListener> a = new ConcurrentHashMap<>();
}
