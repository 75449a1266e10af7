/*
 * Supplies the concrete BelrotroDatabase: it creates each DAO lazily, names the four app tables
 * for clearing and change tracking, and provides the open delegate Room calls when the file is
 * opened. On a fresh file the delegate creates the schema at version 12. When the stored version
 * is older, Room runs the migrations from BelrotroDatabase between onPreMigrate and onPostMigrate,
 * or drops and recreates everything under destructive fallback. Afterwards onValidateSchema
 * compares each table with its expected shape. The same table list must be kept in clearAllTables,
 * createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema.
 */
package org.zenvevex.belrotro.data.local.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import org.zenvevex.belrotro.setting.speaker.data.local.RecordedSpeakerDao;
import org.zenvevex.belrotro.setting.speaker.data.local.RecordedSpeakerDao_Impl;

import unnamed.SeenAdPinDao;
import unnamed.CueRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.zenvevex.belrotro.data.local.database.offlineGraphData.OfflineRoutingGraphDataDao;
import org.zenvevex.belrotro.data.local.database.offlineGraphData.OfflineRoutingGraphDataDao_Impl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.zenvevex.belrotro.bookmark.data.local.dao.BookmarkDao;
import unnamed.BookmarkDao_Impl;

public final class BelrotroDatabase_Impl extends BelrotroDatabase {
  public BelrotroDatabase_Impl() {
    // Each DAO is wrapped in a Kotlin lazy, so it is built on the first getter call and the same
    // object is returned afterwards; the default lazy mode synchronizes that first build across
    // threads.
    this._bookmarkDao = LazyKt.lazy(() -> new BookmarkDao_Impl(this));
    this._recordedSpeakerDao = LazyKt.lazy(() -> new RecordedSpeakerDao_Impl(this));
    this._offlineRoutingGraphDataDao = LazyKt.lazy(() -> new OfflineRoutingGraphDataDao_Impl(this));
    // SeenAdPinDao is held as a CueRepository, the type that getAdPinsDao returns.
    this._seenAdPinDao = LazyKt.lazy(() -> new SeenAdPinDao(this));
  }

  private final Lazy<BookmarkDao> _bookmarkDao;

  private final Lazy<RecordedSpeakerDao> _recordedSpeakerDao;

  private final Lazy<OfflineRoutingGraphDataDao> _offlineRoutingGraphDataDao;

  private final Lazy<CueRepository> _seenAdPinDao;

  @Override
  public void clearAllTables() {
    // Deletes every row of the four tables but keeps the tables themselves. false tells
    // performClear there are no foreign keys to switch off, matching the empty foreign key sets
    // checked in onValidateSchema.
    super.performClear(false, "tbl_bookmark", "recorded_speakers", "offline_routing_data", "seen_ad_pins");
  }

  @Override
  public List<Migration> createAutoMigrations(
      Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are used, so every version step comes from the manual list in
    // BelrotroDatabase.
    return new ArrayList<>();
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema has no FTS shadow tables and no views.
    final LinkedHashMap<String, String> shadowTablesMap = new LinkedHashMap<String, String>();
    final LinkedHashMap<String, Set<String>> viewTables = new LinkedHashMap<String, Set<String>>();
    // Only these four tables raise change notifications; a new table left out here would not
    // refresh observers of queries on it.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "tbl_bookmark", "recorded_speakers",
        "offline_routing_data", "seen_ad_pins");
  }

  @Override
  public CueRepository getAdPinsDao() {
    return _seenAdPinDao.getValue();
  }

  @Override
  public BookmarkDao getBookmarkDao() {
    return _bookmarkDao.getValue();
  }

  @Override
  public OfflineRoutingGraphDataDao getOfflineRoutingGraphDataDao() {
    return _offlineRoutingGraphDataDao.getValue();
  }

  @Override
  public RecordedSpeakerDao getRecordedSpeakerDao() {
    return _recordedSpeakerDao.getValue();
  }

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // 12 is the schema version and must equal the target of the last migration in BelrotroDatabase.
    // The first hash is also written into room_master_table below, so the two must change
    // together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(12, "5de48f13fc6a471fbeba552ffa20b9e3", "09487736cd71453edf52956ad1a13710") {
      @Override
      public void createAllTables(SQLiteConnection db) {
        // Runs only for a new file or after destructive fallback. Each statement must describe the
        // same table the migrations produce; otherwise upgraded and fresh installs differ, and one
        // of them fails onValidateSchema.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `tbl_bookmark` (`id` INTEGER NOT NULL, `title` TEXT, `x` REAL NOT NULL, `y` REAL NOT NULL, `type` TEXT NOT NULL, `hash_id` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unique index on the primary key; upgraded files get it under the same name from
        // MIGRATION_9_10.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_bookmark_id` ON `tbl_bookmark` (`id`)");
        // Has the layout that MIGRATION_7_8 rebuilds, keyed by name.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `recorded_speakers` (`name` TEXT NOT NULL, `title` TEXT, `language` TEXT, `offlineUrl` TEXT, `version` INTEGER NOT NULL, `currentVersion` INTEGER NOT NULL, `position` INTEGER NOT NULL, `autoDownload` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `robotic` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recorded_speakers_name` ON `recorded_speakers` (`name`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `offline_routing_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `graph_path` TEXT, `state_id` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `seen_ad_pins` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pinId` TEXT NOT NULL, `createdTimeStamp` INTEGER NOT NULL, `appMode` INTEGER NOT NULL, `routingSessionId` TEXT)");
        // room_master_table holds one row, with id 42, whose identity_hash Room reads on later
        // opens and compares with the hash given to the delegate.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5de48f13fc6a471fbeba552ffa20b9e3')");
      }

      @Override
      public void dropAllTables(SQLiteConnection db) {
        // Room calls this before createAllTables when destructive fallback applies, so every app
        // table created above must be dropped here. room_master_table is left alone, and
        // createAllTables replaces its row with INSERT OR REPLACE.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `tbl_bookmark`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `recorded_speakers`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `offline_routing_data`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `seen_ad_pins`");
      }

      @Override
      public void onCreate(SQLiteConnection db) {
      }

      @Override
      public void onOpen(SQLiteConnection db) {
        // Binds the invalidation tracker to this connection on each open so that table changes
        // reach observers.
        BelrotroDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SQLiteConnection db) {
        // Removes Room's FTS sync triggers before migrations run, so they cannot fire on tables a
        // migration changes or drops.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SQLiteConnection db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        // Builds the expected shape of each table in turn and compares it with what TableInfo.read
        // finds in the file. The first mismatch returns an invalid result with both shapes in the
        // message, and the remaining tables are not checked.
        final LinkedHashMap<String, TableInfo.Column> _columnsBookmark = new LinkedHashMap<String, TableInfo.Column>();
        // Column arguments are name, SQLite type, not-null flag, primary key position, default
        // value and source flag. Here id is NOT NULL and the only primary key column, so its
        // position is 1, while every non-key column uses 0.
        _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBookmark.put("x", new TableInfo.Column("x", "REAL", true, 0, null, 1));
        _columnsBookmark.put("y", new TableInfo.Column("y", "REAL", true, 0, null, 1));
        _columnsBookmark.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        // hash_id may be NULL, matching the null that MIGRATION_8_9 writes for copied bookmarks.
        _columnsBookmark.put("hash_id", new TableInfo.Column("hash_id", "TEXT", false, 0, null, 1));
        _columnsBookmark.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        final LinkedHashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new LinkedHashSet<TableInfo.ForeignKey>();
        final LinkedHashSet<TableInfo.Index> _indicesBookmark = new LinkedHashSet<TableInfo.Index>();
        // Expects a unique ascending index named index_tbl_bookmark_id on id, as createAllTables
        // and MIGRATION_9_10 create it.
        _indicesBookmark.add(new TableInfo.Index("index_tbl_bookmark_id", true, CollectionsKt.listOf("id"), CollectionsKt.listOf("ASC")));
        final TableInfo _infoBookmark = new TableInfo("tbl_bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.Companion.read(db, "tbl_bookmark");
        // TableInfo equality compares the table's name, columns, foreign keys and indices, so a
        // difference in any of them fails the check.
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenDelegate.ValidationResult(false, "tbl_bookmark(org.zenvevex.belrotro.bookmark.data.models.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        final LinkedHashMap<String, TableInfo.Column> _columnsRecordedSpeakers = new LinkedHashMap<String, TableInfo.Column>();
        // name is the primary key at position 1, in place of the packageName key that
        // recorded_speakers had from version 3.
        _columnsRecordedSpeakers.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsRecordedSpeakers.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsRecordedSpeakers.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsRecordedSpeakers.put("offlineUrl", new TableInfo.Column("offlineUrl", "TEXT", false, 0, null, 1));
        _columnsRecordedSpeakers.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsRecordedSpeakers.put("currentVersion", new TableInfo.Column("currentVersion", "INTEGER", true, 0, null, 1));
        _columnsRecordedSpeakers.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsRecordedSpeakers.put("autoDownload", new TableInfo.Column("autoDownload", "INTEGER", true, 0, null, 1));
        _columnsRecordedSpeakers.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, 1));
        _columnsRecordedSpeakers.put("robotic", new TableInfo.Column("robotic", "INTEGER", true, 0, null, 1));
        final LinkedHashSet<TableInfo.ForeignKey> _foreignKeysRecordedSpeakers = new LinkedHashSet<TableInfo.ForeignKey>();
        final LinkedHashSet<TableInfo.Index> _indicesRecordedSpeakers = new LinkedHashSet<TableInfo.Index>();
        _indicesRecordedSpeakers.add(new TableInfo.Index("index_recorded_speakers_name", true, CollectionsKt.listOf("name"), CollectionsKt.listOf("ASC")));
        final TableInfo _infoRecordedSpeakers = new TableInfo("recorded_speakers", _columnsRecordedSpeakers, _foreignKeysRecordedSpeakers, _indicesRecordedSpeakers);
        final TableInfo _existingRecordedSpeakers = TableInfo.Companion.read(db, "recorded_speakers");
        if (!_infoRecordedSpeakers.equals(_existingRecordedSpeakers)) {
          return new RoomOpenDelegate.ValidationResult(false, "recorded_speakers(org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel).\n"
                  + " Expected:\n" + _infoRecordedSpeakers + "\n"
                  + " Found:\n" + _existingRecordedSpeakers);
        }
        final LinkedHashMap<String, TableInfo.Column> _columnsOfflineRoutingData = new LinkedHashMap<String, TableInfo.Column>();
        _columnsOfflineRoutingData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineRoutingData.put("graph_path", new TableInfo.Column("graph_path", "TEXT", false, 0, null, 1));
        _columnsOfflineRoutingData.put("state_id", new TableInfo.Column("state_id", "INTEGER", true, 0, null, 1));
        final LinkedHashSet<TableInfo.ForeignKey> _foreignKeysOfflineRoutingData = new LinkedHashSet<TableInfo.ForeignKey>();
        // offline_routing_data declares no index, so this set stays empty.
        final LinkedHashSet<TableInfo.Index> _indicesOfflineRoutingData = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoOfflineRoutingData = new TableInfo("offline_routing_data", _columnsOfflineRoutingData, _foreignKeysOfflineRoutingData, _indicesOfflineRoutingData);
        final TableInfo _existingOfflineRoutingData = TableInfo.Companion.read(db, "offline_routing_data");
        if (!_infoOfflineRoutingData.equals(_existingOfflineRoutingData)) {
          return new RoomOpenDelegate.ValidationResult(false, "offline_routing_data(org.zenvevex.belrotro.data.local.database.offlineGraphData.OfflineRoutingGraphDataModel).\n"
                  + " Expected:\n" + _infoOfflineRoutingData + "\n"
                  + " Found:\n" + _existingOfflineRoutingData);
        }
        final LinkedHashMap<String, TableInfo.Column> _columnsSeenAdPins = new LinkedHashMap<String, TableInfo.Column>();
        // id is the AUTOINCREMENT primary key created by MIGRATION_11_12 or createAllTables; pinId
        // is required and routingSessionId may be NULL.
        _columnsSeenAdPins.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSeenAdPins.put("pinId", new TableInfo.Column("pinId", "TEXT", true, 0, null, 1));
        _columnsSeenAdPins.put("createdTimeStamp", new TableInfo.Column("createdTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsSeenAdPins.put("appMode", new TableInfo.Column("appMode", "INTEGER", true, 0, null, 1));
        _columnsSeenAdPins.put("routingSessionId", new TableInfo.Column("routingSessionId", "TEXT", false, 0, null, 1));
        final LinkedHashSet<TableInfo.ForeignKey> _foreignKeysSeenAdPins = new LinkedHashSet<TableInfo.ForeignKey>();
        final LinkedHashSet<TableInfo.Index> _indicesSeenAdPins = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoSeenAdPins = new TableInfo("seen_ad_pins", _columnsSeenAdPins, _foreignKeysSeenAdPins, _indicesSeenAdPins);
        final TableInfo _existingSeenAdPins = TableInfo.Companion.read(db, "seen_ad_pins");
        if (!_infoSeenAdPins.equals(_existingSeenAdPins)) {
          return new RoomOpenDelegate.ValidationResult(false, "seen_ad_pins(org.zenvevex.belrotro.seenadpin.data.local.entity.SeenAdPinEntity).\n"
                  + " Expected:\n" + _infoSeenAdPins + "\n"
                  + " Found:\n" + _existingSeenAdPins);
        }
        // Reached only when all four tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    // Stays empty, in step with createAutoMigrations, since no automatic migration needs a spec
    // class.
    final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new LinkedHashSet<KClass<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    // Maps each DAO type to the converter classes its implementation needs. BookmarkDao_Impl and
    // SeenAdPinDao return Kotlin classes from their companions directly, while the other two
    // return Java classes that are mapped to KClass one by one.
    final Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<KClass<?>, List<KClass<?>>>();
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(BookmarkDao.class), BookmarkDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(RecordedSpeakerDao.class), RecordedSpeakerDao_Impl.getRequiredConverters().stream()
        .<KClass<?>>map(JvmClassMappingKt::getKotlinClass).collect(Collectors.toList()));
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(OfflineRoutingGraphDataDao.class), OfflineRoutingGraphDataDao_Impl.getRequiredConverters().stream()
        .<KClass<?>>map(JvmClassMappingKt::getKotlinClass).collect(Collectors.toList()));
    // Keyed by CueRepository, the declared DAO type, not by SeenAdPinDao.
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(CueRepository.class), SeenAdPinDao.Companion.getRequiredConverters());
    return _typeConvertersMap;
  }
}
