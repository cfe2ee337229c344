package model;

/**
 * The look a product's screens take (colours, backgrounds, icons). Screens switch on the ordinal
 * too: 0 is VIVAN and 3 LE_ROBOT; the two in between use the default look.
 */
public enum DeviceType {
    /**
     * Reordering changes the ordinals screens switch on; VIVAN must stay first and LE_ROBOT
     * fourth.
     */
    VIVAN,
    STANDARD,
    SPORT,
    LE_ROBOT
}
