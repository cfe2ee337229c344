package frame;

/**
 * Nine per-strength values that CustomEqProfile (kind 4) prints in its toString.
 */
public final class FrameBuffer {
    /**
     * The array is allocated once with a fixed length of 9; only its contents change.
     */
    public final float[] values = new float[9];
}
