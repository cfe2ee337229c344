package adapter;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shared statements of BaseDeviceDao: kind 0 deletes by address (one parameter), kind 1
 * deletes every row.
 */
public final class BaseDeviceSharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public BaseDeviceSharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // For kind 0 the caller binds the address at index 1; any other kind deletes every row.
        if (kind == 0) {
            return "DELETE FROM base_device WHERE address = ?";
        }
        return "DELETE FROM base_device";
    }
}
