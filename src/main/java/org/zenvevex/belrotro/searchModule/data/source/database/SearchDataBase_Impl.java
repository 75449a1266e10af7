package org.zenvevex.belrotro.searchModule.data.source.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import org.zenvevex.belrotro.searchModule.data.source.database.dao.SearchHistoryDao;
import dao.SearchHistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l5.r_2;

/**
 * Room implementation of SearchDataBase at schema version 2, with search_history as its only
 * table.
 */
public final class SearchDataBase_Impl extends SearchDataBase{
    public volatile SearchHistoryDao _searchHistoryDao;

    public static void initInvalidationTracker(SearchDataBase_Impl database, o5.b_2 connection) {
        database.internalInitInvalidationTracker(connection);
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Version 2 is the target of MIGRATION_1_2. The first hash must equal the identity_hash
        // written into room_master_table in createAllTables.
        final RoomOpenDelegate delegate = new RoomOpenDelegate(2, "7be3a61f7de105c715ab1cf86616a6ce", "739a342a81ac72c8531ba8ad6f3ab3fc") {
            @Override
            public void createAllTables(o5.b_2 connection) {
                // These columns must match onValidateSchema below. A version 1 table after
                // MIGRATION_1_2 must end up with the same columns.
                o5.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `historyType` INTEGER NOT NULL, `searchId` TEXT, `resultId` TEXT, `title` TEXT, `subtitle` TEXT, `category` TEXT, `type` TEXT, `poiId` TEXT, `uri` TEXT, `zoom` INTEGER NOT NULL, `score` REAL NOT NULL, `location` TEXT, `infoBoxHandler` TEXT, `create_time` INTEGER)");
                o5.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps room_master_table at one row.
                o5.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7be3a61f7de105c715ab1cf86616a6ce')");
            }

            @Override
            public void dropAllTables(o5.b_2 connection) {
                // Only search_history is dropped; room_master_table stays.
                o5.a_2.a(connection, "DROP TABLE IF EXISTS `search_history`");
            }

            @Override
            public void onCreate(o5.b_2 connection) {
            }

            @Override
            public void onOpen(o5.b_2 connection) {
                // Invalidation tracking is set up on every open, so observers of search_history
                // are told about changes.
                initInvalidationTracker(SearchDataBase_Impl.this, connection);
            }

            @Override
            public void onPreMigrate(o5.b_2 connection) {
                l5.b_2.a(connection);
            }

            @Override
            public void onPostMigrate(o5.b_2 connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(o5.b_2 connection) {
                // Capacity 15 equals the number of columns put below.
                HashMap<String, r_2.a_2> columns = new HashMap(15);
                columns.put("id", new r_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
                columns.put("historyType", new r_2.a_2("historyType", "INTEGER", true, 0, (String)null, 1));
                columns.put("searchId", new r_2.a_2("searchId", "TEXT", false, 0, (String)null, 1));
                columns.put("resultId", new r_2.a_2("resultId", "TEXT", false, 0, (String)null, 1));
                columns.put("title", new r_2.a_2("title", "TEXT", false, 0, (String)null, 1));
                columns.put("subtitle", new r_2.a_2("subtitle", "TEXT", false, 0, (String)null, 1));
                columns.put("category", new r_2.a_2("category", "TEXT", false, 0, (String)null, 1));
                columns.put("type", new r_2.a_2("type", "TEXT", false, 0, (String)null, 1));
                columns.put("poiId", new r_2.a_2("poiId", "TEXT", false, 0, (String)null, 1));
                columns.put("uri", new r_2.a_2("uri", "TEXT", false, 0, (String)null, 1));
                columns.put("zoom", new r_2.a_2("zoom", "INTEGER", true, 0, (String)null, 1));
                columns.put("score", new r_2.a_2("score", "REAL", true, 0, (String)null, 1));
                columns.put("location", new r_2.a_2("location", "TEXT", false, 0, (String)null, 1));
                columns.put("infoBoxHandler", new r_2.a_2("infoBoxHandler", "TEXT", false, 0, (String)null, 1));
                columns.put("create_time", new r_2.a_2("create_time", "INTEGER", false, 0, (String)null, 1));
                HashSet<r_2.c_2> foreignKeys = new HashSet(0);
                HashSet<r_2.d_2> indices = new HashSet(0);
                r_2 expected = new r_2("search_history", columns, foreignKeys, indices);
                r_2 actual = r_2.a(connection, "search_history");
                // If the table found on the connection differs from the expected description,
                // opening fails. The message holds both descriptions.
                if (!expected.equals(actual)) {
                    return new RoomOpenDelegate.ValidationResult(false, "search_history(org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity).\n Expected:\n" + expected + "\n Found:\n" + actual);
                }
                return new RoomOpenDelegate.ValidationResult(true, (String)null);
            }
        };
        return delegate;
    }

    @Override
    public void clearAllTables() {
        super.performClear(false, "search_history");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadow = new HashMap(0);
        HashMap<String, Set<String>> views = new HashMap(0);
        // search_history is the only tracked table, with no shadow tables or views.
        return new InvalidationTracker(this, shadow, views, "search_history");
    }

    /**
     * No auto-migrations, so an upgrade from version 1 depends only on MIGRATION_1_2.
     */
    @Override
    public List<h5.b_2> getAutoMigrations(Map<Class<? extends h5.a_2>, h5.a_2> Map) {
        ArrayList<h5.b_2> arr = new ArrayList();
        return arr;
    }

    @Override
    public Set<Class<? extends h5.a_2>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends h5.a_2>> set = new HashSet();
        return set;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap();
        converters.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        return converters;
    }

    /**
     * Lazy init with a double check. The volatile field makes a finished DAO visible to the first
     * read without the lock, and the lock ensures only one DAO is built.
     */
    @Override
    public SearchHistoryDao getSearchHistoryDao() {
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
