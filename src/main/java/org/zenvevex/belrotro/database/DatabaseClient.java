/*
 * Holds one process-wide BelrotroDb behind a synchronized getInstance, so the first caller's
 * context opens the database and later callers share it.
 */
package org.zenvevex.belrotro.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public class DatabaseClient {
    /**
     * Stays null until the first getInstance call; later contexts passed in are ignored.
     */
    public static DatabaseClient client;
    public BelrotroDb belrotroDb;
    public Context context;

    public DatabaseClient(Context context) {
        this.context = context;
        // Opens the database file named "belrotro_db".
        RoomDatabase.Builder<BelrotroDb> builder = Room.databaseBuilder(context, BelrotroDb.class, "belrotro_db");
        // Lets DAO calls run on the main thread instead of Room throwing there.
        builder.allowMainThreadQueries();
        belrotroDb = builder.build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (client == null) {
            client = new DatabaseClient(context);
        }
        return client;
    }

    public BelrotroDb getBelrotroDb() {
        return belrotroDb;
    }
}
