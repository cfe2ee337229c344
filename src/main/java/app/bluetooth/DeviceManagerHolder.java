package app.bluetooth;

/**
 * Gives access to the shared DeviceManager; App sets its handler and starts the database load.
 */
public abstract class DeviceManagerHolder {
    /**
     * All three fields hold the same object as DeviceManager.instance.
     */
    public static final DeviceManager INSTANCE = DeviceManager.instance;
    public static final DeviceManager instance = INSTANCE;
    public static final DeviceManager manager = INSTANCE;
}
