package drawables;

import android.graphics.drawable.Drawable;

/**
 * A decoded drawable held as a resource; kind 2 holds an animated image.
 */
public final class DrawableResource {
    public final int kind;
    public final Drawable drawable;

    public DrawableResource(int kind, Drawable drawable) {
        // The drawable is kept as given, so all holders share one instance and its state.
        this.kind = kind;
        this.drawable = drawable;
    }
}
