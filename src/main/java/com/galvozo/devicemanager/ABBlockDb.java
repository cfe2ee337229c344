package com.galvozo.devicemanager;

import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.db.BlockRecordDao;

/**
 * Room database of the block records (devices the user chose not to connect to); Room generates
 * ABBlockDb_Impl.
 */
public abstract class ABBlockDb extends RoomDatabase {
    /**
     * Room implements this accessor in the generated class.
     */
    public abstract BlockRecordDao getBlockRecordDao();
}
