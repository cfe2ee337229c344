package model;

/**
 * Find-device alert state of one earbud, with the code it has in the find payload (one byte per
 * side).
 */
public enum DeviceAlertState {
    NORMAL(0),
    RINGING(1);

    /**
     * Cached so that payload parsing does not copy the array for every byte.
     */
    public static final DeviceAlertState[] states = values();
    public final int code;

    private DeviceAlertState(int code) {
        this.code = code;
    }
}
