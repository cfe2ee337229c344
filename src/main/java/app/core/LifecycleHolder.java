package app.core;

/**
 * Holds one shared lifecycle object built with argument 3.
 */
public abstract class LifecycleHolder {
    public static final androidx.lifecycle.b0_2 lifecycle = new androidx.lifecycle.b0_2(3);
}
