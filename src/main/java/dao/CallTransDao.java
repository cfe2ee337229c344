/*
 * Writes CallTransInfoEntity objects into the call_trans_info table through Room. The constructor
 * builds three statement adapters on one RoomDatabase: an insert that takes a new or given id, a
 * delete keyed on id, and an update that rewrites all fifteen columns of the row with the entity's
 * id. insert and update each run one adapter call inside a transaction that is marked successful
 * only after the statement returns, so a thrown exception commits nothing. The database and all
 * three adapters are public, so other code can run these statements, the delete included, without
 * the two methods here.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.CallTransInfoEntity;

/**
 * Room DAO of the call_trans_info table. Lookups, lists and deletes by id are run by their callers
 * (EntityQueryTask, EntityListQueryTask) through database and deletionAdapter.
 */
public final class CallTransDao {
    /**
     * Shared by all three adapters and by the transaction calls in insert and update.
     */
    public final RoomDatabase database;
    /**
     * Its query lists fifteen columns, and the bind indexes 1 to 15 in its bind method follow that
     * list exactly; adding a column means changing both.
     */
    public final EntityInsertionAdapter<CallTransInfoEntity> insertionAdapter;
    /**
     * Reads only entity.id, so a partly filled entity is enough to delete a row.
     */
    public final EntityDeletionOrUpdateAdapter<CallTransInfoEntity> deletionAdapter;
    /**
     * Writes every column, so the entity must carry all current values: a null string field stores
     * NULL over what was there.
     */
    public final EntityDeletionOrUpdateAdapter<CallTransInfoEntity> updateAdapter;

    public CallTransDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CallTransInfoEntity>(database) {
            @Override
            protected String createQuery() {
                // id 0 is bound as NULL, so SQLite assigns the next id.
                return "INSERT OR ABORT INTO `call_trans_info` (`id`,`title`,`record_type`,`start_time`,`end_time`,`add_time`,`duration`,`tag`,`file_path`,`list_data`,`text_data`,`summary_data`,`mind_map_data`,`lang_our`,`lang_other`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Index 1 feeds nullif: id 0 inserts a new row, while a nonzero id such as 42 is
            // written into id as 42.
            @Override
            protected void bind(SupportSQLiteStatement statement, CallTransInfoEntity entity) {
                statement.bindLong(1, entity.id);
                // Each nullable string goes through bindNull when null, since bindString does not
                // take null; the long fields are primitives and need no check.
                if (entity.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.title);
                }
                statement.bindLong(3, entity.recordType);
                statement.bindLong(4, entity.startTime);
                statement.bindLong(5, entity.endTime);
                statement.bindLong(6, entity.addTime);
                statement.bindLong(7, entity.duration);
                if (entity.tag == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.tag);
                }
                if (entity.filePath == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.filePath);
                }
                if (entity.listData == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.listData);
                }
                if (entity.textData == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.textData);
                }
                if (entity.summaryData == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.summaryData);
                }
                if (entity.mindMapData == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.mindMapData);
                }
                if (entity.langOur == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.langOur);
                }
                if (entity.langOther == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.langOther);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CallTransInfoEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `call_trans_info` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CallTransInfoEntity entity) {
                // An id that matches no row deletes nothing, and handle then returns 0.
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CallTransInfoEntity>(database) {
            @Override
            protected String createQuery() {
                // id is both set and matched from the same entity field, so this statement never
                // moves a row to another id.
                return "UPDATE OR ABORT `call_trans_info` SET `id` = ?,`title` = ?,`record_type` = ?,`start_time` = ?,`end_time` = ?,`add_time` = ?,`duration` = ?,`tag` = ?,`file_path` = ?,`list_data` = ?,`text_data` = ?,`summary_data` = ?,`mind_map_data` = ?,`lang_our` = ?,`lang_other` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CallTransInfoEntity entity) {
                statement.bindLong(1, entity.id);
                if (entity.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.title);
                }
                statement.bindLong(3, entity.recordType);
                statement.bindLong(4, entity.startTime);
                statement.bindLong(5, entity.endTime);
                statement.bindLong(6, entity.addTime);
                statement.bindLong(7, entity.duration);
                if (entity.tag == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.tag);
                }
                if (entity.filePath == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.filePath);
                }
                if (entity.listData == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.listData);
                }
                if (entity.textData == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.textData);
                }
                if (entity.summaryData == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.summaryData);
                }
                if (entity.mindMapData == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.mindMapData);
                }
                if (entity.langOur == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.langOur);
                }
                if (entity.langOther == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.langOther);
                }
                // Index 16 feeds WHERE: with entity.id 7 the row whose id is 7 is rewritten, and
                // its id is set to 7 again.
                statement.bindLong(16, entity.id);
            }
        };
    }

    /**
     * Inserts the row in a transaction and returns its new id.
     */
    public long insert(CallTransInfoEntity entity) {
        // Room throws here if the call comes from a context inherited from a suspending
        // transaction that this thread is not running.
        database.assertNotSuspendingTransaction();
        // Room's beginTransaction also refuses the main thread unless the database allows
        // main-thread queries, so insert must otherwise run on a worker thread.
        database.beginTransaction();
        try {
            // Under INSERT OR ABORT a constraint conflict throws from here, so
            // setTransactionSuccessful is skipped and the row is not kept.
            long id = insertionAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            // Runs after success or exception; without the success mark the transaction is rolled
            // back.
            database.endTransaction();
        }
    }

    /**
     * Rewrites the row with the entity's id; returns the number of rows changed (0 if none has it).
     */
    public int update(CallTransInfoEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE; a constraint conflict under OR ABORT
            // throws instead of returning a count.
            int count = updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
