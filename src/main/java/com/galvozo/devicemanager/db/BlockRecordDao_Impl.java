/*
 * Implements BlockRecordDao on a RoomDatabase for the block_record rows. Every write calls
 * assertNotSuspendingTransaction, runs its adapter or shared statement inside a transaction, marks
 * success only after it returns, and ends the transaction in finally so failures roll back. Shared
 * statements are acquired before the transaction and released after it ends. getBlockRecord reads
 * at most one row and turns the address and block_time columns into a BlockRecord, or returns null
 * when nothing matches.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import adapter.BlockRecordDeletionOrUpdateAdapter;
import adapter.BlockRecordSharedStatement;

import dbsupport.InsertionAdapter;

import java.util.Collections;
import java.util.List;


public final class BlockRecordDao_Impl implements BlockRecordDao {
  public final RoomDatabase __db;

  public final InsertionAdapter __insertionAdapterOfBlockRecord;

  public final BlockRecordDeletionOrUpdateAdapter __deletionAdapterOfBlockRecord;

  public final BlockRecordDeletionOrUpdateAdapter __updateAdapterOfBlockRecord;

  public final BlockRecordSharedStatement __preparedStmtOfDeleteByAddress;

  public final BlockRecordSharedStatement __preparedStmtOfDeleteAll;

  /**
   * This is the shared statement behind updateBlockTime, built with index 2.
   */
  public final BlockRecordSharedStatement __preparedStmtOfUpdateBlockTime;

  public BlockRecordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapters and shared statements are created once here and reused on every call. The
    // deletion and update adapters differ only in the int they receive.
    this.__insertionAdapterOfBlockRecord = new InsertionAdapter(this, __db, 8);
    this.__deletionAdapterOfBlockRecord = new BlockRecordDeletionOrUpdateAdapter(__db, 0);
    this.__updateAdapterOfBlockRecord = new BlockRecordDeletionOrUpdateAdapter(__db, 1);
    this.__preparedStmtOfDeleteByAddress = new BlockRecordSharedStatement(__db, 0);
    this.__preparedStmtOfDeleteAll = new BlockRecordSharedStatement(__db, 1);
    this.__preparedStmtOfUpdateBlockTime = new BlockRecordSharedStatement(__db, 2);
  }

  /**
   * Returns an empty list because this DAO declares no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertBlockRecord(final BlockRecord blockRecord) {
    // The guard runs before the transaction opens, so a blocking call from a suspending
    // transaction fails before any write.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfBlockRecord.insert(blockRecord);
      // If insert throws, this line is skipped and endTransaction rolls the insert back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteBlockRecord(final String address) {
    this.__db.assertNotSuspendingTransaction();
    // The statement is taken before binding and released in finally after endTransaction, even if
    // the delete throws.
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
  public void deleteBlockRecord(final BlockRecord blockRecord) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle receives the whole record; the adapter built with 0 decides which rows it affects.
      this.__deletionAdapterOfBlockRecord.handle(blockRecord);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int updateBlockTime(final String address, final long time) {
    this.__db.assertNotSuspendingTransaction();
    // Binding follows the statement's placeholder order: the time goes in slot 1 and the address
    // in slot 2. Swapping them would write the wrong values.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateBlockTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    this.__db.beginTransaction();
    try {
      // The result is the number of rows changed, so 0 means no record matched the address.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      // The count is returned from inside try, so the finally block still ends the transaction and
      // releases the statement.
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateBlockTime.release(_stmt);
    }
  }

  @Override
  public void updateBlockRecord(final BlockRecord blockRecord) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // This is the same adapter class as for deletion, built with 1, and it receives the full
      // record.
      this.__updateAdapterOfBlockRecord.handle(blockRecord);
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
  public BlockRecord getBlockRecord(final String address) {
    final String _sql = "SELECT * FROM block_record WHERE address = ?";
    // One argument slot is reserved for the address. The query comes from Room's pool and is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (address == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, address);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      // Column lookups by name throw if the result lacks address or block_time.
      final int _cursorIndexOfBlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "block_time");
      final BlockRecord _result;
      // Only the first matching row is read; with no match the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpAddress;
        // The address is checked with isNull, so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final long _tmpBlockTime;
        // block_time is read directly as a primitive long, with no null check.
        _tmpBlockTime = _cursor.getLong(_cursorIndexOfBlockTime);
        _result = new BlockRecord(_tmpAddress,_tmpBlockTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }
}
