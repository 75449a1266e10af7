/*
 * Keeps one shared Room database file, searchDataBase.db, for the whole process. getDatabase
 * creates it lazily and returns it, and getInstance hands back whatever is stored so far.
 * Subclasses supply the search-history DAO.
 */
package org.zenvevex.belrotro.searchModule.repository.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.maps.search.module.repository.database.SearchHistoryDao;

public abstract class SearchDataBase extends RoomDatabase {
    public static volatile SearchDataBase instance;

    /**
     * Returns null until getDatabase has run at least once.
     */
    public static SearchDataBase getInstance() {
        return instance;
    }

    public static SearchDataBase getDatabase(final Context context) {
        // Double-checked locking. The volatile field lets the unlocked first check see a finished
        // instance, and the second check inside the lock stops two racing threads from both
        // creating one.
        if (instance == null) {
            synchronized (SearchDataBase.class) {
                if (instance == null) {
                    // The application context is used so the singleton keeps no reference to the
                    // Activity or view context that was passed in.
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SearchDataBase.class, "searchDataBase.db");
                    builder.e();
                    instance = (SearchDataBase) builder.d();
                }
            }
        }

        return instance;
    }

    public abstract SearchHistoryDao getSearchHistoryDao();
}
