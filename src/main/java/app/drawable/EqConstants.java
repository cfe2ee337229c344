package app.drawable;

/**
 * The five-band EQ of the USB receivers (bands at 20 Hz, 100 Hz, 1 kHz, 10 kHz and 20 kHz, as
 * EqUsbCurveView draws them): the default bands of a custom slot and the six factory presets in
 * the order the USB screens list them (original sound USB, clear vocals, transparent treble,
 * balanced, original sound, dynamic boost). Gains in dB, frequencies in Hz.
 */
public final class EqConstants {

    /**
     * In every FREQS, GAINS and QS array, index i is the same band, and each array has five
     * entries.
     */
    public static final int[] DEFAULT_FREQS = {20, 100, 1000, 10000, 20000};
    public static final float[] DEFAULT_GAINS = {0f, 0f, 0f, 0f, 0f};
    public static final float[] DEFAULT_QS = {0.7f, 0.7f, 0.7f, 0.7f, 0.7f};

    /**
     * These fields share the default array objects rather than copies. Writing an element of
     * DEFAULT_FREQS, DEFAULT_GAINS or DEFAULT_QS changes every preset that uses it.
     */
    public static final int[] ORIGINAL_SOUND_USB_FREQS = DEFAULT_FREQS;
    public static final float[] ORIGINAL_SOUND_USB_GAINS = DEFAULT_GAINS;
    public static final float[] ORIGINAL_SOUND_USB_QS = DEFAULT_QS;

    public static final int[] CLEAR_VOCALS_FREQS = DEFAULT_FREQS;
    public static final float[] CLEAR_VOCALS_GAINS = {-2f, 0f, 4f, 2f, 0f};
    public static final float[] CLEAR_VOCALS_QS = DEFAULT_QS;

    public static final int[] TRANSPARENT_TREBLE_FREQS = DEFAULT_FREQS;
    public static final float[] TRANSPARENT_TREBLE_GAINS = {0f, 0f, 0f, 4f, 6f};
    public static final float[] TRANSPARENT_TREBLE_QS = DEFAULT_QS;

    public static final int[] BALANCED_MODE_FREQS = DEFAULT_FREQS;
    public static final float[] BALANCED_MODE_GAINS = {2f, 1f, 0f, 1f, 2f};
    public static final float[] BALANCED_MODE_QS = DEFAULT_QS;

    public static final int[] ORIGINAL_SOUND_FREQS = DEFAULT_FREQS;
    public static final float[] ORIGINAL_SOUND_GAINS = {1f, 0f, 0f, 0f, 1f};
    /**
     * Only this preset uses Q 1.0; every other preset uses 0.7.
     */
    public static final float[] ORIGINAL_SOUND_QS = {1.0f, 1.0f, 1.0f, 1.0f, 1.0f};

    public static final int[] DYNAMIC_BOOST_FREQS = DEFAULT_FREQS;
    /**
     * The largest boost of all presets is +6 dB at 20 Hz.
     */
    public static final float[] DYNAMIC_BOOST_GAINS = {6f, 4f, 0f, 2f, 3f};
    public static final float[] DYNAMIC_BOOST_QS = DEFAULT_QS;

    /** Factory presets by index, in the order above. */
    public static final float[] PRESET_GAINS_0 = ORIGINAL_SOUND_USB_GAINS;
    /**
     * PRESET_*_n is the same array object as the named preset, so n must follow the list order in
     * the class comment.
     */
    public static final int[] PRESET_FREQS_0 = ORIGINAL_SOUND_USB_FREQS;
    public static final float[] PRESET_QS_0 = ORIGINAL_SOUND_USB_QS;
    public static final float[] PRESET_GAINS_1 = CLEAR_VOCALS_GAINS;
    public static final int[] PRESET_FREQS_1 = CLEAR_VOCALS_FREQS;
    public static final float[] PRESET_QS_1 = CLEAR_VOCALS_QS;
    public static final float[] PRESET_GAINS_2 = TRANSPARENT_TREBLE_GAINS;
    public static final int[] PRESET_FREQS_2 = TRANSPARENT_TREBLE_FREQS;
    public static final float[] PRESET_QS_2 = TRANSPARENT_TREBLE_QS;
    public static final float[] PRESET_GAINS_3 = BALANCED_MODE_GAINS;
    public static final int[] PRESET_FREQS_3 = BALANCED_MODE_FREQS;
    public static final float[] PRESET_QS_3 = BALANCED_MODE_QS;
    public static final float[] PRESET_GAINS_4 = ORIGINAL_SOUND_GAINS;
    public static final int[] PRESET_FREQS_4 = ORIGINAL_SOUND_FREQS;
    public static final float[] PRESET_QS_4 = ORIGINAL_SOUND_QS;
    public static final float[] PRESET_GAINS_5 = DYNAMIC_BOOST_GAINS;
    public static final int[] PRESET_FREQS_5 = DYNAMIC_BOOST_FREQS;
    public static final float[] PRESET_QS_5 = DYNAMIC_BOOST_QS;

    private EqConstants() {
    }
}
