package m0;

/**
 * The shadow geometry of a card (as androidx.cardview's package-private
 * RoundRectDrawableWithShadow).
 */
public final class b_2 {
    /** cos(45 degrees): a corner arc is inset by (1 - a) * radius. */
    public static final double a = Math.cos(Math.toRadians(45));

    private b_2() {
    }

    /** The vertical padding a shadow of the given size needs. */
    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * 1.5f + (1 - a) * cornerRadius);
        }
        return maxShadowSize * 1.5f;
    }

    /** The horizontal padding a shadow of the given size needs. */
    public static float b(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - a) * cornerRadius);
        }
        return maxShadowSize;
    }
}
