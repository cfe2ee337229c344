package wc;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The default equivalence of a distinct flow: g tells two keys equal by equals (null equal to
 * null).
 */
public final class c_2 implements Function2<Object, Object, Boolean> {
    /**
     * Shared instance. It holds no state, so one is enough.
     */
    public static final c_2 g = new c_2();

    @Override
    public Boolean invoke(Object previous, Object current) {
        // Null-safe: null equals only null, and otherwise equals decides.
        return Intrinsics.areEqual(previous, current);
    }
}
