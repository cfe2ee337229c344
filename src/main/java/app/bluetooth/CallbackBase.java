package app.bluetooth;

/**
 * Base of the listeners DeviceManager keeps in its listener set.
 */
public abstract class CallbackBase implements DeviceListener {
}
