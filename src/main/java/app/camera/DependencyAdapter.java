/*
 * Room insertion adapter for Dependency rows. Room builds the statement from createQuery and calls
 * bind for each entity, which fills the two placeholders with that entity's ids.
 */
package app.camera;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Dependency;

/**
 * Kind 0 inserts work dependencies (work spec, prerequisite); a pair already stored is kept.
 */
public final class DependencyAdapter extends EntityInsertionAdapter<Object> {
    public final Object dao;
    public final int kind;

    public DependencyAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Any entity that is not a Dependency fails here with a ClassCastException.
        Dependency dependency = (Dependency) entity;
        // A null id is bound as SQL NULL instead of being passed to bindString; placeholder
        // indices start at 1.
        if (dependency.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, dependency.workSpecId);
        }
        if (dependency.prerequisiteId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, dependency.prerequisiteId);
        }
    }
}
