/*
 * Room migration that creates the seen_ad_pins table with an autoincrement id and a nullable
 * routingSessionId.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Database migration from version 11 to version 12, adding the seen_ad_pins table.
 */
public final class SeenAdPinsMigration extends Migration {

    /**
     * Constructor for SeenAdPinsMigration.
     */
    public SeenAdPinsMigration() {
        // Runs when the database is upgraded from schema 11 to 12.
        super(11, 12);
    }

    @Override
    public void migrate(SupportSQLiteDatabase rawConnection) {
        // IF NOT EXISTS makes the statement a no-op when the table already exists.
        rawConnection.execSQL("CREATE TABLE IF NOT EXISTS `seen_ad_pins` (\n                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n                `pinId` TEXT NOT NULL, \n                `createdTimeStamp` INTEGER NOT NULL, \n                `appMode` INTEGER NOT NULL, \n                `routingSessionId` TEXT\n            )");
    }
}
