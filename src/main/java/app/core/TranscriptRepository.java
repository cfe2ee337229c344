/*
 * Queues by-id reads and deletes as EntityQueryTask jobs on one static single-thread executor.
 * Jobs from every repository therefore run one at a time in submission order, and listeners are
 * called on that worker thread. The database field must be assigned before a job runs.
 */
package app.core;

import com.selviro.ai.database.FeatureAiDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TranscriptRepository {

     public static final ExecutorService executor = Executors.newSingleThreadExecutor();

     public FeatureAiDatabase database;

     /**
      * Kind 1 makes the task select from call_trans_info, so the listener gets the entity or null.
      */
     public final void queryCallTransById(long id, Listener listener) {
          EntityQueryTask task = new EntityQueryTask(this, listener, id, 1);
          executor.execute(task);
     }

     public final void queryRecordById(long id, Listener listener) {
          EntityQueryTask task = new EntityQueryTask(this, listener, id, 2);
          executor.execute(task);
     }

     /**
      * Deletes the record with this id; the listener gets Boolean.TRUE once the row is gone.
      */
     public final void deleteRecord(long id, Listener listener) {
          EntityQueryTask task = new EntityQueryTask(this, listener, id, 4);
          executor.execute(task);
     }

}
