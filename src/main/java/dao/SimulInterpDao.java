/*
 * Writes SimulInterpInfoEntity objects into the simul_interp_info table through Room. The
 * constructor prepares an insert, a delete by id and a full-row update on one RoomDatabase,
 * binding seven columns: id, title, two language strings, start and end times, and data. insert
 * and update each run one adapter call in a transaction that is committed only when the call
 * returns normally.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.SimulInterpInfoEntity;

/**
 * Room DAO of the simul_interp_info table. Lookups, lists and deletes by id are run by their callers
 * (EntityQueryTask, EntityListQueryTask) through database and deletionAdapter.
 */
public final class SimulInterpDao {
    /**
     * Source of every adapter's statement and of the transactions in insert and update.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SimulInterpInfoEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<SimulInterpInfoEntity> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<SimulInterpInfoEntity> updateAdapter;

    public SimulInterpDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SimulInterpInfoEntity>(database) {
            @Override
            protected String createQuery() {
                // id 0 is bound as NULL, so SQLite assigns the next id.
                return "INSERT OR ABORT INTO `simul_interp_info` (`id`,`title`,`src_language`,`tran_language`,`start_time`,`end_time`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            // Index 1 feeds nullif, so id 0 gets a generated id while any other value, say 9, is
            // stored as 9; indexes 2 to 7 follow the column list.
            @Override
            protected void bind(SupportSQLiteStatement statement, SimulInterpInfoEntity entity) {
                statement.bindLong(1, entity.id);
                if (entity.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.title);
                }
                // The string fields may be null and go through bindNull, since bindString does not
                // take null; startTime and endTime are primitives.
                if (entity.srcLanguage == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.srcLanguage);
                }
                if (entity.tranLanguage == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.tranLanguage);
                }
                statement.bindLong(5, entity.startTime);
                statement.bindLong(6, entity.endTime);
                if (entity.data == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.data);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SimulInterpInfoEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `simul_interp_info` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SimulInterpInfoEntity entity) {
                // Only the id matters; an unmatched id removes nothing and handle returns 0.
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SimulInterpInfoEntity>(database) {
            @Override
            protected String createQuery() {
                // id is set from the same field the WHERE matches, so an update never changes a
                // row's id.
                return "UPDATE OR ABORT `simul_interp_info` SET `id` = ?,`title` = ?,`src_language` = ?,`tran_language` = ?,`start_time` = ?,`end_time` = ?,`data` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SimulInterpInfoEntity entity) {
                statement.bindLong(1, entity.id);
                if (entity.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.title);
                }
                if (entity.srcLanguage == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.srcLanguage);
                }
                if (entity.tranLanguage == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.tranLanguage);
                }
                statement.bindLong(5, entity.startTime);
                statement.bindLong(6, entity.endTime);
                if (entity.data == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.data);
                }
                // Index 8 is the WHERE id; with entity.id 4 the row with id 4 has all seven
                // columns rewritten, nulls included.
                statement.bindLong(8, entity.id);
            }
        };
    }

    /**
     * Inserts the row in a transaction and returns its new id.
     */
    public long insert(SimulInterpInfoEntity entity) {
        // Throws if called from a context inherited from a suspending Room transaction not held by
        // this thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A constraint conflict throws here under OR ABORT, skipping the success mark so the
            // insert is rolled back.
            long id = insertionAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            // Rolls back unless setTransactionSuccessful ran.
            database.endTransaction();
        }
    }

    /**
     * Rewrites the row with the entity's id; returns the number of rows changed (0 if none has it).
     */
    public int update(SimulInterpInfoEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the changed-row count; a conflict throws instead, leaving the transaction
            // unmarked.
            int count = updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
