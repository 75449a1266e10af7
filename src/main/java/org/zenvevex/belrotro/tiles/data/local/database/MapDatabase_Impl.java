/*
 * Room database implementation for a single "tiles" table. Its open delegate creates, drops and
 * validates the schema at version 2 and records an identity hash in room_master_table. The
 * invalidation tracker watches "tiles" for changes. The TileDao is built lazily on the first
 * getTileDao call and then reused; no auto-migrations, auto-migration specs or foreign keys are
 * declared.
 */
package org.zenvevex.belrotro.tiles.data.local.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.zenvevex.belrotro.tiles.data.local.database.dao.TileDao;
import dao.TileDao_Impl;

public final class MapDatabase_Impl extends MapDatabase {
    /**
     * LazyKt.lazy defaults to synchronized initialization, so concurrent first calls still create
     * a single TileDao_Impl bound to this database.
     */
    public final Lazy<TileDao> tileDao = LazyKt.lazy(() -> new TileDao_Impl(this));

    @Override
    public void clearAllTables() {
        // The argument is false because the table declares no foreign keys, matching the empty
        // foreign-key set checked in onValidateSchema.
        super.performClear(false, "tiles");
    }

    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Version 2; the first hash string is the same value that createAllTables writes into
        // room_master_table.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "2a5141d3fed8cbaa948da487d2e59782", "20d450cdaa4c8ad21a51115d325395b9") {
            @Override
            public void createAllTables(SQLiteConnection _db) {
                // The composite key (type, zoom_level, tile_column, tile_row) allows at most one
                // row per tile of each type; its column order must match primary-key positions 1
                // to 4 in onValidateSchema.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `tiles` (`type` INTEGER NOT NULL, `zoom_level` INTEGER NOT NULL, `tile_column` INTEGER NOT NULL, `tile_row` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, `last_modified` TEXT, `replace_with_parent` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `tile_data` BLOB, PRIMARY KEY(`type`, `zoom_level`, `tile_column`, `tile_row`))");
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 keeps exactly one row, so running this
                // again overwrites the hash instead of adding a row.
                SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a5141d3fed8cbaa948da487d2e59782')");
            }

            @Override
            public void dropAllTables(SQLiteConnection _db) {
                // Drops only the tiles table; room_master_table is left in place.
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `tiles`");
            }

            @Override
            public void onCreate(SQLiteConnection _db) {
            }

            @Override
            public void onOpen(SQLiteConnection _db) {
                // Hooks this connection into the invalidation tracker so that changes to "tiles"
                // reach observers.
                MapDatabase_Impl.this.internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SQLiteConnection _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SQLiteConnection _db) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _db) {
                // Each Column takes a name, SQL type, NOT NULL flag, primary-key position (0 when
                // not in the key), default value and created-from flag; for example, last_modified
                // is TEXT, nullable and not part of the key.
                Map<String, TableInfo.Column> _columnsTiles = new LinkedHashMap<>();
                _columnsTiles.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, 1));
                _columnsTiles.put("zoom_level", new TableInfo.Column("zoom_level", "INTEGER", true, 2, null, 1));
                _columnsTiles.put("tile_column", new TableInfo.Column("tile_column", "INTEGER", true, 3, null, 1));
                _columnsTiles.put("tile_row", new TableInfo.Column("tile_row", "INTEGER", true, 4, null, 1));
                _columnsTiles.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("last_modified", new TableInfo.Column("last_modified", "TEXT", false, 0, null, 1));
                _columnsTiles.put("replace_with_parent", new TableInfo.Column("replace_with_parent", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("offline", new TableInfo.Column("offline", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("tile_data", new TableInfo.Column("tile_data", "BLOB", false, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysTiles = new LinkedHashSet<>();
                Set<TableInfo.Index> _indicesTiles = new LinkedHashSet<>();
                TableInfo _infoTiles = new TableInfo("tiles", _columnsTiles, _foreignKeysTiles, _indicesTiles);
                // Reads the table shape actually stored in the open database for comparison.
                TableInfo _existingTiles = TableInfo.Companion.read(_db, "tiles");
                // Any difference, such as a missing offline column or a tile_data column declared
                // NOT NULL, fails validation with a message showing the expected and found
                // schemas.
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
        // No shadow tables or views are registered, so only writes to "tiles" itself are tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "tiles");
    }

    @Override
    public TileDao getTileDao() {
        // The first call creates the DAO; later calls return the same instance.
        return this.tileDao.getValue();
    }

    @Override
    public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<>();
        // Lists, under the TileDao class, the converter classes that TileDao_Impl declares it
        // needs.
        _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(TileDao.class), TileDao_Impl.Companion.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new LinkedHashSet<>();
        return _autoMigrationSpecsSet;
    }

}
