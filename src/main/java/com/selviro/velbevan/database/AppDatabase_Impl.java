/*
 * Opens the SQLite file behind AppDatabase and hands out its two DAOs. createOpenHelper wires a
 * delegate into Room's open helper, which creates or drops both tables and runs the registered
 * callbacks. After the tables are created or migrated, the delegate compares the live schema of
 * each table with the expected one. Each DAO getter builds its DAO once per database object, and
 * clearAllTables empties both tables in one transaction.
 */
package com.selviro.velbevan.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selviro.velbevan.database.dao.DeviceInfoDao;
import com.selviro.velbevan.database.dao.DeviceInfoDao_Impl;
import com.selviro.velbevan.database.dao.EqInfoDao;
import com.selviro.velbevan.database.dao.EqInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase (tables device_info and eq_info, version 2), found by
 * Room.databaseBuilder through its name.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Null until first requested; volatile, so a thread that reads one outside the lock in the
     * getters sees a fully built object.
     */
    private volatile DeviceInfoDao _deviceInfoDao;
    private volatile EqInfoDao _eqInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 given to the delegate is the schema version; for a version-1 file, Room applies a
        // 1 to 2 step such as AppDatabase.MIGRATION_1_2 only if that step is added to the builder.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs for a new file; the columns must match onValidateSchema below, or
                // validation fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`mac` TEXT NOT NULL, `ble_mac` TEXT, `product_id` INTEGER NOT NULL, `device_name` TEXT, `location` TEXT, `longitude` TEXT, `latitude` TEXT, `last_record_time` INTEGER NOT NULL, `device_license` TEXT, PRIMARY KEY(`mac`))");
                // Same statement as AppDatabase.MIGRATION_1_2, so a fresh install and a migrated
                // version-1 file end with identical eq_info tables, as validation requires.
                db.execSQL("CREATE TABLE IF NOT EXISTS `eq_info` (`device_tag` TEXT NOT NULL, `name` TEXT, `is_custom` INTEGER NOT NULL, `custom_index` INTEGER NOT NULL, `freq` TEXT, `gain` TEXT, PRIMARY KEY(`device_tag`, `custom_index`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when Room rebuilds the file destructively: all stored devices and EQs are
                // lost, then each callback gets onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `device_info`");
                db.execSQL("DROP TABLE IF EXISTS `eq_info`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored first because internalInitInvalidationTracker works on it;
                // the tracker then watches the two tables named in createInvalidationTracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // The first table whose schema as read differs from the expected one yields a failed
            // result that carries both descriptions, and Room then throws instead of opening the
            // database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> deviceInfoColumns = new HashMap<>(9);
                // The fourth argument is the column's position in the primary key, with 0 meaning
                // it is not part of it: mac is 1, and in eq_info device_tag is 1 and custom_index
                // is 2, matching PRIMARY KEY(device_tag, custom_index).
                deviceInfoColumns.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                deviceInfoColumns.put("ble_mac", new TableInfo.Column("ble_mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // true marks NOT NULL; product_id and last_record_time hold the entity's int and
                // long, which cannot be null.
                deviceInfoColumns.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                deviceInfoColumns.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                deviceInfoColumns.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                deviceInfoColumns.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                deviceInfoColumns.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                deviceInfoColumns.put("last_record_time", new TableInfo.Column("last_record_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                deviceInfoColumns.put("device_license", new TableInfo.Column("device_license", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo deviceInfoTable = new TableInfo("device_info", deviceInfoColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo deviceInfoExisting = TableInfo.read(db, "device_info");
                if (!deviceInfoTable.equals(deviceInfoExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_info(com.selviro.velbevan.database.entity.DeviceInfoEntity).\n Expected:\n" + deviceInfoTable + "\n Found:\n" + deviceInfoExisting);
                }
                HashMap<String, TableInfo.Column> eqInfoColumns = new HashMap<>(6);
                eqInfoColumns.put("device_tag", new TableInfo.Column("device_tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                eqInfoColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eqInfoColumns.put("is_custom", new TableInfo.Column("is_custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eqInfoColumns.put("custom_index", new TableInfo.Column("custom_index", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                eqInfoColumns.put("freq", new TableInfo.Column("freq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eqInfoColumns.put("gain", new TableInfo.Column("gain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo eqInfoTable = new TableInfo("eq_info", eqInfoColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo eqInfoExisting = TableInfo.read(db, "eq_info");
                if (!eqInfoTable.equals(eqInfoExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "eq_info(com.selviro.velbevan.database.entity.EqInfoEntity).\n Expected:\n" + eqInfoTable + "\n Found:\n" + eqInfoExisting);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dd173cb70e3f7ca517f9ac7c46c7ab88", "dd173cb70e3f7ca517f9ac7c46c7ab88");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = new SupportSQLiteOpenHelper.Configuration(
                configuration.context, configuration.name, _openCallback, false, false);
        // The factory from the builder's configuration creates the actual helper, so the SQLite
        // implementation is chosen outside this class.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The maps are empty because there are no views or shadow tables; observers of device_info
        // or eq_info are told when a write changes that table.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "device_info", "eq_info");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so if either throws before
            // setTransactionSuccessful, endTransaction rolls both back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `device_info`");
            _db.execSQL("DELETE FROM `eq_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint also moves the deletions out of the log file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open around this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO supplies its own converter list; DeviceInfoDao_Impl's list is empty.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(DeviceInfoDao.class, DeviceInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EqInfoDao.class, EqInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so any version step comes from Migration objects such
        // as MIGRATION_1_2.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public DeviceInfoDao deviceInfoDao() {
        // The unlocked read is the fast path once the DAO exists; the second null check under the
        // lock keeps two threads from each building one.
        if (_deviceInfoDao != null) {
            return _deviceInfoDao;
        }
        synchronized (this) {
            if (_deviceInfoDao == null) {
                _deviceInfoDao = new DeviceInfoDao_Impl(this);
            }
            return _deviceInfoDao;
        }
    }

    @Override
    public EqInfoDao eqInfoDao() {
        // Same lazy, locked creation as deviceInfoDao.
        if (_eqInfoDao != null) {
            return _eqInfoDao;
        }
        synchronized (this) {
            if (_eqInfoDao == null) {
                _eqInfoDao = new EqInfoDao_Impl(this);
            }
            return _eqInfoDao;
        }
    }
}
