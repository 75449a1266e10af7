package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import timber.log.Timber;

/**
 * Sets up a new connection from a schema and copies data over from a legacy database file,
 * which is deleted once the copy succeeds.
 */
public abstract class LegacyDatabaseMigration {
    public final String databaseName;

    public LegacyDatabaseMigration(String databaseName) {
        this.databaseName = databaseName;
    }

    public final void runSetupScript(RawConnection db) {
        db.execute(SqlUtils.trimSql(getSchemaSql()));
    }

    /**
     * Returns the schema SQL to run on the new connection.
     */
    public abstract String getSchemaSql();

    public abstract void migrateData(SQLiteDatabase oldDb, RawConnection newDb);

    public final String escape(Object obj) {
        // Doubles single quotes, so it's becomes it''s inside a quoted literal.
        return StringOps.replace(obj.toString(), "'", "''", false, 4, null);
    }

    /**
     * null becomes NULL, strings are quoted and escaped, booleans become 1 or 0, and anything else
     * uses toString().
     */
    public final String toSqlLiteral(Object obj) {
        if (obj == null) {
            return "NULL";
        }
        if (obj instanceof String) {
            return "'" + escape(obj) + '\'';
        }
        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue() ? "1" : "0";
        }
        return obj.toString();
    }

    public final void migrate(RawConnection db) {
        // The schema runs first so migrateData has tables to write into.
        runSetupScript(db);
        copyAndDeleteLegacy(db);
    }

    public final void copyAndDeleteLegacy(RawConnection db) {
        Context context = getContext();
        File oldLocation = context.getDatabasePath(databaseName);
        if (!oldLocation.exists()) {
            return; // Nothing to migrate
        }

        SQLiteDatabase legacyDb = null;
        try {
            legacyDb = SQLiteDatabase.openDatabase(oldLocation.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            migrateData(legacyDb, db);
            legacyDb.close();
            // The legacy file is deleted only after migrateData returns. On any exception the file
            // is kept and the error is logged, not rethrown.
            oldLocation.delete();
        } catch (Exception e) {
            if (legacyDb != null) {
                legacyDb.close();
            }
            Timber.e(e);
        }
    }

    /**
     * Provides the Context used to locate the legacy database file.
     */
    public abstract Context getContext();
}
