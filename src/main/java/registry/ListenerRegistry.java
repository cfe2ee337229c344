package registry;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The task sources still waiting for a result; each is removed once its task completes.
 */
public final class ListenerRegistry {
    /**
     * A concurrent key set allows adds and removes from any thread and rejects null.
     */
    public final Set<Object> listeners = ConcurrentHashMap.newKeySet();
}
