package com.selviro.velbevan.database.dao;

import com.selviro.velbevan.database.entity.DeviceInfoEntity;

import java.util.List;

/**
 * The devices the app has connected, keyed by MAC.
 */
public interface DeviceInfoDao {
    /**
     * Adds the device, or replaces the row of the same MAC.
     */
    void addDevice(DeviceInfoEntity deviceInfoEntity);

    /**
     * Removes the row of the entity's MAC; the other fields are not compared.
     */
    void removeDevice(DeviceInfoEntity deviceInfoEntity);

    /**
     * Returns every stored device in no set order; an empty table gives an empty list, never null.
     */
    List<DeviceInfoEntity> getDeviceInfoList();
}
