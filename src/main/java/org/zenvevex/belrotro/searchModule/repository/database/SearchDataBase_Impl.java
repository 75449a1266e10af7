/*
 * Implements SearchDataBase on top of Room for a single table, search_history, at schema version
 * 1. createOpenHelper wires an open callback into the SQLite helper. That callback creates the
 * table on first open, checks the table's shape against the expected columns on later opens, and
 * passes open events to registered callbacks. The invalidation tracker watches the same table.
 * clearAllTables empties it, and getSearchHistoryDao lazily builds one DAO per database object.
 */
package org.zenvevex.belrotro.searchModule.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.maps.search.module.repository.database.SearchHistoryDao;
import app.maps.search.module.repository.database.SearchHistoryDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDataBase_Impl extends SearchDataBase {
    // Volatile so the unlocked read in getSearchHistoryDao sees a fully built DAO once another
    // thread has published it.
    public volatile SearchHistoryDao _searchHistoryDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version; changing the table without raising it
        // makes the schema check below fail on existing installs.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only id and the zoom and score columns are NOT NULL; every TEXT column and
                // create_time may hold null. onValidateSchema must mirror any change made here.
                _db.x("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchId` TEXT, `resultId` TEXT, `title` TEXT, `subtitle` TEXT, `category` TEXT, `type` TEXT, `poiId` TEXT, `uri` TEXT, `zoom` INTEGER NOT NULL, `score` REAL NOT NULL, `location` TEXT, `infoBoxHandler` TEXT, `create_time` INTEGER)");
                // The master table stores the identity hash in a single row with id 42; INSERT OR
                // REPLACE keeps it at one row on re-creation.
                _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal must match the identity hash passed to RoomOpenHelper below, or the
                // stored schema will not be recognised on the next open.
                _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b922c3ed9d76032b12eb5cdfc5f6f66e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.x("DROP TABLE IF EXISTS `search_history`");
                // Each registered callback in mCallbacks gets the database in list order; when no
                // list is set, nothing is called.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the invalidation tracker is set up on it and
                // before any callback runs, so those steps see an open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search sync triggers before a migration starts.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected TableInfo and compares it with the one read from the file. Any
            // difference in a column's type, nullability or primary-key position, or in the
            // foreign keys or indices, gives an invalid result. For example, if zoom were nullable
            // on disk, equals fails and the message prints both the Expected and the Found shapes.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(14);
                // Arguments are name, type, notNull, primary-key position, default value and
                // origin. id is the only column with position 1; every other column has 0.
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSearchHistory.put("searchId", new TableInfo.Column("searchId", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("resultId", new TableInfo.Column("resultId", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("poiId", new TableInfo.Column("poiId", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
                // zoom and score are flagged notNull to match their NOT NULL declarations in the
                // CREATE TABLE text.
                _columnsSearchHistory.put("zoom", new TableInfo.Column("zoom", "INTEGER", true, 0, null, 1));
                _columnsSearchHistory.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
                _columnsSearchHistory.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsSearchHistory.put("infoBoxHandler", new TableInfo.Column("infoBoxHandler", "TEXT", false, 0, null, 1));
                // create_time is a nullable INTEGER, unlike zoom.
                _columnsSearchHistory.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, 1));
                // Empty sets are still compared, so an index or foreign key added to the file
                // without being added here makes validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(org.zenvevex.belrotro.searchModule.repository.database.SearchHistoryModel).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b922c3ed9d76032b12eb5cdfc5f6f66e", "133c94afdf3188cd050aa5b374b89222");
        // The open callback is attached to the helper configuration, so table creation, validation
        // and migration run when the helper first opens the database.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.b);
        _sqliteConfigBuilder.name(config.c);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.b();
        final SupportSQLiteOpenHelper _helper = config.a.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views exist, so both maps are empty and only search_history
        // is tracked for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the delete, checkpoint and VACUUM can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().s0();
        // The DELETE runs inside a transaction and takes effect only if setTransactionSuccessful
        // is reached before endTransaction.
        try {
            super.beginTransaction();
            _db.x("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM sit after endTransaction in the finally block, so they run
            // even when the delete throws. SQLite does not allow VACUUM inside an open
            // transaction.
            super.endTransaction();
            _db.v0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.Y0()) {
                _db.x("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO class, so Room can check that the type converters each DAO needs were
        // supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, so an empty set is returned.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list: no auto-migrations exist for version 1.
        return Arrays.asList();
    }

    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        // Same double-checked pattern as the database singleton, but it locks on this database
        // object, so each database gets its own single DAO.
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
}
