/*
 * Room migration from schema version 5 to 6 whose only step is to drop the search_history table.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DropSearchHistoryMigration extends Migration {

    public DropSearchHistoryMigration() {
        super(5, 6);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase connection) {
        connection.execSQL("DROP TABLE search_history");
    }

}
