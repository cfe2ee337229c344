/*
 * Runs the stored Room query on the DAO's database and turns each row of the cursor into a
 * BaseDevice, reading the address, name and random columns by name. The cursor lives only for one
 * call() and is closed in a finally block, so a failed lookup or read does not leak it. The
 * statement is kept across calls, so the same callable can be run again each time the data
 * changes.
 */
package query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galvozo.devicemanager.db.BaseDevice;
import com.galvozo.devicemanager.db.BaseDeviceDao_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The queries BaseDeviceDao_Impl runs for its LiveData; kind 1 reads every base_device row. The
 * statement is released when the LiveData is garbage collected (finalize), as Room does.
 */
public final class BaseDeviceQueryCallable implements Callable<List<BaseDevice>> {
    public final BaseDeviceDao_Impl dao;
    public final int kind;
    public final RoomSQLiteQuery statement;

    public BaseDeviceQueryCallable(BaseDeviceDao_Impl dao, int kind, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.kind = kind;
        this.statement = statement;
    }

    @Override
    public List<BaseDevice> call() {
        Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // getColumnIndexOrThrow throws if the query result lacks the column; the finally block
            // still closes the cursor in that case.
            int indexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfRandom = CursorUtil.getColumnIndexOrThrow(cursor, "random");
            // The list is sized from the row count, so no query result gives an empty list, never
            // null.
            List<BaseDevice> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each column is tested with isNull first; an SQL NULL in name or random becomes a
                // Java null in the BaseDevice.
                String address = cursor.isNull(indexOfAddress) ? null : cursor.getString(indexOfAddress);
                String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                byte[] random = cursor.isNull(indexOfRandom) ? null : cursor.getBlob(indexOfRandom);
                result.add(new BaseDevice(address, name, random));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
