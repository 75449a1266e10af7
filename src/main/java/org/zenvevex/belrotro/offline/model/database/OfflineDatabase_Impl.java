/*
 * Gives Room the concrete database. It supplies an open helper that creates, checks and opens the
 * OfflineMap table at schema version 4, and an invalidation tracker over that table. It also
 * provides a routine that empties the table and a DAO that is made on first use. Room calls
 * createOpenHelper and createInvalidationTracker while building the database. The delegate
 * callbacks then run as SQLite creates, upgrades or opens the file, and onOpen keeps the opened
 * database in mDatabase.
 */
package org.zenvevex.belrotro.offline.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineDatabase_Impl extends OfflineDatabase {
  // Volatile, so the double-checked lock in getOfflineMapDao never publishes a partly built DAO to
  // another thread.
  private volatile OfflineMapDao _offlineMapDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 4 is compared with the version stored in the file. An older file is upgraded through
    // the migrations registered in the builder. The identity hash is written into
    // room_master_table on create and compared on later opens, which catches a schema changed
    // without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Same columns, types and primary key as the table that MIGRATION_3_4 builds, so fresh and
        // upgraded files pass onValidateSchema alike.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineMap` (`mapId` INTEGER NOT NULL, `downloadId` INTEGER, `lastUpdate` INTEGER, `lastTryDate` INTEGER, `name` TEXT, `status` INTEGER, `url` TEXT, PRIMARY KEY(`mapId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d549d85d663875d69500ffef60e8b20')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Runs when Room recreates the schema destructively. Callbacks are told only after the
        // table is gone.
        db.execSQL("DROP TABLE IF EXISTS `OfflineMap`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised on this same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Builds the expected table. mapId is the only NOT NULL column and sits at primary-key
      // position 1. Every other column is nullable with position 0, and there are no foreign keys
      // or indices. Any difference from the table read from disk, for example url stored as
      // INTEGER, gives a false result with both descriptions, and Room then refuses to open the
      // database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsOfflineMap = new HashMap<String, TableInfo.Column>(7);
        _columnsOfflineMap.put("mapId", new TableInfo.Column("mapId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("lastTryDate", new TableInfo.Column("lastTryDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMap.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMap = new TableInfo("OfflineMap", _columnsOfflineMap, _foreignKeysOfflineMap, _indicesOfflineMap);
        final TableInfo _existingOfflineMap = TableInfo.read(db, "OfflineMap");
        if (!_infoOfflineMap.equals(_existingOfflineMap)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineMap(org.zenvevex.belrotro.offline.model.database.entities.OfflineMap).\n"
                  + " Expected:\n" + _infoOfflineMap + "\n"
                  + " Found:\n" + _existingOfflineMap);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3d549d85d663875d69500ffef60e8b20", "a56b2157412d772ba7230e6ee3a8f6cd");
    // The file name comes from the builder config (OfflineMaps.db), and the callback above drives
    // create, migrate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so only writes to OfflineMap are reported to
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineMap");
  }

  @Override
  public void clearAllTables() {
    // Room's own main-thread check for this call.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OfflineMap`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed even if the DELETE throws.
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file so that the VACUUM below can
      // shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // Skipped while an outer transaction is still open, because SQLite rejects VACUUM inside a
        // transaction.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters.
    _typeConvertersMap.put(OfflineMapDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs. Every upgrade comes from the hand-written migrations.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public OfflineMapDao getOfflineMapDao() {
    // Fast path without the lock. The synchronized re-check means only one OfflineMapDao_Impl is
    // ever made per database.
    if (_offlineMapDao != null) {
      return _offlineMapDao;
    } else {
      synchronized (this) {
        if (_offlineMapDao == null) {
          _offlineMapDao = new OfflineMapDao_Impl(this);
        }
        return _offlineMapDao;
      }
    }
  }
}
