/*
 * Holds one shared Room database named "map", built lazily on the first getInstance call with the
 * schema 1 to 2 migration, and hands out its tile DAO.
 */
package org.zenvevex.belrotro.tiles.data.database.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.zenvevex.belrotro.tiles.data.local.database.dao.TileDao;
import o2.g_2;

public abstract class MapDatabase extends RoomDatabase {
    public abstract TileDao getTileDao();

    public static MapDatabase instance;

    /**
     * Synchronized so that threads racing on the first call build only one database.
     */
    synchronized public static MapDatabase getInstance(Context context) {
        if (instance == null)
            instance = Room.databaseBuilder(context.getApplicationContext(), MapDatabase.class, "map")
                    .addMigrations(addLastModifiedMigration)
                    .g()
                    .build();
        return instance;
    }

    // Schema 1 -> 2: adds the last_modified column to the tiles table
    public static final j2.b_2 addLastModifiedMigration = new j2.b_2(1, 2) {
        @Override
        public void migrate(g_2 database) {
            // Rows that already exist get NULL in the new column, which is declared without NOT
            // NULL.
            database.H("ALTER TABLE `tiles` ADD COLUMN  `last_modified` TEXT");
        }
    };
}
