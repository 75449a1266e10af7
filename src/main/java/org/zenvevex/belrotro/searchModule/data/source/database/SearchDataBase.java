/*
 * Room database for search history, kept as one process-wide instance. buildDatabase creates it
 * once with the version 1 to 2 migration, and getInstance then returns that same object.
 */
package org.zenvevex.belrotro.searchModule.data.source.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.zenvevex.belrotro.searchModule.data.source.database.dao.SearchHistoryDao;

public abstract class SearchDataBase extends RoomDatabase {

    /**
     * Volatile, so the double-checked creation in buildDatabase publishes a fully built instance
     * to other threads.
     */
    public static volatile SearchDataBase instance;

    public abstract SearchHistoryDao getSearchHistoryDao();

    /**
     * Returns null until buildDatabase has run.
     */
    public static SearchDataBase getInstance() {
        return instance;
    }


    public static SearchDataBase buildDatabase(Context context) {
        if (instance == null) {
            synchronized (SearchDataBase.class) {
                if (instance == null) {
                    // Uses the application context, so the database does not hold the caller's
                    // Activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                                            SearchDataBase.class,
                                            "searchDataBase.db")
                                    .addMigrations(MIGRATION_1_2)
                                    .build();
                }
            }
        }
        return instance;
    }


    /**
     * The default of 1 gives existing rows a value, so the NOT NULL rule holds after the column is
     * added.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                    "ALTER TABLE `search_history` "
                            + "ADD COLUMN `historyType` INTEGER NOT NULL DEFAULT 1"
            );
        }
    };
}
