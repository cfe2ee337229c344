package app.fontresult;

import android.graphics.Typeface;

/**
 * The outcome of a font request: status 0 with the typeface, or a failure status.
 */
public class TypefaceResult {
    public final Typeface typeface;
    public final int status;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.status = 0;
    }

    /**
     * Passing 0 here gives status 0 with a null typeface, so a zero status alone does not prove a
     * typeface is present.
     */
    public TypefaceResult(int status) {
        this.typeface = null;
        this.status = status;
    }
}
