package app.bluetooth;

/**
 * A listener registered with DeviceManager (addListener/removeListener); DeviceManager tells each
 * one of device list, connection and current-device changes by the listener's index.
 */
public interface DeviceListener {
}
