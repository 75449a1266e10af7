/*
 * Keeps one map database per process, created on the first request under the class lock and reused
 * afterwards; tile storage is reached through the abstract tileDao.
 */
package org.zenvevex.belrotro.kikojast.map.database;

import android.content.Context;

import app.core.common.module.map.tiles.TileDao;
import i.z.s0;
import i.z.t0;

public abstract class MapDatabase extends t0 {
    public static MapDatabase instance;

    public static synchronized MapDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the cached instance does not keep a shorter-lived
            // context, such as an activity, alive.
            t0.a builder = s0.a(context.getApplicationContext(), MapDatabase.class, "map");
            builder.f();
            instance = (MapDatabase) builder.d();
        }
        return instance;
    }

    public abstract TileDao tileDao();
}
