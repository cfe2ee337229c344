/*
 * Room database implementation with one table, block_record, whose DAO is created lazily. Room
 * calls createOpenHelper to open the file, createInvalidationTracker to watch the table, and the
 * migration and converter hooks while building the database. No auto-migrations or auto-migration
 * specs are declared.
 */
package com.galvozo.devicemanager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvozo.devicemanager.db.BlockRecordDao;
import com.galvozo.devicemanager.db.BlockRecordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import roomsupport.OpenHelperDelegate;

public final class ABBlockDb_Impl extends ABBlockDb {
  /**
   * Volatile so the unsynchronized first check in getBlockRecordDao sees a fully built DAO
   * published by another thread.
   */
  public volatile BlockRecordDao_Impl blockRecordDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "block_record");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this on the main thread unless main-thread queries are allowed, since the
    // delete, checkpoint and vacuum below do blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `block_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed. The full WAL checkpoint writes pending pages into the main
      // file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two strings are the schema identity hashes RoomOpenHelper checks against the opened
    // file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenHelperDelegate(this, 1, 1), "957358835a3d7330cca6470b33503d14", "2340104d4e419b1576c385c64dfa3721");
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
    _typeConvertersMap.put(BlockRecordDao.class, BlockRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final BlockRecordDao getBlockRecordDao() {
    // Once the DAO exists, the fast path skips the lock. The second check inside the lock stops
    // two racing threads from each building one.
    if (blockRecordDao != null) {
      return blockRecordDao;
    } else {
      synchronized(this) {
        if(blockRecordDao == null) {
          blockRecordDao = new BlockRecordDao_Impl(this);
        }
        return blockRecordDao;
      }
    }
  }
}
