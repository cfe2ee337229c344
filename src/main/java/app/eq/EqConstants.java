package app.eq;

/**
 * Equaliser constants shared by the device models and the RCSP callbacks.
 */
public final class EqConstants {

    /** Centre frequencies in Hz of the ten EQ bands the earphones take, lowest first. */
    public static final int[] FREQUENCIES = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    private EqConstants() {
    }
}
