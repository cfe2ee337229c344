package app.anim.value;

/**
 * A pair of scale factors; 1 means unscaled.
 */
public final class ScaleValue {
    public final float scaleX;
    public final float scaleY;

    public ScaleValue(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        // Prints both factors joined by "x", for example 1.0x2.0.
        return scaleX + "x" + scaleY;
    }
}
