package support;

/**
 * Where an EntryHandler puts the map entries it is handed.
 */
public interface EntryTarget {
    /**
     * Receives one key and its value; both are untyped.
     */
    void put(Object key, Object value);
}
