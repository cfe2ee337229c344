/*
 * Deletes or rewrites, for Room, the block_record row whose address equals the record's address.
 * Kind picks the statement and so how many parameters bind fills.
 */
package adapter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvozo.devicemanager.db.BlockRecord;

/**
 * Deletes (kind 0) or updates (kind 1) the block_record row of a record's address.
 */
public final class BlockRecordDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<BlockRecord> {
    public final int kind;

    public BlockRecordDeletionOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 0) {
            return "DELETE FROM `block_record` WHERE `address` = ?";
        }
        return "UPDATE OR ABORT `block_record` SET `address` = ?,`block_time` = ? WHERE `address` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, BlockRecord record) {
        // For an update, address and block time fill parameters 1 and 2, and the WHERE address
        // goes to 3. A delete binds only parameter 1. The final bind uses whatever index the
        // branch left.
        int index = 1;
        if (kind != 0) {
            bindString(statement, index++, record.address);
            statement.bindLong(index++, record.blockTime);
        }
        bindString(statement, index, record.address);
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
