/*
 * Performs one by-id operation on one of three tables and reports the outcome to a listener. Kinds
 * 0, 1 and 2 select a single row from simul_interp_info, call_trans_info or record_info and pass
 * the entity, or null when no row has that id. Kinds 3 and 4 and every other value delete the
 * simul_interp, record or call_trans entry: they build an entity holding only the id, hand it to
 * the DAO's deletion adapter inside a transaction, then pass Boolean.TRUE. Reads close their
 * cursor and release the query before the listener runs, and deletes end the transaction in a
 * finally block.
 */
package app.core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import androidx.room.util.CursorUtil;
import dao.CallTransDao;
import dao.RecordDao;
import dao.SimulInterpDao;
import androidx.room.util.DBUtil;

/**
 * One task performs one operation, with the kind, id and listener fixed when it is built.
 */
public final class EntityQueryTask implements Runnable {

   /**
    * 0 to 2 read and 3 and 4 delete; every other value, negatives included, deletes from
    * call_trans_info, so kind 5 or -1 removes a call entry.
    */
   public final int queryKind;
   public final TranscriptRepository repository;
   /**
    * Bound as the only ? parameter in reads, or set as the sole field of a fresh entity in
    * deletes.
    */
   public final long entityId;
   /**
    * Called once per run with the read entity, null for a missing row, or Boolean.TRUE after a
    * delete; never called if the query or delete throws.
    */
   public final Listener callback;

   /**
    * Takes the id before the listener; otherwise it stores the same four fields as the constructor
    * below.
    */
   public EntityQueryTask(TranscriptRepository repo, long id, Listener listener, int kind) {
      this.queryKind = kind;
      this.repository = repo;
      this.entityId = id;
      this.callback = listener;
   }

   /**
    * TranscriptRepository builds tasks through this form, with the listener before the id.
    */
   public EntityQueryTask(TranscriptRepository repo, Listener listener, long id, int kind) {
      this.queryKind = kind;
      this.repository = repo;
      this.callback = listener;
      this.entityId = id;
   }

   @Override
   public final void run() {
      // Runs blocking database work; Room rejects queries on the main thread unless the database
      // allows them, so this belongs on a worker thread.
      int kind = this.queryKind;
      Listener callback = this.callback;
      long id = this.entityId;
      TranscriptRepository repository = this.repository;
      switch (kind) {
         case 0: {
            SimulInterpDao dao = repository.database.getSimulInterpDao();
            // getClass() dereferences the DAO so a null one fails here, before a statement is
            // acquired.
            dao.getClass();
            // One placeholder, filled by bindLong at index 1 because SQLite parameters count from
            // 1.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info WHERE id = ?", 1);
            statement.bindLong(1, id);
            ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
            // A live, uncopied cursor with no cancellation signal, which the finally block closes.
            Cursor cursor = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
            SimulInterpInfoEntity simulInterpInfoEntity;
            try {
               // Column indexes are resolved before moveToFirst, so a missing column throws
               // IllegalArgumentException even when no row matches, and the listener is then
               // skipped.
               int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "src_language");
               int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "tran_language");
               int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
               int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
               int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "data");
               // Only the first row is read; with no match moveToFirst is false and the listener
               // receives null, so an id that is not in the table gives null.
               if (cursor.moveToFirst()) {
                  simulInterpInfoEntity = new SimulInterpInfoEntity();
                  simulInterpInfoEntity.id = cursor.getLong(columnIndex);
                  // Nullable text columns keep SQL NULL as Java null through isNull.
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
                  // start_time and end_time are copied with getLong and no null check.
                  simulInterpInfoEntity.startTime = cursor.getLong(columnIndex5);
                  simulInterpInfoEntity.endTime = cursor.getLong(columnIndex6);
                  String str4;
                  if (cursor.isNull(columnIndex7)) {
                     str4 = null;
                  } else {
                     str4 = cursor.getString(columnIndex7);
                  }
                  simulInterpInfoEntity.data = str4;
               } else {
                  simulInterpInfoEntity = null;
               }
            } finally {
               cursor.close();
               // The statement goes back to Room's pool only after its cursor is closed, on both
               // the normal and the throwing path.
               statement.release();
            }
            // Null is a normal outcome here, so listeners must expect it.
            callback.onResult(simulInterpInfoEntity);
            return;
         }

         case 1: {
            // Kind 1 reads through the dao package's CallTransDao, which is distinct from the
            // app.device2 class with the same simple name.
            CallTransDao callTransDao = repository.database.getCallTransDao();
            callTransDao.getClass();
            RoomSQLiteQuery statement2 = RoomSQLiteQuery.acquire("SELECT * FROM call_trans_info WHERE id = ?", 1);
            // The id is bound exactly as given; a value that no stored row has leads to the null
            // result below.
            statement2.bindLong(1, id);
            ((RoomDatabase) callTransDao.database).assertNotSuspendingTransaction();
            // Closed in the finally below whatever happens in the column lookups.
            Cursor cursor = DBUtil.query((RoomDatabase) callTransDao.database, statement2, false, null);
            CallTransInfoEntity callTransInfoEntity;
            try {
               // Fifteen columns, the same set the list query reads for call_trans_info.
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
               int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "lang_our");
               int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "lang_other");
               // As in kind 0, a missing row yields null rather than an exception.
               if (cursor.moveToFirst()) {
                  callTransInfoEntity = new CallTransInfoEntity();
                  callTransInfoEntity.id = cursor.getLong(columnIndex8);
                  if (cursor.isNull(columnIndex9)) {
                     callTransInfoEntity.title = null;
                  } else {
                     callTransInfoEntity.title = cursor.getString(columnIndex9);
                  }
                  // record_type is an int column, while start, end and add time and duration are
                  // read as longs without null checks.
                  callTransInfoEntity.recordType = cursor.getInt(columnIndex10);
                  callTransInfoEntity.startTime = cursor.getLong(columnIndex11);
                  callTransInfoEntity.endTime = cursor.getLong(columnIndex12);
                  callTransInfoEntity.addTime = cursor.getLong(columnIndex13);
                  callTransInfoEntity.duration = cursor.getLong(columnIndex14);
                  String str5;
                  if (cursor.isNull(columnIndex15)) {
                     str5 = null;
                  } else {
                     str5 = cursor.getString(columnIndex15);
                  }
                  callTransInfoEntity.tag = str5;
                  String str6;
                  if (cursor.isNull(columnIndex16)) {
                     str6 = null;
                  } else {
                     str6 = cursor.getString(columnIndex16);
                  }
                  callTransInfoEntity.filePath = str6;
                  String str7;
                  if (cursor.isNull(columnIndex17)) {
                     str7 = null;
                  } else {
                     str7 = cursor.getString(columnIndex17);
                  }
                  callTransInfoEntity.listData = str7;
                  String str8;
                  if (cursor.isNull(columnIndex18)) {
                     str8 = null;
                  } else {
                     str8 = cursor.getString(columnIndex18);
                  }
                  callTransInfoEntity.textData = str8;
                  String str9;
                  if (cursor.isNull(columnIndex19)) {
                     str9 = null;
                  } else {
                     str9 = cursor.getString(columnIndex19);
                  }
                  callTransInfoEntity.summaryData = str9;
                  String str10;
                  if (cursor.isNull(columnIndex20)) {
                     str10 = null;
                  } else {
                     str10 = cursor.getString(columnIndex20);
                  }
                  callTransInfoEntity.mindMapData = str10;
                  String str11;
                  if (cursor.isNull(columnIndex21)) {
                     str11 = null;
                  } else {
                     str11 = cursor.getString(columnIndex21);
                  }
                  // The two language columns are copied separately, lang_our first, then
                  // lang_other.
                  callTransInfoEntity.langOur = str11;
                  String str12;
                  if (cursor.isNull(columnIndex22)) {
                     str12 = null;
                  } else {
                     str12 = cursor.getString(columnIndex22);
                  }
                  callTransInfoEntity.langOther = str12;
               } else {
                  callTransInfoEntity = null;
               }
            } finally {
               cursor.close();
               statement2.release();
            }
            // Receives the call entity or null.
            callback.onResult(callTransInfoEntity);
            return;
         }

         case 2: {
            RecordDao dao2 = repository.database.getRecordDao();
            dao2.getClass();
            // Kind 2 binds the id into the record_info select the same way.
            RoomSQLiteQuery statement3 = RoomSQLiteQuery.acquire("SELECT * FROM record_info WHERE id = ?", 1);
            statement3.bindLong(1, id);
            ((RoomDatabase) dao2.database).assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query((RoomDatabase) dao2.database, statement3, false, null);
            RecordInfoEntity recordInfoEntity;
            try {
               // Fourteen columns; a single lang column stands where call entries have two.
               int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "record_type");
               int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
               int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
               int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
               int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
               int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
               int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
               int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "list_data");
               int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "text_data");
               int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "summary_data");
               int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "mind_map_data");
               int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
               if (cursor.moveToFirst()) {
                  recordInfoEntity = new RecordInfoEntity();
                  recordInfoEntity.id = cursor.getLong(columnIndex22);
                  if (cursor.isNull(columnIndex23)) {
                     recordInfoEntity.title = null;
                  } else {
                     recordInfoEntity.title = cursor.getString(columnIndex23);
                  }
                  recordInfoEntity.recordType = cursor.getInt(columnIndex24);
                  recordInfoEntity.startTime = cursor.getLong(columnIndex25);
                  recordInfoEntity.endTime = cursor.getLong(columnIndex26);
                  recordInfoEntity.addTime = cursor.getLong(columnIndex27);
                  recordInfoEntity.duration = cursor.getLong(columnIndex28);
                  String str13;
                  if (cursor.isNull(columnIndex29)) {
                     str13 = null;
                  } else {
                     str13 = cursor.getString(columnIndex29);
                  }
                  recordInfoEntity.tag = str13;
                  String str14;
                  if (cursor.isNull(columnIndex30)) {
                     str14 = null;
                  } else {
                     str14 = cursor.getString(columnIndex30);
                  }
                  recordInfoEntity.filePath = str14;
                  String str15;
                  if (cursor.isNull(columnIndex31)) {
                     str15 = null;
                  } else {
                     str15 = cursor.getString(columnIndex31);
                  }
                  recordInfoEntity.listData = str15;
                  String str16;
                  if (cursor.isNull(columnIndex32)) {
                     str16 = null;
                  } else {
                     str16 = cursor.getString(columnIndex32);
                  }
                  recordInfoEntity.textData = str16;
                  String str17;
                  if (cursor.isNull(columnIndex33)) {
                     str17 = null;
                  } else {
                     str17 = cursor.getString(columnIndex33);
                  }
                  recordInfoEntity.summaryData = str17;
                  String str18;
                  if (cursor.isNull(columnIndex34)) {
                     str18 = null;
                  } else {
                     str18 = cursor.getString(columnIndex34);
                  }
                  recordInfoEntity.mindMapData = str18;
                  String str19;
                  if (cursor.isNull(columnIndex35)) {
                     str19 = null;
                  } else {
                     str19 = cursor.getString(columnIndex35);
                  }
                  recordInfoEntity.lang = str19;
               } else {
                  recordInfoEntity = null;
               }
            } finally {
               cursor.close();
               statement3.release();
            }
            // The listener receives the record entity, or null when no row has that id.
            callback.onResult(recordInfoEntity);
            return;
         }

         case 3: {
            // Delete the simultaneous interpretation entry by its id
            repository.getClass();
            // Only the id is set; the other fields stay at their defaults and the delete relies on
            // the id to find the row.
            SimulInterpInfoEntity entity = new SimulInterpInfoEntity();
            entity.id = id;
            // A null database throws here, before any transaction begins.
            SimulInterpDao dao3 = repository.database.getSimulInterpDao();
            ((RoomDatabase) dao3.database).assertNotSuspendingTransaction();
            ((RoomDatabase) dao3.database).beginTransaction();
            // handle runs inside the transaction; if it throws, setTransactionSuccessful is
            // skipped and endTransaction in the finally rolls the delete back.
            try {
               ((EntityDeletionOrUpdateAdapter) dao3.deletionAdapter).handle(entity);
               ((RoomDatabase) dao3.database).setTransactionSuccessful();
            } finally {
               ((RoomDatabase) dao3.database).endTransaction();
            }
            // TRUE is sent even when no row had this id, since the count that handle returns is
            // not checked; a thrown exception skips the listener.
            callback.onResult(Boolean.TRUE);
            return;
         }

         case 4: {
            // Delete the record entry by its id
            repository.getClass();
            // Same pattern for record_info: an entity holding just the id.
            RecordInfoEntity entity = new RecordInfoEntity();
            entity.id = id;
            RecordDao dao4 = repository.database.getRecordDao();
            ((RoomDatabase) dao4.database).assertNotSuspendingTransaction();
            ((RoomDatabase) dao4.database).beginTransaction();
            // Committed only if handle returns normally; otherwise the finally ends the
            // transaction without success and the change is dropped.
            try {
               ((EntityDeletionOrUpdateAdapter) dao4.deletionAdapter).handle(entity);
               ((RoomDatabase) dao4.database).setTransactionSuccessful();
            } finally {
               ((RoomDatabase) dao4.database).endTransaction();
            }
            // TRUE here means only that no exception occurred, not that a row was removed.
            callback.onResult(Boolean.TRUE);
            return;
         }

         default: {
            // Delete the call translation entry by its id
            repository.getClass();
            // Reached for kind 5 and every other unlisted value, deleting from call_trans_info.
            CallTransInfoEntity entity = new CallTransInfoEntity();
            entity.id = id;
            // Uses the deletion adapter of the dao package's CallTransDao.
            CallTransDao dao5 = repository.database.getCallTransDao();
            ((RoomDatabase) dao5.database).assertNotSuspendingTransaction();
            ((RoomDatabase) dao5.database).beginTransaction();
            // Same commit rule as the other deletes.
            try {
               ((EntityDeletionOrUpdateAdapter) dao5.deletionAdapter).handle(entity);
               ((RoomDatabase) dao5.database).setTransactionSuccessful();
            } finally {
               ((RoomDatabase) dao5.database).endTransaction();
            }
            // The listener gets TRUE after the transaction has ended.
            callback.onResult(Boolean.TRUE);
            return;
         }
      }
   }
}
