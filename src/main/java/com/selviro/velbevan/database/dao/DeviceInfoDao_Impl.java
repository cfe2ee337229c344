/*
 * Turns DeviceInfoEntity objects into device_info rows and back. Two reusable statement adapters,
 * built once in the constructor, bind an entity's fields to the insert and delete statements.
 * addDevice and removeDevice run them inside a transaction on the shared database, and
 * getDeviceInfoList maps a cursor over the whole table back into new entities, column by column.
 */
package com.selviro.velbevan.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.velbevan.database.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the device_info table, keyed by mac.
 */
public final class DeviceInfoDao_Impl implements DeviceInfoDao {
    /**
     * All three methods run their transactions and queries on this database, and both adapters are
     * bound to it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DeviceInfoEntity> __insertionAdapterOfDeviceInfoEntity;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoEntity> __deletionAdapterOfDeviceInfoEntity;

    public DeviceInfoDao_Impl(RoomDatabase _db) {
        this.__db = _db;
        // Parameter positions 1 to 9 follow the column order of the INSERT text, so adding a
        // column means changing the SQL and the bind indexes together.
        this.__insertionAdapterOfDeviceInfoEntity = new EntityInsertionAdapter<DeviceInfoEntity>(_db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a second save of the same mac overwrite the earlier row, for
                // example with a newer last_record_time, instead of failing on the primary key.
                return "INSERT OR REPLACE INTO `device_info` (`mac`,`ble_mac`,`product_id`,`device_name`,`location`,`longitude`,`latitude`,`last_record_time`,`device_license`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoEntity entity) {
                // A null mac binds NULL, which the NOT NULL column refuses, so the insert fails.
                if (entity.getMac() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMac());
                }
                if (entity.getBleMac() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBleMac());
                }
                // product_id and last_record_time come from primitives and need no null branch.
                statement.bindLong(3, entity.getProductId());
                if (entity.getDeviceName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDeviceName());
                }
                if (entity.getLocation() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocation());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLongitude());
                }
                if (entity.getLatitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLatitude());
                }
                statement.bindLong(8, entity.getLastRecordTime());
                if (entity.getDeviceLicense() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDeviceLicense());
                }
            }
        };
        // Only position 1 is bound, from getMac; a null mac binds NULL, which equals no row, so
        // nothing is deleted.
        this.__deletionAdapterOfDeviceInfoEntity = new EntityDeletionOrUpdateAdapter<DeviceInfoEntity>(_db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `device_info` WHERE `mac` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoEntity entity) {
                if (entity.getMac() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMac());
                }
            }
        };
    }

    /**
     * No type converters are needed, because every field is a String, int or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void addDevice(DeviceInfoEntity deviceInfoEntity) {
        // Rejects calls from inside a suspending transaction; the explicit transaction then
        // commits the insert only if insert returns normally.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDeviceInfoEntity.insert(deviceInfoEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits when the transaction was marked successful and otherwise
            // rolls back, so an exception from insert leaves the table unchanged.
            this.__db.endTransaction();
        }
    }

    @Override
    public void removeDevice(DeviceInfoEntity deviceInfoEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is discarded here; a mac that has
            // no row is not an error.
            this.__deletionAdapterOfDeviceInfoEntity.handle(deviceInfoEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<DeviceInfoEntity> getDeviceInfoList() {
        // The pooled query takes 0 arguments and must be handed back through release in the
        // finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_info", 0);
        this.__db.assertNotSuspendingTransaction();
        // false returns the database cursor itself rather than a copy, so it has to be closed
        // below.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each index is looked up by name once, before the loop, and a missing column throws
            // at once instead of giving wrong values.
            int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            int _cursorIndexOfBleMac = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_mac");
            int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
            int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLastRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_record_time");
            int _cursorIndexOfDeviceLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "device_license");
            // Sized by the row count; an empty table yields an empty list, never null.
            List<DeviceInfoEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DeviceInfoEntity _item = new DeviceInfoEntity();
                // A NULL column becomes a null field, not an empty string.
                _item.setMac(_cursor.isNull(_cursorIndexOfMac) ? null : _cursor.getString(_cursorIndexOfMac));
                _item.setBleMac(_cursor.isNull(_cursorIndexOfBleMac) ? null : _cursor.getString(_cursorIndexOfBleMac));
                // Read without a null check because both columns are NOT NULL.
                _item.setProductId(_cursor.getInt(_cursorIndexOfProductId));
                _item.setDeviceName(_cursor.isNull(_cursorIndexOfDeviceName) ? null : _cursor.getString(_cursorIndexOfDeviceName));
                _item.setLocation(_cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation));
                _item.setLongitude(_cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude));
                _item.setLatitude(_cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude));
                _item.setLastRecordTime(_cursor.getLong(_cursorIndexOfLastRecordTime));
                _item.setDeviceLicense(_cursor.isNull(_cursorIndexOfDeviceLicense) ? null : _cursor.getString(_cursorIndexOfDeviceLicense));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is always closed and the query goes
            // back to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
