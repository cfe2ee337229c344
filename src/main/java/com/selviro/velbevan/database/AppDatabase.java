package com.selviro.velbevan.database;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selviro.velbevan.database.dao.DeviceInfoDao;
import com.selviro.velbevan.database.dao.EqInfoDao;

/**
 * The app's own database "app_database" (version 2): the devices it has connected and the EQs
 * saved per device. Room builds AppDatabase_Impl for it.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Version 1 held only device_info; version 2 adds the eq_info table.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // This must match the eq_info CREATE in createAllTables and the columns checked in
            // onValidateSchema, or an upgraded database fails validation on open.
            db.execSQL("CREATE TABLE IF NOT EXISTS `eq_info` (`device_tag` TEXT NOT NULL, `name` TEXT, `is_custom` INTEGER NOT NULL, `custom_index` INTEGER NOT NULL, `freq` TEXT, `gain` TEXT, PRIMARY KEY(`device_tag`, `custom_index`))");
        }
    };

    /**
     * Room gives out a single shared DAO instance per database object.
     */
    public abstract DeviceInfoDao deviceInfoDao();

    public abstract EqInfoDao eqInfoDao();
}
