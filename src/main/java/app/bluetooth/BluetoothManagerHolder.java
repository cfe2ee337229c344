/*
 * Holds one shared BluetoothManager, created when this class first loads.
 */
package app.bluetooth;

public abstract class BluetoothManagerHolder {

    public static final BluetoothManager instance = new BluetoothManager();
}
