/*
 * Room's open helper drives this delegate: createAllTables runs when the file is first created,
 * dropAllTables runs on a destructive migration, onValidateSchema checks the file after opening or
 * migrating, and onOpen runs once the database is ready. Every step branches on kind, and each
 * case must name the same tables and columns in its CREATE statements and in its validation maps.
 * Otherwise a freshly created file fails its own check. Callbacks can only be reached for kind 3.
 */
package roomsupport;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selviro.ai.database.FeatureAiDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The open delegate of the app's Room databases, one case per database: 1 is ABBlockDb (block_record),
 * 2 is ABDeviceDb (base_device), 3 is FeatureAiDatabase (simul_interp_info, record_info,
 * call_trans_info). It creates, drops and checks the tables of its case.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * For kind 3 this is cast to FeatureAiDatabase_Impl, so it must be that class for kind 3.
     */
    public final RoomDatabase database;
    /**
     * Selects the table set; any value other than 1, 2 or 3 makes create, drop and validate throw
     * IllegalStateException.
     */
    public final int kind;

    /**
     * Room compares the version passed to the superclass with the version stored in the file to
     * decide whether migration is needed.
     */
    public OpenHelperDelegate(RoomDatabase database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        switch (kind) {
            case 1:
                // IF NOT EXISTS lets the statement run again without error; address is the only
                // key column, so one row is kept per address.
                db.execSQL("CREATE TABLE IF NOT EXISTS `block_record` (`address` TEXT NOT NULL, `block_time` INTEGER NOT NULL, PRIMARY KEY(`address`))");
                break;
            case 2:
                db.execSQL("CREATE TABLE IF NOT EXISTS `base_device` (`address` TEXT NOT NULL, `name` TEXT, `random` BLOB, PRIMARY KEY(`address`))");
                break;
            case 3:
                // These three tables are created one after another; if a statement throws, the
                // tables created before it are not removed here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `simul_interp_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `src_language` TEXT, `tran_language` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `data` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `record_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `record_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tag` TEXT, `file_path` TEXT, `list_data` TEXT, `text_data` TEXT, `summary_data` TEXT, `mind_map_data` TEXT, `lang` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `call_trans_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `record_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tag` TEXT, `file_path` TEXT, `list_data` TEXT, `text_data` TEXT, `summary_data` TEXT, `mind_map_data` TEXT, `lang_our` TEXT, `lang_other` TEXT)");
                break;
            default:
                throw new IllegalStateException("Unknown database kind " + kind);
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        switch (kind) {
            case 1:
                // Dropping uses IF EXISTS, so a file that lacks some of the tables still drops the
                // rest.
                db.execSQL("DROP TABLE IF EXISTS `block_record`");
                break;
            case 2:
                db.execSQL("DROP TABLE IF EXISTS `base_device`");
                break;
            case 3:
                db.execSQL("DROP TABLE IF EXISTS `simul_interp_info`");
                db.execSQL("DROP TABLE IF EXISTS `record_info`");
                db.execSQL("DROP TABLE IF EXISTS `call_trans_info`");
                break;
            default:
                throw new IllegalStateException("Unknown database kind " + kind);
        }
        // Destructive-migration callbacks run only after all tables are gone; for kinds 1 and 2
        // callbacks() gives null and none run.
        List<? extends RoomDatabase.Callback> callbacks = callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file; for kinds 1 and 2 there are no callbacks to
        // call.
        List<? extends RoomDatabase.Callback> callbacks = callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Kind 3 hands the open connection to FeatureAiDatabase_Impl.setDatabase before the
        // invalidation tracker is set up and before any onOpen callback runs.
        if (kind == 3) {
            FeatureAiDatabase_Impl.setDatabase((FeatureAiDatabase_Impl) database, db);
        }
        // What RoomDatabase.internalInitInvalidationTracker does; that method is protected.
        database.getInvalidationTracker().internalInit$room_runtime_release(db);
        // onOpen callbacks come last, after the tracker has been initialised on this connection.
        List<? extends RoomDatabase.Callback> callbacks = callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    /**
     * Neither migration hook does any work; migrations rely on the version check alone.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Compares each table of this case with what the file holds; a difference fails the open.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        switch (kind) {
            case 1: {
                HashMap<String, TableInfo.Column> blockRecordColumns = new HashMap<>(2);
                // The Column arguments are name, type, not-null, position in the primary key (0
                // means not a key column), default value and origin; address is not-null and key
                // column 1, matching PRIMARY KEY(`address`).
                blockRecordColumns.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                blockRecordColumns.put("block_time", new TableInfo.Column("block_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo blockRecordInfo = new TableInfo("block_record", blockRecordColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read gets the table's real columns, foreign keys and indices from the
                // file; equals compares them with the expected table built above.
                TableInfo blockRecordExisting = TableInfo.read(db, "block_record");
                if (!blockRecordInfo.equals(blockRecordExisting)) {
                    // A false result carries both descriptions so the failure message shows what
                    // was expected and what was found.
                    return new RoomOpenHelper.ValidationResult(false, "block_record(block_record).\n Expected:\n" + blockRecordInfo + "\n Found:\n" + blockRecordExisting);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            case 2: {
                HashMap<String, TableInfo.Column> baseDeviceColumns = new HashMap<>(3);
                baseDeviceColumns.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // name and random are nullable (not-null false) because the CREATE statement gives
                // them no NOT NULL.
                baseDeviceColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                baseDeviceColumns.put("random", new TableInfo.Column("random", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo baseDeviceInfo = new TableInfo("base_device", baseDeviceColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo baseDeviceExisting = TableInfo.read(db, "base_device");
                if (!baseDeviceInfo.equals(baseDeviceExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "base_device(base_device).\n Expected:\n" + baseDeviceInfo + "\n Found:\n" + baseDeviceExisting);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            case 3: {
                // Each map's capacity is the table's column count: 7 here, 14 for record_info, 15
                // for call_trans_info.
                HashMap<String, TableInfo.Column> simulInterpInfoColumns = new HashMap<>(7);
                // AUTOINCREMENT is not part of the column info, so only INTEGER, not-null and key
                // position 1 are compared for id.
                simulInterpInfoColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                simulInterpInfoColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                simulInterpInfoColumns.put("src_language", new TableInfo.Column("src_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                simulInterpInfoColumns.put("tran_language", new TableInfo.Column("tran_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                simulInterpInfoColumns.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                simulInterpInfoColumns.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                simulInterpInfoColumns.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo simulInterpInfoInfo = new TableInfo("simul_interp_info", simulInterpInfoColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo simulInterpInfoExisting = TableInfo.read(db, "simul_interp_info");
                // Checks stop at the first table that differs; tables after it are not read.
                if (!simulInterpInfoInfo.equals(simulInterpInfoExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "simul_interp_info(simul_interp_info).\n Expected:\n" + simulInterpInfoInfo + "\n Found:\n" + simulInterpInfoExisting);
                }
                HashMap<String, TableInfo.Column> recordInfoColumns = new HashMap<>(14);
                recordInfoColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("record_type", new TableInfo.Column("record_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("list_data", new TableInfo.Column("list_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("text_data", new TableInfo.Column("text_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("summary_data", new TableInfo.Column("summary_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("mind_map_data", new TableInfo.Column("mind_map_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordInfoColumns.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo recordInfoInfo = new TableInfo("record_info", recordInfoColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo recordInfoExisting = TableInfo.read(db, "record_info");
                if (!recordInfoInfo.equals(recordInfoExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "record_info(record_info).\n Expected:\n" + recordInfoInfo + "\n Found:\n" + recordInfoExisting);
                }
                // call_trans_info repeats record_info's columns but has lang_our and lang_other
                // where record_info has lang.
                HashMap<String, TableInfo.Column> callTransInfoColumns = new HashMap<>(15);
                callTransInfoColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("record_type", new TableInfo.Column("record_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("list_data", new TableInfo.Column("list_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("text_data", new TableInfo.Column("text_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("summary_data", new TableInfo.Column("summary_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("mind_map_data", new TableInfo.Column("mind_map_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("lang_our", new TableInfo.Column("lang_our", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                callTransInfoColumns.put("lang_other", new TableInfo.Column("lang_other", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo callTransInfoInfo = new TableInfo("call_trans_info", callTransInfoColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo callTransInfoExisting = TableInfo.read(db, "call_trans_info");
                if (!callTransInfoInfo.equals(callTransInfoExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "call_trans_info(call_trans_info).\n Expected:\n" + callTransInfoInfo + "\n Found:\n" + callTransInfoExisting);
                }
                // Success is returned only once all three tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            default:
                throw new IllegalStateException("Unknown database kind " + kind);
        }
    }

    /**
     * Only kind 3 gets its callback list, through FeatureAiDatabase_Impl.getCallbacks; every
     * caller tests the result for null before looping.
     */
    private List<? extends RoomDatabase.Callback> callbacks() {
        if (kind == 3) {
            return FeatureAiDatabase_Impl.getCallbacks((FeatureAiDatabase_Impl) database);
        }
        // The callbacks list of the other databases is protected in RoomDatabase and not exposed.
        return null;
    }
}
