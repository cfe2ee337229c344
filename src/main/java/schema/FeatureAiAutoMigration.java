package schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The auto-migration step of FeatureAiDatabase from startVersion to startVersion + 1. The schema
 * this build creates (version 4) is the last one, so the steps listed for versions 4 to 9 carry no
 * table change: opening such a file only checks its tables against the entities afterwards.
 */
public final class FeatureAiAutoMigration extends Migration {

    public FeatureAiAutoMigration(int startVersion) {
        // Always a single version step, so each step of a chain needs its own instance.
        super(startVersion, startVersion + 1);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // No table or column differs between these versions.
    }
}
