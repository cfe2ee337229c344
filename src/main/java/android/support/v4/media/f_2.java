package android.support.v4.media;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/**
 * Runs one font request callback on the handler it was posted to. Kind 1 delivers the retrieved
 * typeface, kind 2 the failure status.
 */
public final class f_2 implements Runnable {
    public final Object owner;
    public final FontRequestCallback callback;
    public final Object value;
    public final int kind;

    /**
     * value must suit kind: a Typeface for 1, an Integer for 2. Otherwise run throws
     * ClassCastException.
     */
    public f_2(Object owner, FontRequestCallback callback, Object value, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                callback.onTypefaceRetrieved((Typeface) value);
                return;
            case 2:
                // Unboxing throws NullPointerException when value is null.
                callback.onTypefaceRequestFailed((Integer) value);
                return;
            default:
                // Any other kind fails only when run, not at construction.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
