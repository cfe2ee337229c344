package handlers;

import support.EntryTarget;

import java.util.Map;

/**
 * Handles one map entry for a target (CallbackRunnable kind 7): copies it into the target.
 */
public class EntryHandler {
    /**
     * Key and value go in unchanged; a duplicate key is handled as EntryTarget.put handles it.
     */
    public void handleEntry(EntryTarget target, Map.Entry entry) {
        target.put(entry.getKey(), entry.getValue());
    }
}
