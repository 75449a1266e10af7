package org.zenvevex.belrotro.database;

import b.u.b.g_2;
import b.u.h_2;
import b.u.v;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.zenvevex.belrotro.database.job.JobDao;
import org.zenvevex.belrotro.database.job.JobDao_Impl;
import org.zenvevex.belrotro.database.searchHistory.SearchHistoryDao;
import org.zenvevex.belrotro.database.searchHistory.SearchHistoryDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BelrotroDb_Impl extends BelrotroDb {
  public volatile SearchHistoryDao _searchHistoryDao;

  public volatile JobDao _jobDao;

  @Override
  public b.w.a.c_2 createOpenHelper(b.u.a_2 configuration) {
    final v _openCallback = new v(configuration, new v.a_2(1) {
      @Override
      public void createAllTables(b.w.a.b_2 _db) {
        // IF NOT EXISTS makes repeated creation harmless. Changing a column means changing this
        // statement and the matching onValidateSchema entries together.
        _db.b("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchId` TEXT, `resultId` TEXT, `title` TEXT, `subtitle` TEXT, `category` TEXT, `type` TEXT, `poiId` TEXT, `zoom` INTEGER NOT NULL, `score` REAL NOT NULL, `location` TEXT, `create_time` INTEGER)");
        _db.b("CREATE TABLE IF NOT EXISTS `jobs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `data` TEXT)");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written to row 42 must equal the first hash passed to the open callback below,
        // or the stored schema will not match.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5922f9c5a4274f634616c9cc7d86c381')");
      }

      @Override
      public void dropAllTables(b.w.a.b_2 _db) {
        _db.b("DROP TABLE IF EXISTS `search_history`");
        _db.b("DROP TABLE IF EXISTS `jobs`");
      }

      @Override
      public void onCreate(b.w.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(b.w.a.b_2 _db) {
        // The database is stored and the invalidation tracker set up before the open callbacks
        // run, so callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(b.w.a.b_2 _db) {
        b.u.b.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(b.w.a.b_2 _db) {
      }

      @Override
      public v.b_2 onValidateSchema(b.w.a.b_2 _db) {
        // These column definitions must exactly mirror the CREATE statements: type, not-null flag
        // and primary-key position. Any difference returns a failure carrying the expected and
        // found schema.
        final HashMap<String, g_2.a_2> _columnsSearchHistory = new HashMap<String, g_2.a_2>(12);
        _columnsSearchHistory.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSearchHistory.put("searchId", new g_2.a_2("searchId", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("resultId", new g_2.a_2("resultId", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("title", new g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("subtitle", new g_2.a_2("subtitle", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("category", new g_2.a_2("category", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("poiId", new g_2.a_2("poiId", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("zoom", new g_2.a_2("zoom", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("score", new g_2.a_2("score", "REAL", true, 0, null, 1));
        _columnsSearchHistory.put("location", new g_2.a_2("location", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("create_time", new g_2.a_2("create_time", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysSearchHistory = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesSearchHistory = new HashSet<g_2.d_2>(0);
        final g_2 _infoSearchHistory = new g_2("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final g_2 _existingSearchHistory = g_2.a(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new v.b_2(false, "search_history(org.zenvevex.belrotro.database.searchHistory.SearchHistoryModel).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, g_2.a_2> _columnsJobs = new HashMap<String, g_2.a_2>(3);
        _columnsJobs.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsJobs.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsJobs.put("data", new g_2.a_2("data", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysJobs = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesJobs = new HashSet<g_2.d_2>(0);
        final g_2 _infoJobs = new g_2("jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
        final g_2 _existingJobs = g_2.a(_db, "jobs");
        if (! _infoJobs.equals(_existingJobs)) {
          return new v.b_2(false, "jobs(org.zenvevex.belrotro.database.job.JobModel).\n"
                  + " Expected:\n" + _infoJobs + "\n"
                  + " Found:\n" + _existingJobs);
        }
        return new v.b_2(true, null);
      }
    }, "5922f9c5a4274f634616c9cc7d86c381", "8338dd5caabc2b57aa8cc53bacdcd530");
    final b.w.a.c_2.b_2.a_2 _sqliteConfig = b.w.a.c_2.b_2.a(configuration.b);
    _sqliteConfig.a(configuration.c);
    _sqliteConfig.a(_openCallback);
    final b.w.a.c_2.b_2 _sqliteConfig_1 = _sqliteConfig.a();
    final b.w.a.c_2 _helper = configuration.a.a(_sqliteConfig_1);
    return _helper;
  }

  @Override
  public h_2 createInvalidationTracker() {
    // Both tables are listed for change tracking. A new table must be added here too.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new h_2(this, _shadowTablesMap, _viewTables, "search_history","jobs");
  }

  @Override
  public void clearAllTables() {
    // Must not be called on the main thread.
    super.assertNotMainThread();
    final b.w.a.b_2 _db = super.getOpenHelper().a();
    try {
      // Both deletes happen in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.b("DELETE FROM `search_history`");
      _db.b("DELETE FROM `jobs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends. Its cursor is closed at once because only
      // the side effect matters.
      _db.d("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.H()) {
        // VACUUM runs outside the transaction, which SQLite requires.
        _db.b("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    // Double-checked locking: the volatile field publishes the instance, so at most one DAO is
    // created per database object.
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
