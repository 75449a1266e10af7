/*
 * Supplies the concrete setup for the map database, whose only table is tiles. createOpenHelper
 * builds a callback that creates that table and a master row holding a schema hash, passes the
 * handle to each registered callback on create, open and drop, and on validation compares the
 * expected column layout with the table found on disk. createInvalidationTracker watches only
 * tiles, clearAllTables empties and compacts it, and tileDao hands every caller one lazily built
 * TileDaoImpl.
 */
package org.zenvevex.belrotro.kikojast.map.database;

import app.core.common.module.map.tiles.TileDao;
import app.core.common.module.map.tiles.TileDaoImpl;
import i.b0.a.g;
import i.b0.a.h_2;
import i.z.d0;
import i.z.l0;
import i.z.v0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MapDatabase_Impl extends MapDatabase {
  /**
   * Read without a lock in tileDao, so it is volatile: a thread that sees it non-null also sees
   * the fully built DAO.
   */
  public volatile TileDao tileDaoInstance;

  @Override
  public h_2 createOpenHelper(d0 configuration) {
    final v0 _openCallback = new v0(configuration, new v0.a(1) {
      @Override
      public void createAllTables(g db) {
        // Rows are keyed by type, zoom level, column and row together, so each tile position of
        // one type holds at most one row.
        db.w("CREATE TABLE IF NOT EXISTS `tiles` (`type` INTEGER NOT NULL, `zoom_level` INTEGER NOT NULL, `tile_column` INTEGER NOT NULL, `tile_row` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, `replace_with_parent` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `tile_data` BLOB, PRIMARY KEY(`type`, `zoom_level`, `tile_column`, `tile_row`))");
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same literal passed as the first hash argument when the callback is
        // constructed, so the stored and expected values agree.
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1d1bffe9a03f2847e82a884f36f2d15')");
      }

      @Override
      public void dropAllTables(g db) {
        db.w("DROP TABLE IF EXISTS `tiles`");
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
        // The handle is stored first, so it is already in place when tracking setup and the
        // callbacks run.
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
      public void onPostMigrate(g db) {
      }

      @Override
      public v0.b onValidateSchema(g db) {
        // Expected layout of tiles: the fourth argument is each column's place in the primary key,
        // 1 to 4 for type, zoom_level, tile_column and tile_row as in the CREATE statement, 0 for
        // the rest, and the boolean is false only for tile_data, the one column without NOT NULL.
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
        final i.z.c1.g _existingTiles = i.z.c1.g.a(db, "tiles");
        if (!_infoTiles.equals(_existingTiles)) {
          return new v0.b(false, "tiles(org.zenvevex.belrotro.kikojast.map.database.TileEntity).\n"
                  + " Expected:\n" + _infoTiles + "\n"
                  + " Found:\n" + _existingTiles);
        }
        return new v0.b(true, null);
      }
    }, "e1d1bffe9a03f2847e82a884f36f2d15", "ee9723a6597c57222abf6848f5691dc8");
    final h_2.b.a _sqliteConfigBuilder = h_2.b.a(configuration.b);
    _sqliteConfigBuilder.d(configuration.c);
    _sqliteConfigBuilder.c(_openCallback);
    final h_2.b _sqliteConfig = _sqliteConfigBuilder.b();
    final h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public l0 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tiles is watched; there are no shadow tables and no views, so both maps stay empty.
    return new l0(this, _shadowTablesMap, _viewTables, "tiles");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since the delete and compaction below run synchronously
    // on the caller.
    super.assertNotMainThread();
    final g _db = super.getOpenHelper().i0();
    try {
      super.beginTransaction();
      _db.w("DELETE FROM `tiles`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when the delete throws, so the transaction is always ended; the checkpoint
      // result is closed at once, nothing being read from it.
      super.endTransaction();
      _db.k0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.K0()) {
        _db.w("VACUUM");
      }
    }
  }

  @Override
  public TileDao tileDao() {
    // The unlocked check serves the common case; the second check inside the lock stops two racing
    // threads from each building a TileDaoImpl, so every caller gets the same one.
    if (tileDaoInstance != null) {
      return tileDaoInstance;
    } else {
      synchronized(this) {
        if(tileDaoInstance == null) {
          tileDaoInstance = new TileDaoImpl(this);
        }
        return tileDaoInstance;
      }
    }
  }
}
