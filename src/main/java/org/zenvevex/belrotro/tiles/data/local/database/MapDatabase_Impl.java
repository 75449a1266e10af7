package org.zenvevex.belrotro.tiles.data.local.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l5.r_2;

import mk.b0_2;

import org.zenvevex.belrotro.tiles.data.local.database.dao.TileDao;
import dao.TileDao_Impl;

public final class MapDatabase_Impl extends MapDatabase {
    public final wj.e_2<TileDao> tileDao = wj.f_2.a(() -> new TileDao_Impl(this));

    @Override
    public void clearAllTables() {
        super.performClear(false, "tiles");
    }

    @Override
    public List<h5.b_2> createAutoMigrations(Map<tk.b_2<? extends h5.a_2>, ? extends h5.a_2> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "2a5141d3fed8cbaa948da487d2e59782", "20fe0dbf013d0faa45fa2e9f079b32bf") {
            @Override
            public void createAllTables(o5.b_2 _db) {
                o5.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `tiles` (`type` INTEGER NOT NULL, `zoom_level` INTEGER NOT NULL, `tile_column` INTEGER NOT NULL, `tile_row` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, `last_modified` TEXT, `replace_with_parent` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `tile_data` BLOB, PRIMARY KEY(`type`, `zoom_level`, `tile_column`, `tile_row`))");
                o5.a_2.a(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                o5.a_2.a(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a5141d3fed8cbaa948da487d2e59782')");
            }

            @Override
            public void dropAllTables(o5.b_2 _db) {
                o5.a_2.a(_db, "DROP TABLE IF EXISTS `tiles`");
            }

            @Override
            public void onCreate(o5.b_2 _db) {
            }

            @Override
            public void onOpen(o5.b_2 _db) {
                MapDatabase_Impl.this.internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(o5.b_2 _db) {
                l5.b_2.a(_db);
            }

            @Override
            public void onPostMigrate(o5.b_2 _db) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(o5.b_2 _db) {
                Map<String, r_2.a_2> _columnsTiles = new LinkedHashMap<>();
                _columnsTiles.put("type", new r_2.a_2("type", "INTEGER", true, 1, null, 1));
                _columnsTiles.put("zoom_level", new r_2.a_2("zoom_level", "INTEGER", true, 2, null, 1));
                _columnsTiles.put("tile_column", new r_2.a_2("tile_column", "INTEGER", true, 3, null, 1));
                _columnsTiles.put("tile_row", new r_2.a_2("tile_row", "INTEGER", true, 4, null, 1));
                _columnsTiles.put("create_time", new r_2.a_2("create_time", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("expire_time", new r_2.a_2("expire_time", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("last_modified", new r_2.a_2("last_modified", "TEXT", false, 0, null, 1));
                _columnsTiles.put("replace_with_parent", new r_2.a_2("replace_with_parent", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("offline", new r_2.a_2("offline", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("tile_data", new r_2.a_2("tile_data", "BLOB", false, 0, null, 1));
                Set<r_2.c_2> _foreignKeysTiles = new LinkedHashSet<>();
                Set<r_2.d_2> _indicesTiles = new LinkedHashSet<>();
                r_2 _infoTiles = new r_2("tiles", _columnsTiles, _foreignKeysTiles, _indicesTiles);
                r_2 _existingTiles = r_2.e.a(_db, "tiles");
                if (!_infoTiles.equals(_existingTiles)) return new RoomOpenDelegate.ValidationResult(false, "tiles(org.zenvevex.belrotro.tiles.data.local.database.entity.TileEntity).\n Expected:\n" + _infoTiles + "\n Found:\n" + _existingTiles);
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        Map<String, String> shadowTablesMap = new LinkedHashMap<>();
        Map<String, Set<String>> viewTables = new LinkedHashMap<>();
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "tiles");
    }

    @Override
    public TileDao getTileDao() {
        return this.tileDao.getValue();
    }

    @Override
    public Map<tk.b_2<?>, List<tk.b_2<?>>> getRequiredTypeConverterClasses() {
        Map<tk.b_2<?>, List<tk.b_2<?>>> _typeConvertersMap = new LinkedHashMap<>();
        _typeConvertersMap.put(b0_2.b(TileDao.class), TileDao_Impl.Companion.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<tk.b_2<? extends h5.a_2>> getRequiredAutoMigrationSpecClasses() {
        final Set<tk.b_2<? extends h5.a_2>> _autoMigrationSpecsSet = new LinkedHashSet<>();
        return _autoMigrationSpecsSet;
    }

}
