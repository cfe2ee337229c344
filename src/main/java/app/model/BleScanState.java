package app.model;

/**
 * The state BluetoothManager reports to its listeners when an LE scan starts or stops.
 */
public enum BleScanState {
    BLE_SCAN_START,
    BLE_SCAN_STOP
}
