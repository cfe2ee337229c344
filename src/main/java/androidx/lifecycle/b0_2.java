package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache keyed by class; kind 2 keeps the model loaders built per model class.
 */
public final class b0_2 {
    public final int kind;
    /**
     * One entry per class; putting the same class again replaces its entry.
     */
    public final Map<Class<?>, Object> cache = new HashMap<>();

    public b0_2(int kind) {
        this.kind = kind;
    }
}
