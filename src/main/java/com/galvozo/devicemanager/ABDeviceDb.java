package com.galvozo.devicemanager;

import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.db.BaseDeviceDao;

/**
 * Room database of the devices known to the device manager; Room generates ABDeviceDb_Impl.
 */
public abstract class ABDeviceDb extends RoomDatabase {
    /**
     * Room implements this accessor in the generated class.
     */
    public abstract BaseDeviceDao getBaseDeviceDao();
}
