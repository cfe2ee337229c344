/*
 * Untyped one-value listener; each receiver must cast newValue to the type its sender delivers.
 */
package app.device;

public abstract interface ValueCallback {
    void accept(Object newValue);
}
