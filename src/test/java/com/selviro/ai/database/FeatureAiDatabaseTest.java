/*
 * Builds the Room database under Robolectric and puts one call translation through insert, update,
 * a raw read and delete on a single worker thread. The work goes through submit(...).get(), so an
 * assertion error thrown on the worker resurfaces in the test as an ExecutionException. The
 * finally block shuts the worker down and closes the database whether or not the checks pass.
 */
package com.selviro.ai.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;

import com.selviro.ai.database.entity.CallTransInfoEntity;

import dao.CallTransDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds FeatureAiDatabase with Room and stores, updates, reads back and deletes a call
 * translation through its DAO. Room refuses queries on the main thread, so they run on a worker.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureAiDatabaseTest {

    @Test
    public void storesUpdatesAndDeletesCallTranslations() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FeatureAiDatabase database = Room.databaseBuilder(context, FeatureAiDatabase.class, "feature_ai_database").build();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            worker.submit(() -> {
                CallTransDao dao = database.getCallTransDao();
                CallTransInfoEntity entity = new CallTransInfoEntity();
                entity.title = "Call";
                entity.duration = 42L;
                entity.langOur = "cn";
                entity.langOther = "en";
                long id = dao.insert(entity);
                // insert returns the new row's id, which is positive for a stored row.
                assertTrue(id > 0);

                // The id is copied back before update because the entity was inserted without one;
                // update returns the number of rows changed, here 1.
                entity.id = id;
                entity.title = "Renamed";
                assertEquals(1, dao.update(entity));

                // The query takes one bind argument, and the read checks the renamed title and
                // that duration and lang_other kept their inserted values.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT title, duration, lang_other FROM call_trans_info WHERE id = ?", 1);
                query.bindLong(1, id);
                Cursor cursor = dao.database.query(query);
                try {
                    assertTrue(cursor.moveToFirst());
                    assertEquals("Renamed", cursor.getString(0));
                    assertEquals(42L, cursor.getLong(1));
                    assertEquals("en", cursor.getString(2));
                } finally {
                    // Both the cursor and the acquired query are released even when an assertion
                    // fails.
                    cursor.close();
                    query.release();
                }

                // The deletion adapter runs inside an explicit transaction marked successful, so
                // the delete is committed when the transaction ends.
                dao.database.beginTransaction();
                try {
                    dao.deletionAdapter.handle(entity);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                Cursor after = dao.database.query("SELECT id FROM call_trans_info", null);
                try {
                    // An empty result confirms the table holds no rows after the delete.
                    assertFalse(after.moveToFirst());
                } finally {
                    after.close();
                }
                return null;
            }).get();
        } finally {
            worker.shutdown();
            database.close();
        }
    }
}
