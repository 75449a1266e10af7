/*
 * Migration, constructed with super(12, 13), that first applies each given MigrationStep in order
 * and then makes sure a speakers table exists. If a recorded_speakers table is present, its rows
 * are copied in before that table and its index are dropped. A unique index on name is created
 * last in every case.
 */
package unnamed;

import android.database.Cursor;
import kotlin.io.CloseableKt;

public final class SpeakersTableMigration extends apc {
    public final MigrationStep[] steps;

    public SpeakersTableMigration(MigrationStep... steps) {
        super(12, 13);
        this.steps = steps;
    }

    @Override
    public void b(q2l connection) {
        MigrationStep[] steps = this.steps;
        // Steps run in array order and before the speakers table work; an empty steps array goes
        // straight to it.
        for (MigrationStep step : steps) {
            step.apply(connection);
        }
        createSpeakersTable(connection);
    }

    // Creates the speakers table and moves rows over from recorded_speakers when that table exists
    public final void createSpeakersTable(q2l connection) {
        connection.U("\n        CREATE TABLE IF NOT EXISTS `speakers` (\n            `name` TEXT NOT NULL,\n            `title` TEXT,\n            `language` TEXT,\n            `offlineUrl` TEXT,\n            `version` INTEGER NOT NULL,\n            `currentVersion` INTEGER NOT NULL DEFAULT 0,\n            `position` INTEGER NOT NULL,\n            `autoDownload` INTEGER NOT NULL,\n            `visibility` INTEGER NOT NULL,\n            `robotic` INTEGER NOT NULL,\n            PRIMARY KEY(`name`)\n        )\n    ");
        if (tableExists(connection, "recorded_speakers")) {
            // Rows are copied before the drop. Because name is the primary key, a duplicate name
            // replaces the earlier row, and a NULL currentVersion becomes 0 to satisfy NOT NULL.
            connection.U("\n            INSERT OR REPLACE INTO speakers (name, title, language, offlineUrl, version, currentVersion, position, autoDownload, visibility, robotic)\n            SELECT\n                name,\n                title,\n                language,\n                offlineUrl,\n                version,\n                COALESCE(currentVersion, 0) AS currentVersion,\n                position,\n                autoDownload,\n                visibility,\n                robotic\n            FROM recorded_speakers\n        ");
            connection.U("DROP TABLE recorded_speakers");
            connection.U("DROP INDEX IF EXISTS index_recorded_speakers_name");
        }
        connection.U("CREATE UNIQUE INDEX IF NOT EXISTS index_speakers_name ON speakers(name)");
    }

    public final boolean tableExists(q2l connection, String tableName) {
        // Single quotes are doubled for the SQL literal, so a name like o'x is queried as 'o''x'.
        Cursor cursor = connection.P1("SELECT name FROM sqlite_master WHERE type='table' AND name='" + tableName.replace("'", "''") + "'");
        boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        return exists;
    }
}
