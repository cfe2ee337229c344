package app.cache;

/**
 * An in-memory cache setting: how long (ms) its entries stay valid. ModelManager keeps three of
 * them (one hour, and eight hours for session and token); nothing reads them yet.
 */
public final class MediaTypes {

    public final long expireMs;

    /**
     * In milliseconds; one hour is 3600000.
     */
    public MediaTypes(long expireMs) {
        this.expireMs = expireMs;
    }
}
