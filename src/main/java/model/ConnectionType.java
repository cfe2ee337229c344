package model;

/**
 * How a device connects: as one single unit, as a left and right pair, or ALL for both kinds
 * (used where a setting applies whatever the device is).
 */
public enum ConnectionType {
    SINGLE,
    DOUBLE,
    ALL
}
