/*
 * Loads every row of one of three tables on whichever thread calls run and hands the whole list to
 * a listener. The kind given at construction picks the table: 0 reads simul_interp_info, 1 reads
 * call_trans_info, and any other value reads record_info, each ordered by id descending. Each
 * branch acquires a Room query, resolves column indexes by name, copies each cursor row into a
 * fresh entity, then closes the cursor and releases the query in a finally block before calling
 * the listener.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.util.ArrayList;

import androidx.room.util.CursorUtil;
import dao.CallTransDao;
import dao.RecordDao;
import dao.SimulInterpDao;
import androidx.room.util.DBUtil;

/**
 * Each instance reads one table once with a kind, repository and listener fixed at construction,
 * so a new load needs a new task.
 */
public final class EntityListQueryTask implements Runnable {

    /**
     * Only the switch in run reads this; 0 and 1 pick their own tables and every other value,
     * negatives included, falls to record_info, so kind 2 and kind -1 both load record rows.
     */
    public final int queryKind;
    /**
     * Its database field is read on every run, so it must already be assigned or the DAO lookup
     * throws NullPointerException.
     */
    public final TranscriptRepository repository;
    /**
     * Called exactly once with the filled list after cleanup; if a query or column lookup throws,
     * it is never called and the exception leaves run.
     */
    public final Listener callback;

    public EntityListQueryTask(TranscriptRepository repo, Listener listener, int kind) {
        this.queryKind = kind;
        this.repository = repo;
        this.callback = listener;
    }

    /**
     * Blocks while reading a whole table; Room rejects such queries on the main thread unless the
     * database allows them.
     */
    @Override
    public final void run() {
        int kind = this.queryKind;
        Listener callback = this.callback;
        TranscriptRepository repository = this.repository;
        switch (kind) {
            case 0: {
                // Kind 0 reads the seven-column simul_interp_info table.
                SimulInterpDao dao = repository.database.getSimulInterpDao();
                // getClass() only dereferences the DAO, throwing NullPointerException here if
                // there is none, before any query is acquired.
                dao.getClass();
                // No bind arguments; descending id order puts the highest id first, so stored ids
                // 3, 7, 5 arrive as 7, 5, 3.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info ORDER BY id DESC", 0);
                ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
                // With false the cursor is not copied into memory and the null gives no
                // cancellation signal, which is why the finally block must close it.
                Cursor cursor = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
                ArrayList list;
                try {
                    // Indexes are looked up once by name before looping; a missing column throws
                    // IllegalArgumentException, the finally still closes the cursor, and the
                    // listener is skipped.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "src_language");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "tran_language");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                    // Capacity comes from the row count so adding rows never regrows the array.
                    list = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // the first included; an empty table skips the loop and the listener gets an
                    // empty list, not null.
                    while (cursor.moveToNext()) {
                        SimulInterpInfoEntity simulInterpInfoEntity = new SimulInterpInfoEntity();
                        simulInterpInfoEntity.id = cursor.getLong(columnIndex);
                        // Text columns go through isNull so an SQL NULL stays a Java null in the
                        // entity.
                        if (cursor.isNull(columnIndex2)) {
                            simulInterpInfoEntity.title = null;
                        } else {
                            simulInterpInfoEntity.title = cursor.getString(columnIndex2);
                        }
                        String str2;
                        if (cursor.isNull(columnIndex3)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(columnIndex3);
                        }
                        simulInterpInfoEntity.srcLanguage = str2;
                        String str3;
                        if (cursor.isNull(columnIndex4)) {
                            str3 = null;
                        } else {
                            str3 = cursor.getString(columnIndex4);
                        }
                        simulInterpInfoEntity.tranLanguage = str3;
                        simulInterpInfoEntity.startTime = cursor.getLong(columnIndex5);
                        simulInterpInfoEntity.endTime = cursor.getLong(columnIndex6);
                        String str4;
                        if (cursor.isNull(columnIndex7)) {
                            str4 = null;
                        } else {
                            str4 = cursor.getString(columnIndex7);
                        }
                        simulInterpInfoEntity.data = str4;
                        list.add(simulInterpInfoEntity);
                    }
                } finally {
                    // The cursor is closed before the statement is released back to Room's pool,
                    // and both run whether the loop finished or threw.
                    cursor.close();
                    statement.release();
                }
                // Called after the cursor is closed, so the listener holds only plain entities; an
                // exception it throws propagates out of run.
                callback.onResult(list);
                return;
            }
            case 1: {
                // Kind 1 uses the dao package's CallTransDao, not the app.device2 class of the
                // same simple name.
                CallTransDao callTransDao = repository.database.getCallTransDao();
                callTransDao.getClass();
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM call_trans_info ORDER BY id DESC", 0);
                ((RoomDatabase) callTransDao.database).assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query((RoomDatabase) callTransDao.database, statement, false, null);
                ArrayList list;
                try {
                    // Fifteen columns are resolved; record_type is the only int, start, end and
                    // add time and duration are longs, and the rest are nullable text.
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "record_type");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                    int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "list_data");
                    int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "text_data");
                    int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "summary_data");
                    int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "mind_map_data");
                    // Call entries carry two language columns, lang_our and lang_other, where
                    // record_info has one.
                    int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "lang_our");
                    int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "lang_other");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CallTransInfoEntity callTransInfoEntity = new CallTransInfoEntity();
                        callTransInfoEntity.id = cursor.getLong(columnIndex8);
                        String str5;
                        if (cursor.isNull(columnIndex9)) {
                            str5 = null;
                        } else {
                            str5 = cursor.getString(columnIndex9);
                        }
                        callTransInfoEntity.title = str5;
                        callTransInfoEntity.recordType = cursor.getInt(columnIndex10);
                        callTransInfoEntity.startTime = cursor.getLong(columnIndex11);
                        callTransInfoEntity.endTime = cursor.getLong(columnIndex12);
                        callTransInfoEntity.addTime = cursor.getLong(columnIndex13);
                        callTransInfoEntity.duration = cursor.getLong(columnIndex14);
                        // The remaining nullable text columns use the same isNull guard written as
                        // ternaries.
                        callTransInfoEntity.tag = cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15);
                        callTransInfoEntity.filePath = cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16);
                        callTransInfoEntity.listData = cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17);
                        callTransInfoEntity.textData = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
                        callTransInfoEntity.summaryData = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
                        callTransInfoEntity.mindMapData = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
                        callTransInfoEntity.langOur = cursor.isNull(columnIndex21) ? null : cursor.getString(columnIndex21);
                        callTransInfoEntity.langOther = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                        list.add(callTransInfoEntity);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // Same contract as kind 0: a possibly empty list, sent once after cleanup.
                callback.onResult(list);
                return;
            }
            default: {
                // This branch has no case label, so any kind that is neither 0 nor 1 lands here
                // without an error.
                RecordDao dao2 = repository.database.getRecordDao();
                dao2.getClass();
                RoomSQLiteQuery statement2 = RoomSQLiteQuery.acquire("SELECT * FROM record_info ORDER BY id DESC", 0);
                ((RoomDatabase) dao2.database).assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query((RoomDatabase) dao2.database, statement2, false, null);
                ArrayList list;
                try {
                    // Fourteen columns: the call_trans_info layout with a single lang column in
                    // place of lang_our and lang_other.
                    int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "record_type");
                    int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
                    int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                    int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "list_data");
                    int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "text_data");
                    int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "summary_data");
                    int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "mind_map_data");
                    int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
                    // Presized from the row count, as in the other branches.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
                        recordInfoEntity.id = cursor.getLong(columnIndex23);
                        if (cursor.isNull(columnIndex24)) {
                            recordInfoEntity.title = null;
                        } else {
                            recordInfoEntity.title = cursor.getString(columnIndex24);
                        }
                        // record_type is read with getInt; the time and duration columns that
                        // follow are read as longs without null checks.
                        recordInfoEntity.recordType = cursor.getInt(columnIndex25);
                        recordInfoEntity.startTime = cursor.getLong(columnIndex26);
                        recordInfoEntity.endTime = cursor.getLong(columnIndex27);
                        recordInfoEntity.addTime = cursor.getLong(columnIndex28);
                        recordInfoEntity.duration = cursor.getLong(columnIndex29);
                        String str6;
                        if (cursor.isNull(columnIndex30)) {
                            str6 = null;
                        } else {
                            str6 = cursor.getString(columnIndex30);
                        }
                        recordInfoEntity.tag = str6;
                        String str7;
                        if (cursor.isNull(columnIndex31)) {
                            str7 = null;
                        } else {
                            str7 = cursor.getString(columnIndex31);
                        }
                        recordInfoEntity.filePath = str7;
                        String str8;
                        if (cursor.isNull(columnIndex32)) {
                            str8 = null;
                        } else {
                            str8 = cursor.getString(columnIndex32);
                        }
                        recordInfoEntity.listData = str8;
                        String str9;
                        if (cursor.isNull(columnIndex33)) {
                            str9 = null;
                        } else {
                            str9 = cursor.getString(columnIndex33);
                        }
                        recordInfoEntity.textData = str9;
                        String str10;
                        if (cursor.isNull(columnIndex34)) {
                            str10 = null;
                        } else {
                            str10 = cursor.getString(columnIndex34);
                        }
                        recordInfoEntity.summaryData = str10;
                        String str11;
                        if (cursor.isNull(columnIndex35)) {
                            str11 = null;
                        } else {
                            str11 = cursor.getString(columnIndex35);
                        }
                        recordInfoEntity.mindMapData = str11;
                        String str12;
                        if (cursor.isNull(columnIndex36)) {
                            str12 = null;
                        } else {
                            str12 = cursor.getString(columnIndex36);
                        }
                        // lang is the last column copied; a NULL there leaves the field null.
                        recordInfoEntity.lang = str12;
                        list.add(recordInfoEntity);
                    }
                } finally {
                    cursor.close();
                    // Runs after the cursor closes, even if a column lookup threw.
                    statement2.release();
                }
                // The listener receives the record list, empty when record_info holds no rows.
                callback.onResult(list);
                return;
            }
        }

    }
}
