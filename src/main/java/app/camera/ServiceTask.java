/*
 * Room deletion adapter whose final kind chooses both the DELETE statement and how bind fills it,
 * so the two always match within one instance. Kind 1 binds one integer id; any other kind binds
 * the WorkTag's tag and then its work spec id, in the order of the WHERE clause.
 */
package app.camera;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkTag;

import com.selviro.ai.database.entity.CallTransInfoEntity;

/**
 * The deletion adapters of the merged DAOs: kind 1 deletes a call_trans_info row by id (for
 * CallTransDao), any other kind a WorkTag row (for CustomEqProfile).
 */
public final class ServiceTask extends EntityDeletionOrUpdateAdapter<Object> {
    public final Object owner;
    public final int kind;

    public ServiceTask(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 1) {
            return "DELETE FROM `call_trans_info` WHERE `id` = ?";
        }
        return "DELETE FROM `WorkTag` WHERE `tag` = ? AND `work_spec_id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        if (kind == 1) {
            // The value must be a CallTransInfoEntity; its id is bound as a 64-bit integer, and
            // the return keeps the WorkTag cast from running.
            statement.bindLong(1, ((CallTransInfoEntity) value).id);
            return;
        }
        WorkTag workTag = (WorkTag) value;
        bindString(statement, 1, workTag.tag);
        bindString(statement, 2, workTag.workSpecId);
    }

    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        // A null is bound as SQL NULL, and since column = NULL is never true, such a delete
        // removes no row.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
