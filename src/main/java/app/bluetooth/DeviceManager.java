package app.bluetooth;

/**
 * The app's one device manager: DeviceManager2 holds the device list, the SPP connections and
 * comm managers and the current device; this class is the type the rest of the app names and
 * holds the single shared instance.
 */
public class DeviceManager extends DeviceManager2 {
    /**
     * Created when the class loads. INSTANCE is the same object under a second name.
     */
    public static final DeviceManager instance = new DeviceManager();
    public static final DeviceManager INSTANCE = instance;
}
