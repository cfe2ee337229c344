package adapter;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shared statements of BlockRecordDao: kind 0 deletes by address, kind 1 deletes every row,
 * kind 2 sets the block time (first parameter) of an address (second parameter).
 */
public final class BlockRecordSharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public BlockRecordSharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Kind 2 and any other kind other than 0 or 1 give the update: block time at index 1,
        // address at index 2.
        switch (kind) {
            case 0:
                return "DELETE FROM block_record WHERE address = ?";
            case 1:
                return "DELETE FROM block_record";
            default:
                return "UPDATE block_record SET block_time = ? WHERE address = ?";
        }
    }
}
