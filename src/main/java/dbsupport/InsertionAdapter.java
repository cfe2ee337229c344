/*
 * Builds and fills Room insert statements for two tables, chosen by kind: 7 writes BaseDevice rows
 * to base_device, and any other kind writes BlockRecord rows to block_record. createQuery and bind
 * switch on the same kind, so the column order in each query must match the bind indexes for that
 * case.
 */
package dbsupport;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvozo.devicemanager.db.BaseDevice;
import com.galvozo.devicemanager.db.BlockRecord;

/**
 * The insertion adapters of the device manager DAOs, one per id: 7 inserts into base_device, 8
 * into block_record. Both replace a row of the same address.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<Object> {
    public final Object dao;
    /**
     * Only 7 is tested for. Every other value, not just 8, takes the block_record path in both
     * methods.
     */
    public final int kind;

    public InsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 7:
                return "INSERT OR REPLACE INTO `base_device` (`address`,`name`,`random`) VALUES (?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `block_record` (`address`,`block_time`) VALUES (?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            // A null field binds SQL NULL instead of being passed to bindString or bindBlob. The
            // random field goes in as a blob.
            case 7: {
                BaseDevice device = (BaseDevice) entity;
                if (device.address == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, device.address);
                }
                if (device.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, device.name);
                }
                if (device.random == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, device.random);
                }
                return;
            }
            default: {
                // The entity must match kind: a BaseDevice passed to an adapter of kind 8 fails
                // this cast with ClassCastException.
                BlockRecord record = (BlockRecord) entity;
                if (record.address == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, record.address);
                }
                // blockTime is bound without a null check, unlike address.
                statement.bindLong(2, record.blockTime);
            }
        }
    }
}
