/*
 * Room implementation of SearchDataBase at schema version 2, with the single table search_history.
 * createOpenHelper builds the open callback that creates, drops, validates and opens that table,
 * and hands it to the configured SQLite helper factory. clearAllTables empties the table and then
 * compacts the file. The invalidation tracker watches search_history for changes, and the DAO is
 * created on first request and then reused.
 */
package org.zenvevex.belrotro.searchModule.data.source.database;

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

import org.zenvevex.belrotro.searchModule.data.source.database.dao.SearchHistoryDao;
import org.zenvevex.belrotro.searchModule.data.source.database.dao.SearchHistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDataBase_Impl extends SearchDataBase {
    // Created once by getSearchHistoryDao; volatile so that the unlocked fast-path read sees a
    // fully constructed DAO.
    private volatile SearchHistoryDao _searchHistoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Delegate version 2 is the version MIGRATION_1_2 leads to. The first hash string after
        // the delegate is the identity hash that createAllTables also writes.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Fresh installs get the table directly in its version 2 form, historyType
                // included, so no migration runs for them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `historyType` INTEGER NOT NULL, `searchId` TEXT, `resultId` TEXT, `title` TEXT, `subtitle` TEXT, `category` TEXT, `type` TEXT, `poiId` TEXT, `uri` TEXT, `zoom` INTEGER NOT NULL, `score` REAL NOT NULL, `location` TEXT, `infoBoxHandler` TEXT, `create_time` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema identity hash; on later opens Room reads it back and
                // compares it with the hash given to RoomOpenHelper to spot a changed schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7be3a61f7de105c715ab1cf86616a6ce')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Runs when a destructive migration fallback applies; registered callbacks are
                // told only after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `search_history`");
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
                // mDatabase is set before the invalidation tracker is initialised with the same
                // handle, and user callbacks see the database only after both.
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
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Each Column takes name, type, not-null flag and primary-key position. id is key
                // position 1 and every other column is 0; id, historyType, zoom and score are NOT
                // NULL.
                final HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(15);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("historyType", new TableInfo.Column("historyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("searchId", new TableInfo.Column("searchId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("resultId", new TableInfo.Column("resultId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("poiId", new TableInfo.Column("poiId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("zoom", new TableInfo.Column("zoom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("infoBoxHandler", new TableInfo.Column("infoBoxHandler", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
                final TableInfo expected = new TableInfo("search_history", columns, foreignKeys, indices);
                // TableInfo.read describes the table as it exists in the file, for comparison with
                // the description built from the entity.
                final TableInfo actual = TableInfo.read(db, "search_history");
                // If the table found differs from the expected description, opening fails. The
                // message holds both descriptions.
                if (!expected.equals(actual)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity).\n Expected:\n" + expected + "\n Found:\n" + actual);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7be3a61f7de105c715ab1cf86616a6ce", "739a342a81ac72c8531ba8ad6f3ab3fc");
        // The helper opens the file named in the builder configuration, here searchDataBase.db.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread unless main-thread queries were allowed in the
        // builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deleting inside a transaction makes the clear all-or-nothing, and the invalidation
            // tracker can report the change when the transaction ends.
            _db.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, even when the delete failed. The
            // checkpoint writes the WAL back into the main file before VACUUM rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadow = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> views = new HashMap<String, Set<String>>(0);
        // Only search_history is observed; there are no shadow tables or views to map.
        return new InvalidationTracker(this, shadow, views, "search_history");
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto-migrations; upgrades rely on the manual MIGRATION_1_2 registered in
        // buildDatabase.
        return new ArrayList<Migration>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<Class<?>, List<Class<?>>>();
        // Lets Room check that the type converters the DAO needs were supplied when the database
        // was built.
        converters.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        return converters;
    }

    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        // Double-checked: the unlocked read serves later calls, and the lock makes concurrent
        // first calls share one DAO.
        if (this._searchHistoryDao != null) {
            return this._searchHistoryDao;
        } else {
            synchronized(this) {
                if (this._searchHistoryDao == null) {
                    this._searchHistoryDao = new SearchHistoryDao_Impl(this);
                }

                return this._searchHistoryDao;
            }
        }
    }
}
