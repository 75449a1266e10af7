/*
 * Room database that exposes one DAO for map tiles.
 */
package org.zenvevex.belrotro.database.room.map;

import androidx.room.RoomDatabase;
import unnamed.TileDaoApi;

public abstract class MapDatabase extends RoomDatabase {
    public abstract TileDaoApi getTileDao();
}
