/*
 * Implements BelrotroDatabase on Room. The open delegate creates or drops six app tables, and on
 * open it checks each table against an expected layout, stopping at the first table that differs.
 * Each DAO getter reads a Kotlin lazy that builds its implementation from this same database
 * instance on first use, so repeated calls return one shared DAO. onOpen wires the invalidation
 * tracker, whose table list matches the one clearAllTables wipes, so adding a table means changing
 * createAllTables, dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker
 * together. Type converter requirements are reported per DAO interface, taken from each
 * implementation's companion.
 */
package org.zenvevex.belrotro.database.room.belrotro;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import unnamed.BookmarkDaoApi;
import unnamed.BookmarkDaoImpl;
import kotlin.reflect.KClass;
import androidx.sqlite.SQLiteConnection;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import unnamed.OfflineMapDaoApi;
import unnamed.OfflineMapDaoImpl;
import unnamed.OfflineRoutingDaoApi;
import unnamed.OfflineRoutingDaoImpl;
import androidx.room.RoomOpenDelegate;
import kotlin.Lazy;
import unnamed.SearchHistoryDaoApi;
import unnamed.SearchHistoryDaoImpl;
import unnamed.SeenAdPinDaoApi;
import unnamed.SeenAdPinDaoImpl;
import unnamed.SpeakerDaoApi;
import unnamed.SpeakerDaoImpl;
import androidx.sqlite.SQLite;
import androidx.room.util.TableInfo;

/**
 * Concrete BelrotroDatabase. It creates six tables, validates them in a fixed order on open, and
 * builds one DAO per table group, each from this same instance.
 */
public final class BelrotroDatabase_Impl extends BelrotroDatabase {
    /**
     * Called from the open delegate's onOpen with the newly opened connection, so the invalidation
     * tracker can start watching the tables listed in createInvalidationTracker.
     */
    public static final void initialize(BelrotroDatabase_Impl database, SQLiteConnection db) {
        database.internalInitInvalidationTracker(db);
    }

    /**
     * Used by bookmarkDaoProvider. Each call builds a new DAO, so callers should go through
     * getBookmarkDao to share one instance; the other create methods below follow the same pattern
     * for their own DAO.
     */
    public static BookmarkDaoImpl createBookmarkDao(BelrotroDatabase_Impl database) {
        return new BookmarkDaoImpl(database);
    }

    public static SpeakerDaoImpl createSpeakerDao(BelrotroDatabase_Impl database) {
        return new SpeakerDaoImpl(database);
    }

    public static SeenAdPinDaoImpl createSeenAdPinDao(BelrotroDatabase_Impl database) {
        return new SeenAdPinDaoImpl(database);
    }

    public static OfflineRoutingDaoImpl createOfflineRoutingDao(BelrotroDatabase_Impl database) {
        return new OfflineRoutingDaoImpl(database);
    }

    public static OfflineMapDaoImpl createOfflineMapDao(BelrotroDatabase_Impl database) {
        return new OfflineMapDaoImpl(database);
    }

    public static SearchHistoryDaoImpl createSearchHistoryDao(BelrotroDatabase_Impl database) {
        return new SearchHistoryDaoImpl(database);
    }

    /**
     * A Kotlin lazy in its default synchronized mode runs createBookmarkDao once, on the first
     * getValue, and caches the result, so concurrent first calls still yield a single DAO. The
     * five providers below behave the same way.
     */
    public final Lazy<BookmarkDaoApi> bookmarkDaoProvider = LazyKt.lazy((() -> {
        return createBookmarkDao(this);
    }));

    public final Lazy<OfflineMapDaoApi> offlineMapDaoProvider = LazyKt.lazy((() -> {
        return createOfflineMapDao(this);
    }));

    public final Lazy<OfflineRoutingDaoApi> offlineRoutingDaoProvider = LazyKt.lazy((() -> {
        return createOfflineRoutingDao(this);
    }));

    public final Lazy<SpeakerDaoApi> speakerDaoProvider = LazyKt.lazy((() -> {
        return createSpeakerDao(this);
    }));

    public final Lazy<SearchHistoryDaoApi> searchHistoryDaoProvider = LazyKt.lazy((() -> {
        return createSearchHistoryDao(this);
    }));

    public final Lazy<SeenAdPinDaoApi> seenAdPinDaoProvider = LazyKt.lazy((() -> {
        return createSeenAdPinDao(this);
    }));

    @Override
    public SpeakerDaoApi getSpeakerDao() {
        // Forcing the provider here means no DAO is built until it is first requested.
        return speakerDaoProvider.getValue();
    }

    @Override
    public BookmarkDaoApi getBookmarkDao() {
        return bookmarkDaoProvider.getValue();
    }

    @Override
    public SeenAdPinDaoApi getSeenAdPinDao() {
        return seenAdPinDaoProvider.getValue();
    }

    @Override
    public OfflineRoutingDaoApi getOfflineRoutingDao() {
        return offlineRoutingDaoProvider.getValue();
    }

    @Override
    public SearchHistoryDaoApi getSearchHistoryDao() {
        return searchHistoryDaoProvider.getValue();
    }

    @Override
    public OfflineMapDaoApi getOfflineMapDao() {
        return offlineMapDaoProvider.getValue();
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 13 plus two hashes. createAllTables writes the first hash into
        // room_master_table, and Room compares the stored value on open. Room rejects a file at
        // this version whose stored hash matches neither one, so any schema change here needs a
        // version bump.
        RoomOpenDelegate openHelper = new RoomOpenDelegate(13, "802d37e67b360ed75ef6685445451275", "860f6e431959574c88410b137e5ab698") {
            @Override
            public void createAllTables(SQLiteConnection db) {
                // The unique index on id is part of the expected layout, so onValidateSchema fails
                // on a file that lacks it, even though id is already the primary key.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `tbl_bookmark` (`id` INTEGER NOT NULL, `title` TEXT, `x` REAL NOT NULL, `y` REAL NOT NULL, `type` TEXT NOT NULL, `hash_id` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_bookmark_id` ON `tbl_bookmark` (`id`)");
                // speakers is keyed by name. currentVersion is the only column with a default, and
                // the validator expects that default as the string "0", so the two must change
                // together.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `speakers` (`name` TEXT NOT NULL, `title` TEXT, `language` TEXT, `offlineUrl` TEXT, `version` INTEGER NOT NULL, `currentVersion` INTEGER NOT NULL DEFAULT 0, `position` INTEGER NOT NULL, `autoDownload` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `robotic` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_speakers_name` ON `speakers` (`name`)");
                // With AUTOINCREMENT on this table and the next two, SQLite keeps a sequence, so
                // ids of deleted rows are not handed out again.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `offline_routing_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `graph_path` TEXT, `state_id` INTEGER NOT NULL)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `historyType` INTEGER NOT NULL, `searchId` TEXT, `resultId` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT, `category` TEXT, `type` TEXT, `poiId` TEXT, `uri` TEXT, `zoom` INTEGER NOT NULL, `xCoordinate3857` REAL, `yCoordinate3857` REAL, `infoBoxHandler` TEXT, `create_time` INTEGER)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `seen_ad_pins` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pinId` TEXT NOT NULL, `createdTimeStamp` INTEGER NOT NULL, `appMode` INTEGER NOT NULL, `routingSessionId` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `offline_map` (`mapId` INTEGER NOT NULL, `downloadId` INTEGER, `lastUpdate` INTEGER, `name` TEXT, `status` INTEGER NOT NULL, `url` TEXT, PRIMARY KEY(`mapId`))");
                // Every CREATE uses IF NOT EXISTS, so rerunning this on a file that already has
                // some of the tables skips them instead of failing. INSERT OR REPLACE keeps one
                // master row under its fixed key, holding the identity hash given to the
                // constructor.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '802d37e67b360ed75ef6685445451275')");
            }

            @Override
            public void dropAllTables(SQLiteConnection db) {
                // Only the six app tables are dropped, and IF EXISTS lets this run on a partly
                // created file. room_master_table stays; its row is overwritten by the INSERT OR
                // REPLACE when createAllTables runs again.
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `tbl_bookmark`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `speakers`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `offline_routing_data`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `search_history`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `seen_ad_pins`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `offline_map`");
            }

            @Override
            public void onCreate(SQLiteConnection db) {
            }

            @Override
            public void onOpen(SQLiteConnection db) {
                BelrotroDatabase_Impl.initialize(BelrotroDatabase_Impl.this, db);
            }

            // No step is needed before a migration runs; onPostMigrate does the cleanup afterward.
            @Override
            public void onPreMigrate(SQLiteConnection db) {
            }

            @Override
            public void onPostMigrate(SQLiteConnection db) {
                // Removes Room's FTS sync triggers from the connection after any migration.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Builds the expected TableInfo for each table and compares it with TableInfo.read on
            // the file. The order is bookmark, speakers, routing data, search history, seen ad
            // pins, offline map. Each check sits in the else branch of the one before it, so the
            // first mismatch returns false with that table's entity name and its expected and
            // found layouts, and later tables are never read. For example, if the speakers table
            // in a file lacks the currentVersion default, the bookmark check passes, the speakers
            // check fails, and only speakers is reported.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
                Map<String, TableInfo.Column> _columnsTblBookmark = new LinkedHashMap<>();
                // Column arguments are name, type affinity, not-null flag, primary-key position
                // and default value. Position 1 marks id as the sole key column; 0 marks a column
                // outside the key.
                _columnsTblBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTblBookmark.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsTblBookmark.put("x", new TableInfo.Column("x", "REAL", true, 0, null, 1));
                _columnsTblBookmark.put("y", new TableInfo.Column("y", "REAL", true, 0, null, 1));
                _columnsTblBookmark.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsTblBookmark.put("hash_id", new TableInfo.Column("hash_id", "TEXT", false, 0, null, 1));
                _columnsTblBookmark.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                // Empty sets still count in the comparison, so a file with any foreign key on
                // tbl_bookmark fails validation.
                Set<TableInfo.ForeignKey> _foreignKeysTblBookmark = new LinkedHashSet<>();
                Set<TableInfo.Index> _indicesTblBookmark = new LinkedHashSet<>();
                // Expects a unique index on id, ascending, under the same name as the CREATE
                // UNIQUE INDEX statement; renaming it in only one of the two places fails
                // validation.
                _indicesTblBookmark.add(new TableInfo.Index("index_tbl_bookmark_id", true, CollectionsKt.listOf("id"), CollectionsKt.listOf("ASC")));
                TableInfo _infoTblBookmark = new TableInfo("tbl_bookmark", _columnsTblBookmark, _foreignKeysTblBookmark, _indicesTblBookmark);
                // One reader is reused for all six TableInfo.read calls below.
                TableInfo.Companion reader = TableInfo.Companion;
                TableInfo _existingTblBookmark = reader.read(db, "tbl_bookmark");
                // TableInfo equality covers the table name, columns, foreign keys and indices, so
                // a changed type, nullability or key on any column is caught here.
                if (!_infoTblBookmark.equals(_existingTblBookmark)) {
                    return new RoomOpenDelegate.ValidationResult(false, "tbl_bookmark(org.zenvevex.belrotro.database.bookmark.entity.BookmarkEntity).\n Expected:\n" + _infoTblBookmark + "\n Found:\n" + _existingTblBookmark);
                } else {
                    Map<String, TableInfo.Column> _columnsSpeakers = new LinkedHashMap<>();
                    _columnsSpeakers.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                    _columnsSpeakers.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                    _columnsSpeakers.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                    _columnsSpeakers.put("offlineUrl", new TableInfo.Column("offlineUrl", "TEXT", false, 0, null, 1));
                    _columnsSpeakers.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                    // The default string "0" must match the DEFAULT 0 in createAllTables.
                    _columnsSpeakers.put("currentVersion", new TableInfo.Column("currentVersion", "INTEGER", true, 0, "0", 1));
                    _columnsSpeakers.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                    _columnsSpeakers.put("autoDownload", new TableInfo.Column("autoDownload", "INTEGER", true, 0, null, 1));
                    _columnsSpeakers.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, 1));
                    _columnsSpeakers.put("robotic", new TableInfo.Column("robotic", "INTEGER", true, 0, null, 1));
                    Set<TableInfo.ForeignKey> _foreignKeysSpeakers = new LinkedHashSet<>();
                    Set<TableInfo.Index> _indicesSpeakers = new LinkedHashSet<>();
                    _indicesSpeakers.add(new TableInfo.Index("index_speakers_name", true, CollectionsKt.listOf("name"), CollectionsKt.listOf("ASC")));
                    TableInfo _infoSpeakers = new TableInfo("speakers", _columnsSpeakers, _foreignKeysSpeakers, _indicesSpeakers);
                    TableInfo _existingSpeakers = reader.read(db, "speakers");
                    if (!_infoSpeakers.equals(_existingSpeakers)) {
                        return new RoomOpenDelegate.ValidationResult(false, "speakers(org.zenvevex.belrotro.database.speaker.entity.SpeakerEntity).\n Expected:\n" + _infoSpeakers + "\n Found:\n" + _existingSpeakers);
                    } else {
                        Map<String, TableInfo.Column> _columnsOfflineRoutingData = new LinkedHashMap<>();
                        _columnsOfflineRoutingData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsOfflineRoutingData.put("graph_path", new TableInfo.Column("graph_path", "TEXT", false, 0, null, 1));
                        _columnsOfflineRoutingData.put("state_id", new TableInfo.Column("state_id", "INTEGER", true, 0, null, 1));
                        Set<TableInfo.ForeignKey> _foreignKeysOfflineRoutingData = new LinkedHashSet<>();
                        Set<TableInfo.Index> _indicesOfflineRoutingData = new LinkedHashSet<>();
                        // No index or foreign key is expected for offline_routing_data, nor for
                        // the three tables checked after it.
                        TableInfo _infoOfflineRoutingData = new TableInfo("offline_routing_data", _columnsOfflineRoutingData, _foreignKeysOfflineRoutingData, _indicesOfflineRoutingData);
                        TableInfo _existingOfflineRoutingData = reader.read(db, "offline_routing_data");
                        if (!_infoOfflineRoutingData.equals(_existingOfflineRoutingData)) {
                            return new RoomOpenDelegate.ValidationResult(false, "offline_routing_data(org.zenvevex.belrotro.database.offlineroutinggraph.entity.OfflineRoutingGraphEntity).\n Expected:\n" + _infoOfflineRoutingData + "\n Found:\n" + _existingOfflineRoutingData);
                        } else {
                            Map<String, TableInfo.Column> _columnsSearchHistory = new LinkedHashMap<>();
                            _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                            _columnsSearchHistory.put("historyType", new TableInfo.Column("historyType", "INTEGER", true, 0, null, 1));
                            _columnsSearchHistory.put("searchId", new TableInfo.Column("searchId", "TEXT", false, 0, null, 1));
                            _columnsSearchHistory.put("resultId", new TableInfo.Column("resultId", "TEXT", false, 0, null, 1));
                            // Apart from id, title is the only required text column in
                            // search_history, and historyType and zoom are the only required
                            // integers. Every other column, create_time included, may be null.
                            _columnsSearchHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                            _columnsSearchHistory.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                            _columnsSearchHistory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                            _columnsSearchHistory.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                            _columnsSearchHistory.put("poiId", new TableInfo.Column("poiId", "TEXT", false, 0, null, 1));
                            _columnsSearchHistory.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
                            _columnsSearchHistory.put("zoom", new TableInfo.Column("zoom", "INTEGER", true, 0, null, 1));
                            _columnsSearchHistory.put("xCoordinate3857", new TableInfo.Column("xCoordinate3857", "REAL", false, 0, null, 1));
                            _columnsSearchHistory.put("yCoordinate3857", new TableInfo.Column("yCoordinate3857", "REAL", false, 0, null, 1));
                            _columnsSearchHistory.put("infoBoxHandler", new TableInfo.Column("infoBoxHandler", "TEXT", false, 0, null, 1));
                            _columnsSearchHistory.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, 1));
                            Set<TableInfo.ForeignKey> _foreignKeysSearchHistory = new LinkedHashSet<>();
                            Set<TableInfo.Index> _indicesSearchHistory = new LinkedHashSet<>();
                            TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                            TableInfo _existingSearchHistory = reader.read(db, "search_history");
                            if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                                return new RoomOpenDelegate.ValidationResult(false, "search_history(org.zenvevex.belrotro.database.search.entity.SearchHistoryEntity).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
                            } else {
                                Map<String, TableInfo.Column> _columnsSeenAdPins = new LinkedHashMap<>();
                                _columnsSeenAdPins.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                // pinId, createdTimeStamp and appMode are required;
                                // routingSessionId is the only nullable column.
                                _columnsSeenAdPins.put("pinId", new TableInfo.Column("pinId", "TEXT", true, 0, null, 1));
                                _columnsSeenAdPins.put("createdTimeStamp", new TableInfo.Column("createdTimeStamp", "INTEGER", true, 0, null, 1));
                                _columnsSeenAdPins.put("appMode", new TableInfo.Column("appMode", "INTEGER", true, 0, null, 1));
                                _columnsSeenAdPins.put("routingSessionId", new TableInfo.Column("routingSessionId", "TEXT", false, 0, null, 1));
                                Set<TableInfo.ForeignKey> _foreignKeysSeenAdPins = new LinkedHashSet<>();
                                Set<TableInfo.Index> _indicesSeenAdPins = new LinkedHashSet<>();
                                TableInfo _infoSeenAdPins = new TableInfo("seen_ad_pins", _columnsSeenAdPins, _foreignKeysSeenAdPins, _indicesSeenAdPins);
                                TableInfo _existingSeenAdPins = reader.read(db, "seen_ad_pins");
                                if (!_infoSeenAdPins.equals(_existingSeenAdPins)) {
                                    return new RoomOpenDelegate.ValidationResult(false, "seen_ad_pins(org.zenvevex.belrotro.database.seenadpin.entity.SeenAdPinEntity).\n Expected:\n" + _infoSeenAdPins + "\n Found:\n" + _existingSeenAdPins);
                                } else {
                                    Map<String, TableInfo.Column> _columnsOfflineMap = new LinkedHashMap<>();
                                    // mapId is the key, declared without AUTOINCREMENT. status is
                                    // the only other not-null column.
                                    _columnsOfflineMap.put("mapId", new TableInfo.Column("mapId", "INTEGER", true, 1, null, 1));
                                    _columnsOfflineMap.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", false, 0, null, 1));
                                    _columnsOfflineMap.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                                    _columnsOfflineMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                    _columnsOfflineMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                                    _columnsOfflineMap.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                                    Set<TableInfo.ForeignKey> _foreignKeysOfflineMap = new LinkedHashSet<>();
                                    Set<TableInfo.Index> _indicesOfflineMap = new LinkedHashSet<>();
                                    TableInfo _infoOfflineMap = new TableInfo("offline_map", _columnsOfflineMap, _foreignKeysOfflineMap, _indicesOfflineMap);
                                    TableInfo _existingOfflineMap = reader.read(db, "offline_map");
                                    if (!_infoOfflineMap.equals(_existingOfflineMap)) {
                                        return new RoomOpenDelegate.ValidationResult(false, "offline_map(org.zenvevex.belrotro.database.offlinemap.entity.OfflineMapEntity).\n Expected:\n" + _infoOfflineMap + "\n Found:\n" + _existingOfflineMap);
                                    } else {
                                        // Reached only when all six tables match; the null message
                                        // marks success.
                                        return new RoomOpenDelegate.ValidationResult(true, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        return openHelper;
    }

    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are registered here, and the autoMigrationSpecs argument is
        // ignored, which fits the empty set returned by getRequiredAutoMigrationSpecClasses.
        return new ArrayList<>();
    }

    /**
     * The false argument tells performClear that no table has foreign keys, in line with the empty
     * foreign-key sets in validation, so no foreign-key handling is needed while clearing.
     */
    @Override
    public void clearAllTables() {
        // Same tables as the invalidation tracker below.
        super.performClear(false, "tbl_bookmark", "speakers", "offline_routing_data", "search_history", "seen_ad_pins", "offline_map");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views mapped, only the six named tables are tracked, and a
        // write to one of them reports a change for that table alone.
        LinkedHashMap<String, String> shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap<String, Set<String>> viewTables = new LinkedHashMap<>();
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "tbl_bookmark", "speakers", "offline_routing_data", "search_history", "seen_ad_pins", "offline_map");
    }

    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        // Keys are Kotlin class handles of the DAO interfaces; values are the converter classes
        // each implementation's companion reports. Room uses this map to check that the required
        // converters were supplied when the database was built.
        Map _typeConvertersMap = new LinkedHashMap();
        _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(BookmarkDaoApi.class), BookmarkDaoImpl.Companion.getConverters());
        _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(OfflineMapDaoApi.class), OfflineMapDaoImpl.Companion.getConverters());
        _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(OfflineRoutingDaoApi.class), OfflineRoutingDaoImpl.Companion.getConverters());
        _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(SpeakerDaoApi.class), SpeakerDaoImpl.Companion.getConverters());
        _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(SearchHistoryDaoApi.class), SearchHistoryDaoImpl.Companion.getConverters());
        _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(SeenAdPinDaoApi.class), SeenAdPinDaoImpl.Companion.getConverters());
        return _typeConvertersMap;
    }
}
