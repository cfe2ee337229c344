package com.galvozo.devicemanager.db;

import androidx.lifecycle.LiveData;

/**
 * The base_device table: one row per device address with its name and security random.
 */
public interface BaseDeviceDao {
    void insertBaseDevice(BaseDevice baseDevice);

    /**
     * Deletes by address. The overload below deletes the given row object instead.
     */
    void deleteBaseDevice(String address);

    void deleteBaseDevice(BaseDevice baseDevice);

    void updateBaseDevice(BaseDevice baseDevice);

    void deleteAll();

    /**
     * All devices, updated whenever the table changes.
     */
    LiveData getBaseDevices();

    /**
     * There is one row per address, so at most one device matches.
     */
    BaseDevice getBaseDevice(String address);
}
