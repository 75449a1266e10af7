/*
 * Room migration from schema version 2 to 3. It creates the recorded_speakers table keyed by
 * packageName and a unique index on that column. packageName and both version columns are NOT
 * NULL; packageTitle, language and url may be null. IF NOT EXISTS on both statements keeps a
 * repeat run from failing.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RecordedSpeakersMigration extends Migration {

    public RecordedSpeakersMigration() {
        // Room runs this migration only when the stored version is 2 and the target is 3.
        super(2, 3);
    }


    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `recorded_speakers` (\n" +
                "                `packageName` TEXT NOT NULL, \n" +
                "                `packageTitle` TEXT, \n" +
                "                `language` TEXT, \n" +
                "                `url` TEXT, \n" +
                "                `version` INTEGER NOT NULL, \n" +
                "                `currentVersion` INTEGER NOT NULL, \n" +
                "                PRIMARY KEY(`packageName`)\n" +
                "            )");
        // The index name follows Room's index_<table>_<column> naming pattern.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recorded_speakers_packageName` ON `recorded_speakers` (`packageName`)");
    }

}
