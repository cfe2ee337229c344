/*
 * One insertion adapter class serves three tables, chosen by kind when it is built. createQuery
 * and bind switch on the same kind, so each SQL column list must match the bind indexes in the
 * matching case. Room prepares the statement from createQuery and calls bind once per entity.
 */
package app.camera;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkTag;

import com.selviro.ai.database.entity.CallTransInfoEntity;

/**
 * The insertion adapters of the merged DAOs; kind says which table: 9 call_trans_info (for
 * CallTransDao), 6 SystemIdInfo and any other kind WorkTag (for CustomEqProfile).
 */
public final class DelegatingTask extends EntityInsertionAdapter<Object> {
    public final Object owner;
    public final int kind;

    public DelegatingTask(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 9:
                // Fifteen placeholders in column order. nullif(?, 0) stores NULL instead of an id
                // of 0, so an entity whose id is still 0 carries no explicit id. OR ABORT makes a
                // conflicting row fail the insert.
                return "INSERT OR ABORT INTO `call_trans_info` (`id`,`title`,`record_type`,`start_time`,`end_time`,`add_time`,`duration`,`tag`,`file_path`,`list_data`,`text_data`,`summary_data`,`mind_map_data`,`lang_our`,`lang_other`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                // OR REPLACE overwrites a conflicting SystemIdInfo row instead of failing.
                return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
            default:
                // OR IGNORE skips a duplicate tag row without an error.
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        switch (kind) {
            case 9: {
                CallTransInfoEntity entity = (CallTransInfoEntity) value;
                // The id is bound even when it is 0; the query's nullif turns that 0 into NULL.
                statement.bindLong(1, entity.id);
                // Indexes 2 to 15 follow the column list of the kind 9 query one to one.
                // Reordering either side would write values into the wrong columns.
                bindString(statement, 2, entity.title);
                statement.bindLong(3, entity.recordType);
                statement.bindLong(4, entity.startTime);
                statement.bindLong(5, entity.endTime);
                statement.bindLong(6, entity.addTime);
                statement.bindLong(7, entity.duration);
                bindString(statement, 8, entity.tag);
                bindString(statement, 9, entity.filePath);
                bindString(statement, 10, entity.listData);
                bindString(statement, 11, entity.textData);
                bindString(statement, 12, entity.summaryData);
                bindString(statement, 13, entity.mindMapData);
                bindString(statement, 14, entity.langOur);
                bindString(statement, 15, entity.langOther);
                return;
            }
            case 6: {
                SystemIdInfo info = (SystemIdInfo) value;
                bindString(statement, 1, info.workSpecId);
                statement.bindLong(2, info.systemId);
                return;
            }
            default: {
                // Every kind other than 9 and 6 reaches this branch and casts to WorkTag, so an
                // adapter with a wrong kind fails here with ClassCastException.
                WorkTag workTag = (WorkTag) value;
                bindString(statement, 1, workTag.tag);
                bindString(statement, 2, workTag.workSpecId);
            }
        }
    }

    /**
     * Sends a null String to bindNull, because bindString does not accept null. Fields that may be
     * null can then be bound with one call.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
