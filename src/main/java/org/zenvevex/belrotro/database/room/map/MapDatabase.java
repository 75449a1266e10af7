package org.zenvevex.belrotro.database.room.map;

import unnamed.AppDatabase;
import unnamed.TileDaoApi;

/**
 * Database for the tiles table; MapDatabase_Impl declares its schema and builds its DAO.
 */
public abstract class MapDatabase extends AppDatabase {
    public abstract TileDaoApi getTileDao();
}
