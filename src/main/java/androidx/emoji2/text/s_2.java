package androidx.emoji2.text;

/**
 * The app's own named marker value (not part of emoji2, only in its package): a name and an id,
 * compared by identity; AudioUtil.noDecision is the NO_DECISION marker (id 2).
 */
public final class s_2 {
    public final String name;
    public final int id;

    public s_2(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Only for display. Equality stays identity, so two markers with the same name and id are
     * still different.
     */
    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
