/*
 * Provides one shared Room database for offline maps. It is stored in OfflineMaps.db and reached
 * through getInstance, which also hands out the DAO. Three hand-written migrations bring older
 * files forward one step at a time, and Room chains them in order up to version 4.
 */
package org.zenvevex.belrotro.offline.model.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class OfflineDatabase extends RoomDatabase {

	public abstract OfflineMapDao getOfflineMapDao();

	private static OfflineDatabase INSTANCE;

	/**
	 * Synchronized so two threads cannot each build a database. The Context from the first call is
	 * the one used. allowMainThreadQueries lets DAO calls run on the UI thread without Room
	 * throwing.
	 */
	public static synchronized OfflineDatabase getInstance(final Context context) {
		if (INSTANCE == null) {
			INSTANCE = Room.databaseBuilder(context,
					OfflineDatabase.class, "OfflineMaps.db").addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3).addMigrations(MIGRATION_3_4).allowMainThreadQueries().build();
		}
		return INSTANCE;
	}

	// Migration from version 1 to 2
	private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
		// Rows that already exist get a NULL url.
		@Override
		public void migrate(SupportSQLiteDatabase database) {
			database.execSQL("ALTER TABLE OfflineMap ADD COLUMN url TEXT");
		}
	};

	// Migration from version 2 to 3
	private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
		// Rows that already exist get a NULL lastTryDate.
		@Override
		public void migrate(SupportSQLiteDatabase database) {
			database.execSQL("ALTER TABLE OfflineMap ADD COLUMN lastTryDate INTEGER");
		}
	};

	// Migration from version 3 to 4
	private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
		// The table is rebuilt because SQLite's ALTER TABLE cannot change a primary key. Rows
		// whose mapId is NULL are not copied, so they are gone once the old table is dropped.
		@Override
		public void migrate(SupportSQLiteDatabase database) {
			// Create new table with updated schema (mapId as primary key)
			database.execSQL("CREATE TABLE IF NOT EXISTS OfflineMap_new " +
					"(mapId INTEGER NOT NULL PRIMARY KEY, " +
					"downloadId INTEGER, " +
					"lastUpdate INTEGER, " +
					"lastTryDate INTEGER, " +
					"name TEXT, " +
					"status INTEGER, " +
					"url TEXT)");
			// Copy data from old table to new table
			database.execSQL("INSERT INTO OfflineMap_new (mapId, downloadId, lastUpdate, lastTryDate, name, status, url) " +
					"SELECT mapId, downloadId, lastUpdate, lastTryDate, name, status, url FROM OfflineMap " +
					"WHERE mapId IS NOT NULL");
			// Drop old table
			database.execSQL("DROP TABLE OfflineMap");
			// Rename new table to old table name
			database.execSQL("ALTER TABLE OfflineMap_new RENAME TO OfflineMap");
		}
	};
}
