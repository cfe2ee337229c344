/*
 * Implements BaseDeviceDao on a RoomDatabase for the base_device rows. Each write first calls
 * assertNotSuspendingTransaction and then runs one adapter or shared statement inside a
 * transaction. Success is marked only after the statement returns, and endTransaction runs in
 * finally, so an exception rolls the write back. Reads bind the address into a pooled
 * RoomSQLiteQuery and map the cursor columns into a BaseDevice. getBaseDevices instead hands its
 * query to the invalidation tracker, which reruns it when the table changes.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import adapter.BaseDeviceDeletionOrUpdateAdapter;
import adapter.BaseDeviceSharedStatement;

import dbsupport.InsertionAdapter;

import java.util.Collections;
import java.util.List;

import query.BaseDeviceQueryCallable;


public final class BaseDeviceDao_Impl implements BaseDeviceDao {
  /**
   * Every method runs its statements against this database, and every write runs inside one of its
   * transactions.
   */
  public final RoomDatabase __db;

  public final InsertionAdapter __insertionAdapterOfBaseDevice;

  public final BaseDeviceDeletionOrUpdateAdapter __deletionAdapterOfBaseDevice;

  public final BaseDeviceDeletionOrUpdateAdapter __updateAdapterOfBaseDevice;

  public final BaseDeviceSharedStatement __preparedStmtOfDeleteByAddress;

  public final BaseDeviceSharedStatement __preparedStmtOfDeleteAll;

  public BaseDeviceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter and shared statement is built once per DAO and reused. The two adapters, and
    // likewise the two shared statements, differ only by the int passed with the database.
    this.__insertionAdapterOfBaseDevice = new InsertionAdapter(this, __db, 7);
    this.__deletionAdapterOfBaseDevice = new BaseDeviceDeletionOrUpdateAdapter(__db, 0);
    this.__updateAdapterOfBaseDevice = new BaseDeviceDeletionOrUpdateAdapter(__db, 1);
    this.__preparedStmtOfDeleteByAddress = new BaseDeviceSharedStatement(__db, 0);
    this.__preparedStmtOfDeleteAll = new BaseDeviceSharedStatement(__db, 1);
  }

  /**
   * Returns an empty list because this DAO declares no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertBaseDevice(final BaseDevice baseDevice) {
    // The guard runs before beginTransaction, so a call that breaks Room's rule against blocking
    // work inside a suspending transaction fails before anything is written.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfBaseDevice.insert(baseDevice);
      // Success is marked only after insert returns. If insert throws, the transaction stays
      // unmarked and endTransaction rolls it back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteBaseDevice(final String address) {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally, after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByAddress.acquire();
    // A null address is bound as SQL NULL rather than being passed to bindString.
    if (address == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, address);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByAddress.release(_stmt);
    }
  }

  @Override
  public void deleteBaseDevice(final BaseDevice baseDevice) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle gets the whole entity; which rows it touches depends on the adapter built with 0.
      this.__deletionAdapterOfBaseDevice.handle(baseDevice);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void updateBaseDevice(final BaseDevice baseDevice) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // This uses the same adapter class as deletion, built with 1 instead of 0; handle receives
      // the full entity.
      this.__updateAdapterOfBaseDevice.handle(baseDevice);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // There is nothing to bind, so the statement goes straight into the transaction and is
    // released after it ends.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData getBaseDevices() {
    final String _sql = "SELECT * FROM base_device";
    // Nothing is bound here, so the query object is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final InvalidationTracker _tracker = this.__db.getInvalidationTracker();
    final String[] _tableNames = new String[]{"base_device"};
    // The query object goes to the callable rather than being released here, because the LiveData
    // reruns the query whenever base_device changes.
    final BaseDeviceQueryCallable _computeFunction = new BaseDeviceQueryCallable(this, 1, _statement);
    // createLiveData checks that each table is known to the tracker (an unknown one throws).
    return _tracker.createLiveData(_tableNames, false, _computeFunction);
  }

  @Override
  public BaseDevice getBaseDevice(final String address) {
    final String _sql = "SELECT * FROM base_device WHERE address = ?";
    // One argument slot is reserved for the address placeholder. The object comes from Room's
    // pool, which is why it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (address == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, address);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are looked up by name and throw if the result lacks any of the three
      // columns.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "random");
      final BaseDevice _result;
      // Only the first matching row is read. With no match the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpAddress;
        // Each column is checked with isNull first, so SQL NULL becomes a Java null field.
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final byte[] _tmpRandom;
        if (_cursor.isNull(_cursorIndexOfRandom)) {
          _tmpRandom = null;
        } else {
          _tmpRandom = _cursor.getBlob(_cursorIndexOfRandom);
        }
        _result = new BaseDevice(_tmpAddress,_tmpName,_tmpRandom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query in finally returns both, even when reading
      // a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
