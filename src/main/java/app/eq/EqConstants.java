package app.eq;

/**
 * Equaliser constants shared by the device models and the RCSP callbacks.
 */
public final class EqConstants {

    /** Centre frequencies in Hz of the ten EQ bands the earphones take, lowest first. */
    public static final int[] FREQUENCIES = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    /** The ten band frequencies a shared EQ falls back to where its own list lacks a band. */
    public static final int[] DEFAULT_FREQS = FREQUENCIES;

    /** Flat gains (dB) of the ten bands. */
    public static final float[] DEFAULT_GAINS = new float[10];

    /** Q of each of the ten bands as the shared EQ list stores it: 1 for every band. */
    public static final int[] DEFAULT_QS = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    /** Filter type of each of the ten bands as the shared EQ list stores it: 0, peaking. */
    public static final int[] DEFAULT_TYPES = new int[10];

    /**
     * Holds constants only. The arrays are shared and writable, so a caller that changes values
     * must work on a copy.
     */
    private EqConstants() {
    }
}
