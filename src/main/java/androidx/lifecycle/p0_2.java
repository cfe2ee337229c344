package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * The app's own default key selector of a distinct flow (not part of lifecycle, only in its
 * package): h gives each value as its own key.
 */
public final class p0_2 implements Function1<Object, Object> {
    /**
     * Stateless, so one shared instance serves every flow.
     */
    public static final p0_2 h = new p0_2();

    @Override
    public Object invoke(Object value) {
        // Values are compared as they are, with no key taken from them.
        return value;
    }
}
