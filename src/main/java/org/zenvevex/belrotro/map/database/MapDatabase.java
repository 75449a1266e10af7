/*
 * Keeps one shared map database, named "map" and built from the application context on first call;
 * getInstance is synchronized so concurrent first calls build it only once.
 */
package org.zenvevex.belrotro.map.database;

import android.content.Context;

import i.z.s0;
import i.z.t0;

import org.zenvevex.belrotro.map.dao.TileDao;

public abstract class MapDatabase extends t0 {

    public abstract TileDao tileDao();

    public static MapDatabase instance;

    public static synchronized MapDatabase getInstance(Context context) {
        if (instance == null) {
            instance = s0.a(context.getApplicationContext(), MapDatabase.class, "map")
                    .f()
                    .d();
        }
        return instance;
    }
}
