/*
 * Concrete map database with a single tiles table, one row per type, zoom level, column and row,
 * holding integer timestamps and fields plus an optional data blob. createOpenHelper wires an open
 * callback that creates, drops, opens and validates that schema, and the hash stored in
 * room_master_table is the same literal handed to that callback. clearAllTables empties tiles
 * inside a transaction, and tileDao lazily builds one TileDaoImpl shared by all callers.
 */
package org.zenvevex.belrotro.map.database;

import i.b0.a.g;
import i.b0.a.h_2;
import i.z.d0;
import i.z.l0;
import i.z.v0;

import org.zenvevex.belrotro.map.dao.TileDao;
import org.zenvevex.belrotro.map.dao.TileDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MapDatabase_Impl extends MapDatabase {
  /**
   * Volatile so the unlocked read in tileDao sees a fully built TileDaoImpl once another thread
   * has set it.
   */
  public volatile TileDao _tileDao;

  @Override
  public h_2 createOpenHelper(d0 config) {
    final v0 _openCallback = new v0(config, new v0.a(1) {
      @Override
      public void createAllTables(g db) {
        // The composite primary key allows one row per type, zoom_level, tile_column and tile_row;
        // tile_data is the only column that may be null.
        db.w("CREATE TABLE IF NOT EXISTS `tiles` (`type` INTEGER NOT NULL, `zoom_level` INTEGER NOT NULL, `tile_column` INTEGER NOT NULL, `tile_row` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, `replace_with_parent` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `tile_data` BLOB, PRIMARY KEY(`type`, `zoom_level`, `tile_column`, `tile_row`))");
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1d1bffe9a03f2847e82a884f36f2d15')");
      }

      @Override
      public void dropAllTables(g db) {
        db.w("DROP TABLE IF EXISTS `tiles`");
        // mCallbacks may be null, so this and the other callback loops check it first and then
        // call each entry in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void onCreate(g db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(g db) {
        // The database is stored and passed to internalInitInvalidationTracker before any entry in
        // mCallbacks is called.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(g db) {
        i.z.c1.c.a(db);
      }

      @Override
      public v0.b onValidateSchema(g db) {
        // Mirrors the CREATE statement: the 1 to 4 in the fourth argument follow the PRIMARY KEY
        // column order, other columns get 0, and the third argument is false only for tile_data.
        final HashMap<String, i.z.c1.g.a> _columnsTiles = new HashMap<String, i.z.c1.g.a>(9);
        _columnsTiles.put("type", new i.z.c1.g.a("type", "INTEGER", true, 1, null, 1));
        _columnsTiles.put("zoom_level", new i.z.c1.g.a("zoom_level", "INTEGER", true, 2, null, 1));
        _columnsTiles.put("tile_column", new i.z.c1.g.a("tile_column", "INTEGER", true, 3, null, 1));
        _columnsTiles.put("tile_row", new i.z.c1.g.a("tile_row", "INTEGER", true, 4, null, 1));
        _columnsTiles.put("create_time", new i.z.c1.g.a("create_time", "INTEGER", true, 0, null, 1));
        _columnsTiles.put("expire_time", new i.z.c1.g.a("expire_time", "INTEGER", true, 0, null, 1));
        _columnsTiles.put("replace_with_parent", new i.z.c1.g.a("replace_with_parent", "INTEGER", true, 0, null, 1));
        _columnsTiles.put("offline", new i.z.c1.g.a("offline", "INTEGER", true, 0, null, 1));
        _columnsTiles.put("tile_data", new i.z.c1.g.a("tile_data", "BLOB", false, 0, null, 1));
        final HashSet<i.z.c1.g.b> _foreignKeysTiles = new HashSet<i.z.c1.g.b>(0);
        final HashSet<i.z.c1.g.d> _indicesTiles = new HashSet<i.z.c1.g.d>(0);
        final i.z.c1.g _infoTiles = new i.z.c1.g("tiles", _columnsTiles, _foreignKeysTiles, _indicesTiles);
        // When the description built from db differs from the expected one, validation returns
        // false with a message printing both.
        final i.z.c1.g _existingTiles = i.z.c1.g.a(db, "tiles");
        if (! _infoTiles.equals(_existingTiles)) {
          return new v0.b(false, "tiles(org.zenvevex.belrotro.map.database.TileEntity).\n"
                  + " Expected:\n" + _infoTiles + "\n"
                  + " Found:\n" + _existingTiles);
        }
        return new v0.b(true, null);
      }

      @Override
      public void onPostMigrate(g db) {
      }
    }, "e1d1bffe9a03f2847e82a884f36f2d15", "ee9723a6597c57222abf6848f5691dc8");
    final h_2.b _sqliteConfig = h_2.b.a(config.b)
        .d(config.c)
        .c(_openCallback)
        .b();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public l0 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new l0(this, _shadowTablesMap, _viewTables, "tiles");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final g _db = super.getOpenHelper().l0();
    try {
      super.beginTransaction();
      // Rows are deleted rather than the table dropped, so the schema and stored hash remain.
      _db.w("DELETE FROM `tiles`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when the DELETE throws, in which case setTransactionSuccessful
      // was skipped; the checkpoint and VACUUM come after it because SQLite refuses VACUUM inside
      // a transaction.
      super.endTransaction();
      _db.o0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.L0()) {
        _db.w("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TileDao.class, TileDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends i.z.b1.a>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends i.z.b1.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends i.z.b1.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<i.z.b1.b> getAutoMigrations(Map<Class<? extends i.z.b1.a>, i.z.b1.a> autoMigrationSpecsMap) {
    return Arrays.asList(new i.z.b1.b[0]);
  }

  @Override
  public TileDao tileDao() {
    // Double-checked locking: the fast path skips the lock once set, and the second null check
    // inside the lock stops two racing threads from each creating a TileDaoImpl.
    if (_tileDao != null) {
      return _tileDao;
    } else {
      synchronized(this) {
        if(_tileDao == null) {
          _tileDao = new TileDaoImpl(this);
        }
        return _tileDao;
      }
    }
  }
}
