/*
 * Numeric press codes 0 to 6 in ClickType order; fromRaw converts a ClickType by name.
 */
package device.headset;

public enum KeyActionMapper {
    NONE(0),
    CLICK(1),
    DOUBLE_CLICK(2),
    TRIPLE_HIT(3),
    LONG_PRESS(4),
    FOUR_HIT(5),
    FIVE_HIT(6);

    /**
     * Cached copy of values(), since values() builds a new array on each call.
     */
    public static final KeyActionMapper[] VALUES = values();
    public final int code;

    private KeyActionMapper(int code) {
        this.code = code;
    }

    public static final KeyActionMapper fromRaw(ClickType clickType) {
        // A null press type becomes NONE instead of failing in the switch.
        if (clickType == null) {
            return NONE;
        }
        switch (clickType) {
            case NONE:
                return NONE;
            case CLICK:
                return CLICK;
            case DOUBLE_CLICK:
                return DOUBLE_CLICK;
            case TRIPLE_HIT:
                return TRIPLE_HIT;
            case LONG_PRESS:
                return LONG_PRESS;
            case FOUR_HIT:
                return FOUR_HIT;
            case FIVE_HIT:
                return FIVE_HIT;
            default:
                return NONE;
        }
    }
}
