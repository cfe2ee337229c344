package app.api;

/** Holds the {@link OriginalSoundApi} service once made; null until then. */
public final class OriginalSoundApiHolder {
    /**
     * Volatile, so a service set on one thread is seen by readers on other threads.
     */
    public static volatile OriginalSoundApi INSTANCE;

    private OriginalSoundApiHolder() {
    }
}
