package org.zenvevex.belrotro.database;

import android.content.Context;

import b.u.s;
import b.u.t;

public class DatabaseClient {
    public static DatabaseClient client;
    public BelrotroDb belrotroDb;
    public Context context;

    public DatabaseClient(Context context) {
        this.context = context;
        // Opens the database file named "belrotro_db".
        t.a_2 builder = s.a(context, BelrotroDb.class, "belrotro_db");
        builder.a();
        belrotroDb = (BelrotroDb) builder.b();
    }

    /**
     * Synchronized, so only one instance exists. The Context from the first call is kept for the
     * life of the process.
     */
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
