/*
 * Implements the Room database behind BelrotroDb with two tables, search_history and jobs, at
 * schema version 1. createOpenHelper wraps a RoomOpenHelper whose delegate creates and drops both
 * tables, checks the on-disk schema against the expected column lists, and forwards create and
 * open events to registered callbacks. The invalidation tracker watches both tables so observers
 * of either are told of writes. The two DAO accessors each build one DAO lazily and keep it in a
 * volatile field, so every caller of this database shares the same DAO instance.
 */
package org.zenvevex.belrotro.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.zenvevex.belrotro.database.job.JobDao;
import org.zenvevex.belrotro.database.job.JobDao_Impl;
import org.zenvevex.belrotro.database.searchHistory.SearchHistoryDao;
import org.zenvevex.belrotro.database.searchHistory.SearchHistoryDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BelrotroDb_Impl extends BelrotroDb {
  // Null until the first getSearchHistoryDao call; volatile so a DAO set under the lock is seen by
  // threads reading it without the lock.
  public volatile SearchHistoryDao _searchHistoryDao;

  public volatile JobDao _jobDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version, and the two hash strings after the
    // delegate are what RoomOpenHelper compares with the value stored in room_master_table to
    // detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list here must match the one in onValidateSchema exactly; changing a column
        // in only one place makes validation fail on the next open. Only id, zoom and score are
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchId` TEXT, `resultId` TEXT, `title` TEXT, `subtitle` TEXT, `category` TEXT, `type` TEXT, `poiId` TEXT, `zoom` INTEGER NOT NULL, `score` REAL NOT NULL, `location` TEXT, `create_time` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jobs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `data` TEXT)");
        // Keeps a single row holding the identity hash, which must equal the first hash passed to
        // RoomOpenHelper or a later open sees a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5922f9c5a4274f634616c9cc7d86c381')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; room_master_table is left for createAllTables to
        // overwrite with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `jobs`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder and is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before user callbacks run, so callbacks
        // that query through this database find it ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, type, NOT NULL flag, primary key position, default value and
        // origin; only id has a primary key position (1), all others 0.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(12);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSearchHistory.put("searchId", new TableInfo.Column("searchId", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("resultId", new TableInfo.Column("resultId", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("poiId", new TableInfo.Column("poiId", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("zoom", new TableInfo.Column("zoom", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
        _columnsSearchHistory.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        // TableInfo.read builds the same description from the live database; if it differs,
        // validation fails at once with both descriptions, and the jobs table is not checked.
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(org.zenvevex.belrotro.database.searchHistory.SearchHistoryModel).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsJobs = new HashMap<String, TableInfo.Column>(3);
        _columnsJobs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsJobs.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsJobs.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobs = new TableInfo("jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
        final TableInfo _existingJobs = TableInfo.read(_db, "jobs");
        if (! _infoJobs.equals(_existingJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "jobs(org.zenvevex.belrotro.database.job.JobModel).\n"
                  + " Expected:\n" + _infoJobs + "\n"
                  + " Found:\n" + _existingJobs);
        }
        // Reached only when both tables match their expected columns, with no foreign keys or
        // indices on either side.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5922f9c5a4274f634616c9cc7d86c381", "8338dd5caabc2b57aa8cc53bacdcd530");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration decides how the file is opened; the name from the builder
    // picks the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views; only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history","jobs");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, which
    // DatabaseClient does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so a failure in the second leaves the first rolled
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `jobs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even when a delete failed; VACUUM is skipped
      // while a transaction is still open because SQLite rejects it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each building one.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public JobDao getJobDao() {
    // Same lazy, locked creation as getSearchHistoryDao, for the jobs DAO.
    if (_jobDao != null) {
      return _jobDao;
    } else {
      synchronized(this) {
        if(_jobDao == null) {
          _jobDao = new JobDao_Impl(this);
        }
        return _jobDao;
      }
    }
  }
}
