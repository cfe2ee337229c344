/*
 * Acts as a result listener that writes a stored string into the entity it is handed and saves it
 * back through the repository's database. Kind 0 treats the result as a RecordInfoEntity and sets
 * its title; any other kind treats it as a CallTransInfoEntity and sets its summary data.
 */
package app.core;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;

public final class EntityFieldSetter implements Listener {

   public final int operationKind;

   public final TranscriptRepository repository;

   public final String value;

   public EntityFieldSetter(TranscriptRepository repo, String val, int kind) {
      this.operationKind = kind;
      this.repository = repo;
      this.value = val;
   }

   @Override
   public final void onResult(Object obj) {
      int kind = this.operationKind;
      TranscriptRepository repo = this.repository;
      String val = this.value;
      switch (kind) {
         case 0:
            RecordInfoEntity recordInfoEntity = (RecordInfoEntity) obj;
            recordInfoEntity.title = val;
            repo.database.getRecordDao().update(recordInfoEntity);
            return;
         default:
            CallTransInfoEntity callTransInfoEntity = (CallTransInfoEntity) obj;
            callTransInfoEntity.summaryData = val;
            repo.database.getCallTransDao().update(callTransInfoEntity);
            return;
      }
   }
}
