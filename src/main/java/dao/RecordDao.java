/*
 * Writes RecordInfoEntity objects into the record_info table through Room, with fourteen columns
 * ending in a single lang column. Three adapters are built once in the constructor on one
 * RoomDatabase: an insert with an optional id, a delete by id, and a full-row update matched on
 * id. insert and update each run one adapter call inside a transaction that commits only after the
 * statement returns without throwing.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.RecordInfoEntity;

/**
 * Room DAO of the record_info table. Lookups, lists and deletes by id are run by their callers
 * (EntityQueryTask, EntityListQueryTask) through database and deletionAdapter.
 */
public final class RecordDao {
    /**
     * Every adapter below is built on this database, and insert and update open their transactions
     * on it.
     */
    public final RoomDatabase database;
    /**
     * Bind indexes 1 to 14 in its bind method follow the column list in its query, ending with
     * lang.
     */
    public final EntityInsertionAdapter<RecordInfoEntity> insertionAdapter;
    /**
     * Only entity.id is read when deleting.
     */
    public final EntityDeletionOrUpdateAdapter<RecordInfoEntity> deletionAdapter;
    /**
     * Replaces all fourteen columns; any null string in the entity becomes NULL in the row.
     */
    public final EntityDeletionOrUpdateAdapter<RecordInfoEntity> updateAdapter;

    public RecordDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RecordInfoEntity>(database) {
            @Override
            protected String createQuery() {
                // id 0 is bound as NULL, so SQLite assigns the next id.
                return "INSERT OR ABORT INTO `record_info` (`id`,`title`,`record_type`,`start_time`,`end_time`,`add_time`,`duration`,`tag`,`file_path`,`list_data`,`text_data`,`summary_data`,`mind_map_data`,`lang`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // A nonzero id, such as 15, is stored as given rather than generated.
            @Override
            protected void bind(SupportSQLiteStatement statement, RecordInfoEntity entity) {
                statement.bindLong(1, entity.id);
                // Null strings are bound with bindNull because bindString rejects null; recordType
                // through duration are primitives bound with bindLong.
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
                // lang is this table's only language column, at index 14.
                if (entity.lang == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.lang);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RecordInfoEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `record_info` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecordInfoEntity entity) {
                // An id with no row simply deletes nothing; handle then reports 0.
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecordInfoEntity>(database) {
            @Override
            protected String createQuery() {
                // SET id and WHERE id both take entity.id, so the row keeps its id.
                return "UPDATE OR ABORT `record_info` SET `id` = ?,`title` = ?,`record_type` = ?,`start_time` = ?,`end_time` = ?,`add_time` = ?,`duration` = ?,`tag` = ?,`file_path` = ?,`list_data` = ?,`text_data` = ?,`summary_data` = ?,`mind_map_data` = ?,`lang` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecordInfoEntity entity) {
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
                if (entity.lang == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.lang);
                }
                // Index 15 is the WHERE id, after the fourteen SET values; with entity.id 3 the
                // row with id 3 gets every column replaced.
                statement.bindLong(15, entity.id);
            }
        };
    }

    /**
     * Inserts the row in a transaction and returns its new id.
     */
    public long insert(RecordInfoEntity entity) {
        // Room throws if this blocking call runs on a context inherited from a suspending
        // transaction that the current thread does not hold.
        database.assertNotSuspendingTransaction();
        // Room rejects this on the main thread unless main-thread queries are allowed for the
        // database.
        database.beginTransaction();
        try {
            // A constraint conflict under INSERT OR ABORT throws here, before the success mark, so
            // nothing is kept.
            long id = insertionAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            // Always runs; the transaction commits only if setTransactionSuccessful was reached.
            database.endTransaction();
        }
    }

    /**
     * Rewrites the row with the entity's id; returns the number of rows changed (0 if none has it).
     */
    public int update(RecordInfoEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the UPDATE bound from the entity and returns how many rows it changed; a
            // conflict throws instead.
            int count = updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return count;
        } finally {
            // Ends the transaction whether handle returned or threw.
            database.endTransaction();
        }
    }
}
