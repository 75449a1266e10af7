package org.zenvevex.belrotro.data.local.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import org.zenvevex.belrotro.data.local.database.speaker.RecordedSpeakerDao;
import speaker.RecordedSpeakerDaoImpl;

import adpin.AdPinsDao;
import adpin.AdPinsDaoImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schema.SchemaCleanup;
import schema.TableSchema;

import classlookup.ClassRefs;

import org.zenvevex.belrotro.data.local.database.offlineGraphData.OfflineRoutingGraphDataDao;
import org.zenvevex.belrotro.data.local.database.offlineGraphData.OfflineRoutingGraphDataDao_Impl;

import connection.DbConnection;
import connection.DbConnections;

import lazyvalue.LazyValue;
import lazyvalue.LazyValues;

import listutil.Lists;

import org.zenvevex.belrotro.bookmark.data.local.dao.BookmarkDao;
import bookmark.BookmarkDaoImpl;

/**
 * Concrete Room database: it creates the tables for new installs, checks the schema of existing
 * ones on open, and hands out DAOs.
 */
public final class BelrotroDatabase_Impl extends BelrotroDatabase {
  public BelrotroDatabase_Impl() {
    // Each DAO is built on its first getter call, not when the database is constructed.
    this._bookmarkDao = LazyValues.of(() -> new BookmarkDaoImpl(this));
    this._recordedSpeakerDao = LazyValues.of(() -> new RecordedSpeakerDaoImpl(this));
    this._offlineRoutingGraphDataDao = LazyValues.of(() -> new OfflineRoutingGraphDataDao_Impl(this));
    this._seenAdPinDao = LazyValues.of(() -> new AdPinsDaoImpl(this));
  }

  private final LazyValue<BookmarkDao> _bookmarkDao;

  private final LazyValue<RecordedSpeakerDao> _recordedSpeakerDao;

  private final LazyValue<OfflineRoutingGraphDataDao> _offlineRoutingGraphDataDao;

  private final LazyValue<AdPinsDao> _seenAdPinDao;

  @Override
  public void clearAllTables() {
    // Names every table this database owns. A new entity table must be added here too, or
    // clearAllTables leaves its rows in place.
    super.performClear(false, "tbl_bookmark", "recorded_speakers", "offline_routing_data", "seen_ad_pins");
  }

  @Override
  public List<migration.SchemaMigration> createAutoMigrations(
      Map<reflection.ClassRef<? extends migration.AutoMigrationConfig>, ? extends migration.AutoMigrationConfig> autoMigrationSpecs) {
    // No automatic migrations are used, so every version step comes from the manual list in
    // BelrotroDatabase.
    return new ArrayList<>();
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty.
    final LinkedHashMap<String, String> shadowTablesMap = new LinkedHashMap<String, String>();
    final LinkedHashMap<String, Set<String>> viewTables = new LinkedHashMap<String, Set<String>>();
    // These are the tables watched for changes. Observers of a table missing from this list are
    // never notified.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "tbl_bookmark", "recorded_speakers",
        "offline_routing_data", "seen_ad_pins");
  }

  @Override
  public AdPinsDao getAdPinsDao() {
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
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(12, "5de48f13fc6a471fbeba552ffa20b9e3", "090bbc1be46b05a121a723c617c4bc08") {
      @Override
      public void createAllTables(DbConnection db) {
        // Runs only for new databases. Each statement must give the same schema the migrations
        // produce, because both paths are checked by onValidateSchema.
        DbConnections.execute(db, "CREATE TABLE IF NOT EXISTS `tbl_bookmark` (`id` INTEGER NOT NULL, `title` TEXT, `x` REAL NOT NULL, `y` REAL NOT NULL, `type` TEXT NOT NULL, `hash_id` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        DbConnections.execute(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_bookmark_id` ON `tbl_bookmark` (`id`)");
        DbConnections.execute(db, "CREATE TABLE IF NOT EXISTS `recorded_speakers` (`name` TEXT NOT NULL, `title` TEXT, `language` TEXT, `offlineUrl` TEXT, `version` INTEGER NOT NULL, `currentVersion` INTEGER NOT NULL, `position` INTEGER NOT NULL, `autoDownload` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `robotic` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        DbConnections.execute(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recorded_speakers_name` ON `recorded_speakers` (`name`)");
        DbConnections.execute(db, "CREATE TABLE IF NOT EXISTS `offline_routing_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `graph_path` TEXT, `state_id` INTEGER NOT NULL)");
        DbConnections.execute(db, "CREATE TABLE IF NOT EXISTS `seen_ad_pins` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pinId` TEXT NOT NULL, `createdTimeStamp` INTEGER NOT NULL, `appMode` INTEGER NOT NULL, `routingSessionId` TEXT)");
        DbConnections.execute(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema hash, which must equal the first hash passed to the delegate above.
        DbConnections.execute(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5de48f13fc6a471fbeba552ffa20b9e3')");
      }

      @Override
      public void dropAllTables(DbConnection db) {
        // Drops the four entity tables, matching those created in createAllTables.
        DbConnections.execute(db, "DROP TABLE IF EXISTS `tbl_bookmark`");
        DbConnections.execute(db, "DROP TABLE IF EXISTS `recorded_speakers`");
        DbConnections.execute(db, "DROP TABLE IF EXISTS `offline_routing_data`");
        DbConnections.execute(db, "DROP TABLE IF EXISTS `seen_ad_pins`");
      }

      @Override
      public void onCreate(DbConnection db) {
      }

      @Override
      public void onOpen(DbConnection db) {
        // Hooks the invalidation tracker onto each opened connection so table change notifications
        // reach observers.
        BelrotroDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(DbConnection db) {
        // Runs before any migration step is applied.
        SchemaCleanup.dropSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(DbConnection db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(DbConnection db) {
        // Expected tbl_bookmark layout. Its NOT NULL flags, primary key column and unique index
        // must match both createAllTables and the result of MIGRATION_8_9 and MIGRATION_9_10.
        final LinkedHashMap<String, TableSchema.ColumnSpec> _columnsBookmark = new LinkedHashMap<String, TableSchema.ColumnSpec>();
        _columnsBookmark.put("id", new TableSchema.ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsBookmark.put("title", new TableSchema.ColumnSpec("title", "TEXT", false, 0, null, 1));
        _columnsBookmark.put("x", new TableSchema.ColumnSpec("x", "REAL", true, 0, null, 1));
        _columnsBookmark.put("y", new TableSchema.ColumnSpec("y", "REAL", true, 0, null, 1));
        _columnsBookmark.put("type", new TableSchema.ColumnSpec("type", "TEXT", true, 0, null, 1));
        _columnsBookmark.put("hash_id", new TableSchema.ColumnSpec("hash_id", "TEXT", false, 0, null, 1));
        _columnsBookmark.put("updated_at", new TableSchema.ColumnSpec("updated_at", "INTEGER", true, 0, null, 1));
        final LinkedHashSet<TableSchema.ForeignKeySpec> _foreignKeysBookmark = new LinkedHashSet<TableSchema.ForeignKeySpec>();
        final LinkedHashSet<TableSchema.IndexSpec> _indicesBookmark = new LinkedHashSet<TableSchema.IndexSpec>();
        _indicesBookmark.add(new TableSchema.IndexSpec("index_tbl_bookmark_id", true, Lists.of("id"), Lists.of("ASC")));
        final TableSchema _infoBookmark = new TableSchema("tbl_bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableSchema _existingBookmark = TableSchema.Companion.read(db, "tbl_bookmark");
        // Validation returns at the first table that differs, so later tables are not checked in
        // that pass. The message carries the expected and found schemas.
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenDelegate.ValidationResult(false, "tbl_bookmark(org.zenvevex.belrotro.bookmark.data.models.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        // Expected recorded_speakers layout, as produced by the rebuild in MIGRATION_7_8.
        final LinkedHashMap<String, TableSchema.ColumnSpec> _columnsRecordedSpeakers = new LinkedHashMap<String, TableSchema.ColumnSpec>();
        _columnsRecordedSpeakers.put("name", new TableSchema.ColumnSpec("name", "TEXT", true, 1, null, 1));
        _columnsRecordedSpeakers.put("title", new TableSchema.ColumnSpec("title", "TEXT", false, 0, null, 1));
        _columnsRecordedSpeakers.put("language", new TableSchema.ColumnSpec("language", "TEXT", false, 0, null, 1));
        _columnsRecordedSpeakers.put("offlineUrl", new TableSchema.ColumnSpec("offlineUrl", "TEXT", false, 0, null, 1));
        _columnsRecordedSpeakers.put("version", new TableSchema.ColumnSpec("version", "INTEGER", true, 0, null, 1));
        _columnsRecordedSpeakers.put("currentVersion", new TableSchema.ColumnSpec("currentVersion", "INTEGER", true, 0, null, 1));
        _columnsRecordedSpeakers.put("position", new TableSchema.ColumnSpec("position", "INTEGER", true, 0, null, 1));
        _columnsRecordedSpeakers.put("autoDownload", new TableSchema.ColumnSpec("autoDownload", "INTEGER", true, 0, null, 1));
        _columnsRecordedSpeakers.put("visibility", new TableSchema.ColumnSpec("visibility", "INTEGER", true, 0, null, 1));
        _columnsRecordedSpeakers.put("robotic", new TableSchema.ColumnSpec("robotic", "INTEGER", true, 0, null, 1));
        final LinkedHashSet<TableSchema.ForeignKeySpec> _foreignKeysRecordedSpeakers = new LinkedHashSet<TableSchema.ForeignKeySpec>();
        final LinkedHashSet<TableSchema.IndexSpec> _indicesRecordedSpeakers = new LinkedHashSet<TableSchema.IndexSpec>();
        _indicesRecordedSpeakers.add(new TableSchema.IndexSpec("index_recorded_speakers_name", true, Lists.of("name"), Lists.of("ASC")));
        final TableSchema _infoRecordedSpeakers = new TableSchema("recorded_speakers", _columnsRecordedSpeakers, _foreignKeysRecordedSpeakers, _indicesRecordedSpeakers);
        final TableSchema _existingRecordedSpeakers = TableSchema.Companion.read(db, "recorded_speakers");
        if (!_infoRecordedSpeakers.equals(_existingRecordedSpeakers)) {
          return new RoomOpenDelegate.ValidationResult(false, "recorded_speakers(org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel).\n"
                  + " Expected:\n" + _infoRecordedSpeakers + "\n"
                  + " Found:\n" + _existingRecordedSpeakers);
        }
        // offline_routing_data has no index. Its id is the autoincrement primary key created in
        // MIGRATION_4_5.
        final LinkedHashMap<String, TableSchema.ColumnSpec> _columnsOfflineRoutingData = new LinkedHashMap<String, TableSchema.ColumnSpec>();
        _columnsOfflineRoutingData.put("id", new TableSchema.ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineRoutingData.put("graph_path", new TableSchema.ColumnSpec("graph_path", "TEXT", false, 0, null, 1));
        _columnsOfflineRoutingData.put("state_id", new TableSchema.ColumnSpec("state_id", "INTEGER", true, 0, null, 1));
        final LinkedHashSet<TableSchema.ForeignKeySpec> _foreignKeysOfflineRoutingData = new LinkedHashSet<TableSchema.ForeignKeySpec>();
        final LinkedHashSet<TableSchema.IndexSpec> _indicesOfflineRoutingData = new LinkedHashSet<TableSchema.IndexSpec>();
        final TableSchema _infoOfflineRoutingData = new TableSchema("offline_routing_data", _columnsOfflineRoutingData, _foreignKeysOfflineRoutingData, _indicesOfflineRoutingData);
        final TableSchema _existingOfflineRoutingData = TableSchema.Companion.read(db, "offline_routing_data");
        if (!_infoOfflineRoutingData.equals(_existingOfflineRoutingData)) {
          return new RoomOpenDelegate.ValidationResult(false, "offline_routing_data(org.zenvevex.belrotro.data.local.database.offlineGraphData.OfflineRoutingGraphDataModel).\n"
                  + " Expected:\n" + _infoOfflineRoutingData + "\n"
                  + " Found:\n" + _existingOfflineRoutingData);
        }
        // Mirrors the seen_ad_pins table created by MIGRATION_11_12.
        final LinkedHashMap<String, TableSchema.ColumnSpec> _columnsSeenAdPins = new LinkedHashMap<String, TableSchema.ColumnSpec>();
        _columnsSeenAdPins.put("id", new TableSchema.ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsSeenAdPins.put("pinId", new TableSchema.ColumnSpec("pinId", "TEXT", true, 0, null, 1));
        _columnsSeenAdPins.put("createdTimeStamp", new TableSchema.ColumnSpec("createdTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsSeenAdPins.put("appMode", new TableSchema.ColumnSpec("appMode", "INTEGER", true, 0, null, 1));
        _columnsSeenAdPins.put("routingSessionId", new TableSchema.ColumnSpec("routingSessionId", "TEXT", false, 0, null, 1));
        final LinkedHashSet<TableSchema.ForeignKeySpec> _foreignKeysSeenAdPins = new LinkedHashSet<TableSchema.ForeignKeySpec>();
        final LinkedHashSet<TableSchema.IndexSpec> _indicesSeenAdPins = new LinkedHashSet<TableSchema.IndexSpec>();
        final TableSchema _infoSeenAdPins = new TableSchema("seen_ad_pins", _columnsSeenAdPins, _foreignKeysSeenAdPins, _indicesSeenAdPins);
        final TableSchema _existingSeenAdPins = TableSchema.Companion.read(db, "seen_ad_pins");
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
  public Set<reflection.ClassRef<? extends migration.AutoMigrationConfig>> getRequiredAutoMigrationSpecClasses() {
    // Empty because no auto migration specs are used.
    final Set<reflection.ClassRef<? extends migration.AutoMigrationConfig>> _autoMigrationSpecsSet = new LinkedHashSet<reflection.ClassRef<? extends migration.AutoMigrationConfig>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<reflection.ClassRef<?>, List<reflection.ClassRef<?>>> getRequiredTypeConverterClasses() {
    final Map<reflection.ClassRef<?>, List<reflection.ClassRef<?>>> _typeConvertersMap = new LinkedHashMap<reflection.ClassRef<?>, List<reflection.ClassRef<?>>>();
    // Each DAO's required converters are registered under its interface, so a new DAO needs an
    // entry here.
    _typeConvertersMap.put(ClassRefs.of(BookmarkDao.class), BookmarkDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassRefs.of(RecordedSpeakerDao.class), RecordedSpeakerDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassRefs.of(OfflineRoutingGraphDataDao.class), OfflineRoutingGraphDataDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassRefs.of(AdPinsDao.class), AdPinsDaoImpl.Companion.getRequiredConverters());
    return _typeConvertersMap;
  }
}
