/*
 * Defines the two Room delete statements for WorkProgress rows: the rows of one work spec id for
 * variant 0, or every row for any other variant.
 */
package app.camera;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteProgressQuery extends SharedSQLiteStatement {

    public final int variant;

    public DeleteProgressQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public String createQuery() {
        // Room builds its cached statement from this text, so the choice rests on the final
        // variant set in the constructor.
        switch (variant) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
