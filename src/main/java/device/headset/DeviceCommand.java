package device.headset;

import com.selviro.lib.util.SpUtil;

/**
 * The fixed EQ presets. index is the position in the app's preset list (0..5, custom slots 6 and
 * 7 are not presets), type is the EQ mode code the earphone reports and takes (0 normal, 1 rock,
 * 2 pop, 3 classic, 4 jazz, 5 country, 6 custom), and the gains are ten band gains in dB for the
 * ten bands 31 Hz .. 16 kHz.
 */
public enum DeviceCommand {
    DEFAULT(0, 0, new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
    /**
     * index and type differ for POP_MUSIC (1, 2) and ROCK_ROLL (2, 1). Swapping them breaks either
     * the list position or the mode code sent to the earphone.
     */
    POP_MUSIC(1, 2, new float[]{-1, 1, 3, 4, 3, 1, 0, -1, -1, -1}),
    ROCK_ROLL(2, 1, new float[]{5, 4, 2, 0, -1, -1, 1, 3, 4, 5}),
    CLASSIC_MUSIC(3, 3, new float[]{4, 3, 2, 1, 0, 0, 0, 1, 2, 3}),
    JAZZ(4, 4, new float[]{3, 2, 1, 2, -1, -1, 0, 1, 2, 3}),
    COUNTRY_MUSIC(5, 5, new float[]{2, 1, 0, 1, 2, 3, 2, 1, 2, 2});

    private static final String KEY_PRESET = "eq_preset";

    private final int index;
    private final int type;
    private final float[] gains;

    DeviceCommand(int index, int type, float[] gains) {
        this.index = index;
        this.type = type;
        this.gains = gains;
    }

    /** The preset for an EQ mode code; a mode with no preset (custom) gives DEFAULT. */
    public static DeviceCommand of(int type) {
        // Mode codes are unique, so the first match is the only one. Code 6 (custom) and unknown
        // codes fall back to DEFAULT.
        for (DeviceCommand command : values()) {
            if (command.type == type) {
                return command;
            }
        }
        return DEFAULT;
    }

    /** The preset at a list position, or null for a position that holds none (custom slots). */
    public static DeviceCommand fromIndex(int index) {
        for (DeviceCommand command : values()) {
            if (command.index == index) {
                return command;
            }
        }
        // Callers must handle null for list positions 6 and 7.
        return null;
    }

    public int getIndex() {
        return index;
    }

    public int type() {
        return type;
    }

    /** A copy of the band gains, so callers may change it. */
    public float[] gains() {
        // A clone is needed because the array is shared by the enum constant. Writing into it
        // would change the preset for everyone.
        return gains.clone();
    }

    public float[] getGain() {
        return gains();
    }

    /** Records this preset as the one last sent to the earphone. */
    public void apply() {
        // The stored value is the constant's name, so renaming a constant breaks reading back what
        // was saved.
        SpUtil.getInstance().putString(KEY_PRESET, name());
    }
}
