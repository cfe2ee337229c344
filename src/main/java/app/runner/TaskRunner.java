/*
 * Writes value as the title of the entity passed to onResult and saves it through the call
 * translation DAO of the repository's database.
 */
package app.runner;

import com.selviro.ai.database.entity.CallTransInfoEntity;

import app.core.Listener;
import app.core.TranscriptRepository;

/**
 * Receives a fetched entity and saves one edited value into it; kind 5 renames a call
 * translation.
 */
public final class TaskRunner implements Listener {

    public final TranscriptRepository repository;
    public final int kind;
    public final String value;

    public TaskRunner(TranscriptRepository repository, int kind, String value) {
        this.repository = repository;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            // Only the default branch exists, so every kind, not only 5, takes this path; result
            // must be a CallTransInfoEntity or the cast throws ClassCastException.
            default:
                CallTransInfoEntity entity = (CallTransInfoEntity) result;
                entity.title = value;
                repository.database.getCallTransDao().update(entity);
                return;
        }
    }
}
