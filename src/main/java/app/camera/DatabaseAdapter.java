/*
 * Binds one work Preference into an insert-or-replace statement through Room's
 * EntityInsertionAdapter. Room prepares the statement from createQuery and calls bind once per
 * entity passed in.
 */
package app.camera;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Preference;

/**
 * Kind 3 inserts work preferences (key, long value); a stored key is replaced.
 */
public final class DatabaseAdapter extends EntityInsertionAdapter<Object> {
    public final Object dao;
    public final int kind;

    public DatabaseAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast assumes that every entity given to this adapter is a Preference; any other type
        // throws ClassCastException.
        Preference preference = (Preference) entity;
        if (preference.mKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, preference.mKey);
        }
        // mValue is an object here, since it is compared with null; without this check, bindLong
        // would unbox a null and throw.
        if (preference.mValue == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, preference.mValue);
        }
    }
}
