/*
 * Creates one BluetoothManager at class initialization and shares it statically.
 */
package app.core;

public abstract class BluetoothManagerHolder {
   public static final BluetoothManager manager = new BluetoothManager();
}
