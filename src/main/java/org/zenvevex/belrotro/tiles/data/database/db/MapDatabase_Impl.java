/*
 * Implements the database declared in MapDatabase at schema version 2, with the single tiles
 * table. Room calls createOpenHelper with its configuration, and the delegate's callbacks then
 * create the table, drop it, run hooks around migration, record the opened database and check the
 * on-disk schema against the expected one. The same class also builds the invalidation tracker for
 * tiles, wipes the table, reports converters and migrations, and lazily creates one TileDao.
 */
package org.zenvevex.belrotro.tiles.data.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zenvevex.belrotro.tiles.data.local.database.dao.TileDao;
import dao.TileDao_Impl;
import o2.g_2;
import o2.h_2;

public final class MapDatabase_Impl extends MapDatabase {
  /**
   * Volatile so that the unlocked check in getTileDao sees a DAO published by another thread only
   * after it is fully built.
   */
  public volatile TileDao _tileDao;

  @Override
  public h_2 createOpenHelper(DatabaseConfiguration config) {
    // Version 2 is the target of addLastModifiedMigration, so a version 1 file is upgraded through
    // that migration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(g_2 _db) {
        // The composite primary key allows one row per type, zoom_level, tile_column and tile_row,
        // so a second tile with the same four values collides with the first.
        _db.H("CREATE TABLE IF NOT EXISTS `tiles` (`type` INTEGER NOT NULL, `zoom_level` INTEGER NOT NULL, `tile_column` INTEGER NOT NULL, `tile_row` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, `last_modified` TEXT, `replace_with_parent` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `tile_data` BLOB, PRIMARY KEY(`type`, `zoom_level`, `tile_column`, `tile_row`))");
        _db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash is the first hash passed to RoomOpenHelper below, which compares it
        // with the stored value on open, so the two must stay equal.
        _db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a5141d3fed8cbaa948da487d2e59782')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        _db.H("DROP TABLE IF EXISTS `tiles`");
        // Each registered callback is told of the destructive migration only after the table is
        // gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(g_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // The handle is stored before the tracker and callbacks run, so they can reach the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        m2.b_2.b(_db);
      }

      @Override
      public void onPostMigrate(g_2 _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(g_2 _db) {
        // The true and false flags match the NOT NULL columns of the CREATE statement, and the
        // values 1 to 4 match the order of the primary key columns, so the table definition and
        // these entries must change together.
        final HashMap<String, m2.e_2.a_2> _columnsTiles = new HashMap<String, m2.e_2.a_2>(10);
        _columnsTiles.put("type", new m2.e_2.a_2("type", "INTEGER", true, 1, null, 1));
        _columnsTiles.put("zoom_level", new m2.e_2.a_2("zoom_level", "INTEGER", true, 2, null, 1));
        _columnsTiles.put("tile_column", new m2.e_2.a_2("tile_column", "INTEGER", true, 3, null, 1));
        _columnsTiles.put("tile_row", new m2.e_2.a_2("tile_row", "INTEGER", true, 4, null, 1));
        _columnsTiles.put("create_time", new m2.e_2.a_2("create_time", "INTEGER", true, 0, null, 1));
        _columnsTiles.put("expire_time", new m2.e_2.a_2("expire_time", "INTEGER", true, 0, null, 1));
        _columnsTiles.put("last_modified", new m2.e_2.a_2("last_modified", "TEXT", false, 0, null, 1));
        _columnsTiles.put("replace_with_parent", new m2.e_2.a_2("replace_with_parent", "INTEGER", true, 0, null, 1));
        _columnsTiles.put("offline", new m2.e_2.a_2("offline", "INTEGER", true, 0, null, 1));
        _columnsTiles.put("tile_data", new m2.e_2.a_2("tile_data", "BLOB", false, 0, null, 1));
        final HashSet<m2.e_2.c_2> _foreignKeysTiles = new HashSet<m2.e_2.c_2>(0);
        final HashSet<m2.e_2.e_3> _indicesTiles = new HashSet<m2.e_2.e_3>(0);
        final m2.e_2 _infoTiles = new m2.e_2("tiles", _columnsTiles, _foreignKeysTiles, _indicesTiles);
        final m2.e_2 _existingTiles = m2.e_2.a(_db, "tiles");
        // Any difference between the expected and found table, in columns, keys or indices, yields
        // a failed result whose message shows both.
        if (!_infoTiles.equals(_existingTiles)) {
          return new RoomOpenHelper.ValidationResult(false, "tiles(org.zenvevex.belrotro.tiles.data.database.db.TileEntity).\n"
                  + " Expected:\n" + _infoTiles + "\n"
                  + " Found:\n" + _existingTiles);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2a5141d3fed8cbaa948da487d2e59782", "20b2435097f061a8cf490dd47132119f");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.context)
            .d(config.name)
            .c(_openCallback)
            .b();
    // The helper comes from the factory in Room's configuration, with the open callback above
    // attached.
    final h_2 _helper = config.sqliteOpenHelperFactory.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tiles is observed, and there are no shadow tables or views, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tiles");
  }

  @Override
  public void clearAllTables() {
    // Room rejects calls from the main thread here, because the wipe may end in a VACUUM.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().K0();
    try {
      // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // delete back.
      super.beginTransaction();
      _db.H("DELETE FROM `tiles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, even after a failed delete; the WAL is checkpointed into the main
      // file and the returned cursor is closed at once.
      _db.N0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.q1()) {
        // VACUUM rebuilds the file so that the space freed by the delete is released.
        _db.H("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters the DAO needs are reported under the DAO's class.
    _typeConvertersMap.put(TileDao.class, TileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends j2.a_2>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared; only the hand-written migration in MapDatabase applies.
    final HashSet<Class<? extends j2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends j2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<j2.b_2> getAutoMigrations(
      final Map<Class<? extends j2.a_2>, j2.a_2> autoMigrationSpecs) {
    final List<j2.b_2> _autoMigrations = new ArrayList<j2.b_2>();
    return _autoMigrations;
  }

  @Override
  public TileDao getTileDao() {
    // Double-checked locking: the fast path skips the lock, and the second check inside it ensures
    // that only one TileDao_Impl is created.
    if (_tileDao != null) {
      return _tileDao;
    } else {
      synchronized(this) {
        if(_tileDao == null) {
          _tileDao = new TileDao_Impl(this);
        }
        return _tileDao;
      }
    }
  }
}
