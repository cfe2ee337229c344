// Stands in for com.jieli.bluetooth.constant.BluetoothConstant of the vendor Bluetooth SDK (not served): connection constants.
package com.jieli.bluetooth.constant;

public class BluetoothConstant {
    /** How many times a failed connection is retried. */
    public static final int RETRY_TIMES = 3;
}
