/*
 * Implements MapDatabase on Room with a single tiles table at schema version 3. The open delegate
 * creates, drops and validates that table. onOpen wires the invalidation tracker to the same table
 * that clearAllTables wipes. getTileDao returns one TileDao, built lazily from this instance on
 * first request, and one automatic migration object is registered.
 */
package org.zenvevex.belrotro.database.room.map;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import unnamed.AutoMigrationSpecImpl;
import kotlin.reflect.KClass;
import androidx.sqlite.SQLiteConnection;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;
import androidx.room.RoomOpenDelegate;
import kotlin.Lazy;
import androidx.sqlite.SQLite;
import androidx.room.util.TableInfo;
import unnamed.TileDao;
import unnamed.TileDaoApi;

public final class MapDatabase_Impl extends MapDatabase {
    /**
     * Called from onOpen below, so the tracker starts watching tiles on the new connection.
     */
    public static final void initialize(MapDatabase_Impl database, SQLiteConnection db) {
        database.internalInitInvalidationTracker(db);
    }

    public static TileDao createTileDao(MapDatabase_Impl database) {
        return new TileDao(database);
    }

    /**
     * A synchronized Kotlin lazy calls createTileDao once, on the first getValue; every later call
     * returns that same DAO.
     */
    public final Lazy<TileDaoApi> tileDaoProvider = LazyKt.lazy((() -> {
        return createTileDao(this);
    }));


    @Override
    public TileDaoApi getTileDao() {
        return tileDaoProvider.getValue();
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Version 3 with two hashes. createAllTables writes the first into room_master_table, and
        // Room rejects a file at this version whose stored hash matches neither.
        RoomOpenDelegate openHelper = new RoomOpenDelegate(3, "cd5a8efcf89b5b0f941559bbbc4ee995", "7208f7513f1554f2ba53484d2f9b3b47") {
            @Override
            public void createAllTables(SQLiteConnection db) {
                // A tile is identified by type, zoom level, column and row together, so inserting
                // the same four values twice conflicts on the primary key. last_modified and
                // tile_data are the only nullable columns.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `tiles` (`type` INTEGER NOT NULL, `zoom_level` INTEGER NOT NULL, `tile_column` INTEGER NOT NULL, `tile_row` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, `last_modified` TEXT, `replace_with_parent` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `tile_data` BLOB, PRIMARY KEY(`type`, `zoom_level`, `tile_column`, `tile_row`))");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd5a8efcf89b5b0f941559bbbc4ee995')");
            }

            @Override
            public void dropAllTables(SQLiteConnection db) {
                // Only tiles is dropped. room_master_table stays, and its row is overwritten when
                // createAllTables runs again.
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `tiles`");
            }

            @Override
            public void onCreate(SQLiteConnection db) {
            }

            @Override
            public void onOpen(SQLiteConnection db) {
                MapDatabase_Impl.initialize(MapDatabase_Impl.this, db);
            }

            @Override
            public void onPreMigrate(SQLiteConnection db) {
            }

            @Override
            public void onPostMigrate(SQLiteConnection db) {
                // Removes Room's FTS sync triggers after any migration.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
                Map<String, TableInfo.Column> _columnsTiles = new LinkedHashMap<>();
                // Key positions 1 to 4 give the order of the composite key, matching the PRIMARY
                // KEY clause; position 0 marks a column outside the key.
                _columnsTiles.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, 1));
                _columnsTiles.put("zoom_level", new TableInfo.Column("zoom_level", "INTEGER", true, 2, null, 1));
                _columnsTiles.put("tile_column", new TableInfo.Column("tile_column", "INTEGER", true, 3, null, 1));
                _columnsTiles.put("tile_row", new TableInfo.Column("tile_row", "INTEGER", true, 4, null, 1));
                _columnsTiles.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("last_modified", new TableInfo.Column("last_modified", "TEXT", false, 0, null, 1));
                _columnsTiles.put("replace_with_parent", new TableInfo.Column("replace_with_parent", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("offline", new TableInfo.Column("offline", "INTEGER", true, 0, null, 1));
                _columnsTiles.put("tile_data", new TableInfo.Column("tile_data", "BLOB", false, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysTiles = new LinkedHashSet<>();
                Set<TableInfo.Index> _indicesTiles = new LinkedHashSet<>();
                TableInfo _infoTiles = new TableInfo("tiles", _columnsTiles, _foreignKeysTiles, _indicesTiles);
                TableInfo _existingTiles = TableInfo.Companion.read(db, "tiles");
                // With a single table, this is the only check that can fail. The message names the
                // TileEntity class and shows the expected and found layouts.
                if (!_infoTiles.equals(_existingTiles)) {
                    return new RoomOpenDelegate.ValidationResult(false, "tiles(org.zenvevex.belrotro.database.tile.entity.TileEntity).\n Expected:\n" + _infoTiles + "\n Found:\n" + _existingTiles);
                } else {
                    return new RoomOpenDelegate.ValidationResult(true, null);
                }
            }
        };
        return openHelper;
    }

    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        // Returns one migration object and ignores autoMigrationSpecs.
        // getRequiredAutoMigrationSpecClasses stays empty, so no spec instances are needed.
        List<Migration> autoMigrations = new ArrayList<>();
        autoMigrations.add(new AutoMigrationSpecImpl());
        return autoMigrations;
    }

    /**
     * The false argument tells performClear that tiles has no foreign keys, consistent with the
     * empty set validated above.
     */
    @Override
    public void clearAllTables() {
        // Same tables as the invalidation tracker below.
        super.performClear(false, "tiles");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, writes to tiles are the only changes the tracker
        // reports.
        LinkedHashMap<String, String> shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap<String, Set<String>> viewTables = new LinkedHashMap<>();
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "tiles");
    }

    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        // Maps the TileDaoApi class to the converters that TileDao's companion lists, so Room can
        // check the required converters at build time.
        Map _typeConvertersMap = new LinkedHashMap();
        _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(TileDaoApi.class), TileDao.Companion.getConverters());
        return _typeConvertersMap;
    }
}
