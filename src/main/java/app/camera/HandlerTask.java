package app.camera;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shared statement of CustomEqProfile kind 6: removes the SystemIdInfo row of a work spec id.
 */
public final class HandlerTask extends SharedSQLiteStatement {
    public final Object owner;
    public final int kind;

    public HandlerTask(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Room binds the work spec id to the single placeholder; kind is stored but this query is
        // the same for every kind.
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
