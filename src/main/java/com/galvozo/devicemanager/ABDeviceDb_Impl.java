/*
 * Room database implementation holding the single base_device table, with a DAO created on first
 * request. Room uses createOpenHelper to open the file, createInvalidationTracker to observe
 * base_device, and the migration and converter hooks during setup. No auto-migrations or specs are
 * declared.
 */
package com.galvozo.devicemanager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvozo.devicemanager.db.BaseDeviceDao;
import com.galvozo.devicemanager.db.BaseDeviceDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import roomsupport.OpenHelperDelegate;

public final class ABDeviceDb_Impl extends ABDeviceDb {
  /**
   * Volatile so a thread taking the lock-free path in getBaseDeviceDao never sees a partly
   * constructed DAO.
   */
  public volatile BaseDeviceDao_Impl baseDeviceDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "base_device");
  }

  @Override
  public void clearAllTables() {
    // Room's guard throws on the main thread unless main-thread queries are enabled, because the
    // work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `base_device`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even when the delete throws. The full checkpoint flushes
      // the WAL into the main file so VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped if an enclosing transaction
      // remains open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two strings are the schema identity hashes that RoomOpenHelper verifies when the file
    // opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenHelperDelegate(this, 1, 2), "aceb51004628f9518e316da307c8bc22", "74b7307df40bbc080504be55ac21eeb5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converter classes its implementation needs, so Room can check
    // they were supplied.
    _typeConvertersMap.put(BaseDeviceDao.class, BaseDeviceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final BaseDeviceDao getBaseDeviceDao() {
    // The lock-free read returns the existing DAO. The recheck under the lock ensures only one
    // instance is built if threads race.
    if (baseDeviceDao != null) {
      return baseDeviceDao;
    } else {
      synchronized(this) {
        if(baseDeviceDao == null) {
          baseDeviceDao = new BaseDeviceDao_Impl(this);
        }
        return baseDeviceDao;
      }
    }
  }
}
