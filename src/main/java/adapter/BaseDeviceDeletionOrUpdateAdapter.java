/*
 * Deletes or rewrites, for Room, the base_device row whose address equals the device's address.
 * Kind picks the SQL and also how many parameters bind fills. Kind 0 uses one parameter and any
 * other kind uses four.
 */
package adapter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvozo.devicemanager.db.BaseDevice;

/**
 * Deletes (kind 0) or updates (kind 1) the base_device row of a device's address.
 */
public final class BaseDeviceDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<BaseDevice> {
    public final int kind;

    public BaseDeviceDeletionOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 0) {
            return "DELETE FROM `base_device` WHERE `address` = ?";
        }
        return "UPDATE OR ABORT `base_device` SET `address` = ?,`name` = ?,`random` = ? WHERE `address` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, BaseDevice device) {
        // For an update, address, name and random go to parameters 1 to 3, which leaves index at 4
        // for the WHERE address. A delete binds only parameter 1. For example, kind 1 binds 1, 2
        // and 3, then the last bind uses 4.
        int index = 1;
        if (kind != 0) {
            bindString(statement, index++, device.address);
            bindString(statement, index++, device.name);
            // A missing random blob is stored as SQL NULL.
            if (device.random == null) {
                statement.bindNull(index++);
            } else {
                statement.bindBlob(index++, device.random);
            }
        }
        bindString(statement, index, device.address);
    }

    /**
     * A null string is bound as SQL NULL rather than passed to bindString.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
