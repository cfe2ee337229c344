package app.common;

/**
 * An empty holder ModelManager creates at start-up; it keeps no state.
 */
public final class EntryHolder {

    /**
     * No fields are set, and creating one has no side effects.
     */
    public EntryHolder() {
    }
}
