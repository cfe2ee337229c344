/*
 * Stores and loads equalizer settings rows of the eq_info table through Room. The constructor
 * builds two statement adapters on the shared RoomDatabase. One turns an EqInfoEntity into an
 * insert-or-replace row, and the other turns it into a delete keyed by device tag and custom
 * index. Reads run a SQL query and map each cursor row back into an EqInfoEntity, turning the
 * stored freq and gain text back into lists with Converters. Writes run inside a transaction
 * opened and closed on the same database, while reads query it directly.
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

import com.selviro.velbevan.database.Converters;
import com.selviro.velbevan.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EqInfoDao_Impl implements EqInfoDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<EqInfoEntity> __insertionAdapterOfEqInfoEntity;
    private final EntityDeletionOrUpdateAdapter<EqInfoEntity> __deletionAdapterOfEqInfoEntity;

    public EqInfoDao_Impl(RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapterOfEqInfoEntity = new EntityInsertionAdapter<EqInfoEntity>(_db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing key overwrite it instead of
                // failing, so addEqInfo also acts as an update. The column order here fixes the
                // 1-based indices used in bind below.
                return "INSERT OR REPLACE INTO `eq_info` (`device_tag`,`name`,`is_custom`,`custom_index`,`freq`,`gain`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EqInfoEntity entity) {
                if (entity.getDeviceTag() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceTag());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // The boolean is stored as an integer, true as 1 and false as 0; reads treat any
                // nonzero value as true.
                statement.bindLong(3, entity.isCustom() ? 1L : 0L);
                statement.bindLong(4, entity.getCustomIndex());
                // Both lists are stored as text. If the converter returns null, the column gets
                // NULL, and reads pass that NULL back through the matching str-to-list converter.
                String atr = Converters.listIntToStr(entity.getFreq());
                if (atr == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, atr);
                }
                String atr2 = Converters.listFloatToStr(entity.getGain());
                if (atr2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, atr2);
                }
            }
        };
        this.__deletionAdapterOfEqInfoEntity = new EntityDeletionOrUpdateAdapter<EqInfoEntity>(_db) {
            @Override
            public String createQuery() {
                // Only device_tag and custom_index are bound, so every row with that pair is
                // removed, whatever its name or band values.
                return "DELETE FROM `eq_info` WHERE `device_tag` = ? AND `custom_index` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EqInfoEntity entity) {
                if (entity.getDeviceTag() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceTag());
                }
                statement.bindLong(2, entity.getCustomIndex());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void addEqInfo(EqInfoEntity eqInfoEntity) {
        // Room rejects blocking calls made inside a suspending transaction, so this check runs
        // before the transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEqInfoEntity.insert(eqInfoEntity);
            // Marks the work for commit. If insert throws, this line is skipped and endTransaction
            // in finally rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public EqInfoEntity getEqInfo(String deviceTag, int customIndex) {
        EqInfoEntity _result;
        // Acquires a pooled statement sized for two arguments; release in finally hands it back.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM eq_info WHERE device_tag = ? and custom_index = ?", 2);
        // With a null tag, device_tag = NULL is never true in SQL, so no row matches and the
        // method returns null.
        if (deviceTag == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceTag);
        }
        _statement.bindLong(2, customIndex);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indices are resolved by name once, before any row is read. A missing column
            // throws here instead of reading a wrong index.
            int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "device_tag");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
            int _cursorIndexOfCustomIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_index");
            int _cursorIndexOfFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "freq");
            int _cursorIndexOfGain = CursorUtil.getColumnIndexOrThrow(_cursor, "gain");
            // Only the first matching row is read. With no match the result is null, so callers
            // must handle a missing entry.
            if (_cursor.moveToFirst()) {
                _result = new EqInfoEntity();
                if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
                    _result.setDeviceTag(null);
                } else {
                    _result.setDeviceTag(_cursor.getString(_cursorIndexOfDeviceTag));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                _result.setCustom(_cursor.getInt(_cursorIndexOfIsCustom) != 0);
                _result.setCustomIndex(_cursor.getInt(_cursorIndexOfCustomIndex));
                _result.setFreq(Converters.strToListInt(_cursor.isNull(_cursorIndexOfFreq) ? null : _cursor.getString(_cursorIndexOfFreq)));
                _result.setGain(Converters.strToListFloat(_cursor.isNull(_cursorIndexOfGain) ? null : _cursor.getString(_cursorIndexOfGain)));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on both the return path and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EqInfoEntity> getEqInfoList() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM eq_info", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "device_tag");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
            int _cursorIndexOfCustomIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_index");
            int _cursorIndexOfFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "freq");
            int _cursorIndexOfGain = CursorUtil.getColumnIndexOrThrow(_cursor, "gain");
            // The list is presized to the row count. An empty table gives an empty list, never
            // null.
            List<EqInfoEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                boolean z = false;
                EqInfoEntity _item = new EqInfoEntity();
                _item.setDeviceTag(_cursor.isNull(_cursorIndexOfDeviceTag) ? null : _cursor.getString(_cursorIndexOfDeviceTag));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                if (_cursor.getInt(_cursorIndexOfIsCustom) != 0) {
                    z = true;
                }
                _item.setCustom(z);
                _item.setCustomIndex(_cursor.getInt(_cursorIndexOfCustomIndex));
                _item.setFreq(Converters.strToListInt(_cursor.isNull(_cursorIndexOfFreq) ? null : _cursor.getString(_cursorIndexOfFreq)));
                // The ternary is written the other way round from the freq line, but it has the
                // same effect: NULL gives null, otherwise the stored string is used.
                _item.setGain(Converters.strToListFloat(!_cursor.isNull(_cursorIndexOfGain) ? _cursor.getString(_cursorIndexOfGain) : null));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void removeEqInfo(EqInfoEntity eqInfoEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity's tag and custom index into the delete statement and runs
            // it; a null tag matches no row.
            this.__deletionAdapterOfEqInfoEntity.handle(eqInfoEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
