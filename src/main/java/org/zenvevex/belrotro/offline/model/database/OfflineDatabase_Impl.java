package org.zenvevex.belrotro.offline.model.database;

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
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Concrete database wiring for schema version 4 with the OfflineMap table.
 */
public final class OfflineDatabase_Impl extends OfflineDatabase {
  /**
   * The DAO is built on first access and reused afterwards.
   */
  private final Lazy<OfflineMapDao> _offlineMapsDao = LazyKt.lazy(() -> new OfflineMapDaoImpl(this));

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Version 4 must equal the end version of the last migration. The first hash is the one
    // written into room_master_table in createAllTables, and the two strings must stay identical.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "3d549d85d663875d69500ffef60e8b20", "a56b2157412d772ba7230e6ee3a8f6cd") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // This layout must match both the table produced by MIGRATION_3_4 and the columns checked
        // in onValidateSchema. Otherwise validation fails after an upgrade.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `OfflineMap` (`mapId` INTEGER NOT NULL, `downloadId` INTEGER, `lastUpdate` INTEGER, `lastTryDate` INTEGER, `name` TEXT, `status` INTEGER, `url` TEXT, PRIMARY KEY(`mapId`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single row, so INSERT OR REPLACE overwrites the stored hash instead
        // of adding rows.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d549d85d663875d69500ffef60e8b20')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `OfflineMap`");
      }

      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        OfflineDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // This runs before any migration step touches the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public ValidationResult onValidateSchema(final SQLiteConnection db) {
        final Map<String, TableInfo.Column> _columnsOfflineMap = new LinkedHashMap<String, TableInfo.Column>(7);
        // The 1 marks mapId as the first primary-key column. It is the only NOT NULL column.
        _columnsOfflineMap.put("mapId", new TableInfo.Column("mapId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("lastTryDate", new TableInfo.Column("lastTryDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOfflineMap = new LinkedHashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOfflineMap = new LinkedHashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMap = new TableInfo("OfflineMap", _columnsOfflineMap, _foreignKeysOfflineMap, _indicesOfflineMap);
        final TableInfo _existingOfflineMap = TableInfo.read(db, "OfflineMap");
        // Any difference in columns, types, nullability or key position fails validation, with the
        // expected and found layouts in the message.
        if (!_infoOfflineMap.equals(_existingOfflineMap)) {
          return new ValidationResult(false, "OfflineMap(org.zenvevex.belrotro.offline.model.database.entities.OfflineMap).\n"
                  + " Expected:\n" + _infoOfflineMap + "\n"
                  + " Found:\n" + _existingOfflineMap);
        }
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new LinkedHashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new LinkedHashMap<String, Set<String>>(0);
    // Only OfflineMap is observed, and there are no views or shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineMap");
  }

  @Override
  public void clearAllTables() {
    // false because OfflineMap has no foreign keys.
    super.performClear(false, "OfflineMap");
  }

  @Override
  public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    final Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<KClass<?>, List<KClass<?>>>();
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(OfflineMapDao.class), OfflineMapDaoImpl.Companion.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new LinkedHashSet<KClass<? extends AutoMigrationSpec>>();
    // There are no automatic migrations, so every upgrade path goes through the hand-written
    // migrations.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> createAutoMigrations(
      final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public OfflineMapDao getOfflineMapDao() {
    return _offlineMapsDao.getValue();
  }
}
