package cache;

/**
 * The cache object ActivityUtils keeps and recreates after it has been cleared.
 */
public final class SharedCache {
}
