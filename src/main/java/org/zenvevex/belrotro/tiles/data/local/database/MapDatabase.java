/*
 * Abstract Room database whose only DAO is TileDao; MapDatabase_Impl supplies the implementation.
 */
package org.zenvevex.belrotro.tiles.data.local.database;

import androidx.room.RoomDatabase;

import org.zenvevex.belrotro.tiles.data.local.database.dao.TileDao;

public abstract class MapDatabase extends RoomDatabase {
    public abstract TileDao getTileDao();
}
