package reflection;

import java.lang.reflect.Method;

/** Throwable.addSuppressed looked up by reflection, null where the runtime lacks it. */
public final class SuppressedMethod {

    public static final Method addSuppressed = find();

    private SuppressedMethod() {
    }

    private static Method find() {
        try {
            // addSuppressed exists from Java 7 and Android API 19; older runtimes leave the field
            // null.
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
