package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import timber.log.Timber;

/**
 * Migrates the schema from version 7 to version 8.
 */
public final class RecordedSpeakersMigration7To8 extends Migration {

    public RecordedSpeakersMigration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Rebuild order: create the new table, copy the rows, drop the old table, rename the new
        // one, then index it. If any statement throws, the rest are skipped and the error is logged
        // and rethrown. language is left null, and the extra integer columns take their default of 0.
        try {
            // Create new table with expanded column names and differences
            database.execSQL("CREATE TABLE IF NOT EXISTS `recorded_speakers_backup` (\n" +
                    "                    `name` TEXT PRIMARY KEY NOT NULL,\n" +
                    "                    `title` TEXT, \n" +
                    "                    `language` TEXT,\n" +
                    "                    `offlineUrl` TEXT,\n" +
                    "                    `version` INTEGER DEFAULT 0 NOT NULL,\n" +
                    "                    `currentVersion` INTEGER DEFAULT 0 NOT NULL,\n" +
                    "                    `position` INTEGER DEFAULT 0 NOT NULL,\n" +
                    "                    `autoDownload` INTEGER DEFAULT 0 NOT NULL,\n" +
                    "                    `visibility` INTEGER DEFAULT 0 NOT NULL,\n" +
                    "                    `robotic` INTEGER DEFAULT 0 NOT NULL\n" +
                    "                )");

            // Map old columns to new one, also additional columns with default values
            database.execSQL("INSERT INTO `recorded_speakers_backup` (\n" +
                    "                    `name`, `title`, `offlineUrl`, `version`, `currentVersion`\n" +
                    "                ) SELECT `packageName`, `packageTitle`, `url`, `version`, `currentVersion` \n" +
                    "                FROM recorded_speakers");

            // The old table is dropped only after the copy succeeds, because a failed insert jumps
            // to the catch block first.
            database.execSQL("DROP TABLE recorded_speakers");

            database.execSQL("ALTER TABLE recorded_speakers_backup RENAME TO recorded_speakers");

            // Runs after the rename, so the index is created on the final table name.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_recorded_speakers_name ON recorded_speakers(name)");

        } catch (Exception exception){
           Timber.e(exception);
           throw exception;
        }

    }
}
