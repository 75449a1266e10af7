/*
 * Provides one shared Room database for the app, named "belrotro", and the upgrade path that
 * brings any older copy of its schema up to version 12. getAppDatabase builds the instance once
 * under a class lock and registers eleven manual migrations. Room runs them in order from the
 * stored version to the current one, so each step sees the tables the step before it left. Along
 * the way, search history moves out into the search module's own database, the personal point
 * tables are merged into tbl_bookmark, and recorded_speakers is rebuilt with renamed columns.
 * BelrotroDatabase_Impl supplies the four abstract DAO getters.
 */
package org.zenvevex.belrotro.data.local.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.rallevia.core.MapPos;

import java.util.Date;

import org.zenvevex.belrotro.logger.Logger;

import org.zenvevex.belrotro.data.local.database.offlineGraphData.OfflineRoutingGraphDataDao;
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;

import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

import unnamed.CueRepository;

import org.zenvevex.belrotro.setting.speaker.data.local.RecordedSpeakerDao;

import org.zenvevex.belrotro.bookmark.data.local.dao.BookmarkDao;

import org.zenvevex.belrotro.searchModule.data.source.database.HistoryDatasource;
import org.zenvevex.belrotro.searchModule.data.source.database.HistoryDatasourceImpl;

public abstract class BelrotroDatabase extends RoomDatabase {
    /**
     * Holds the single instance; volatile so that a thread which sees it non-null outside the lock
     * also sees it fully built.
     */
    private static volatile BelrotroDatabase INSTANCE;

    public abstract BookmarkDao getBookmarkDao();
    public abstract RecordedSpeakerDao getRecordedSpeakerDao();
    public abstract OfflineRoutingGraphDataDao getOfflineRoutingGraphDataDao();
    /**
     * Returns the CueRepository, which BelrotroDatabase_Impl supplies as a SeenAdPinDao.
     */
    public abstract CueRepository getAdPinsDao();

    /**
     * Only clears the reference; the next getAppDatabase call builds a new instance.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each building a
     * database.
     */
    public static BelrotroDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (BelrotroDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used so the singleton does not keep a passed-in
                    // Activity alive. If the stored version has no path through this migration
                    // list, fallbackToDestructiveMigration makes Room drop and recreate the
                    // tables, losing their rows. allowMainThreadQueries lets DAO calls run on the
                    // UI thread without Room's main-thread check throwing.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), BelrotroDatabase.class, "belrotro")
                            .addMigrations(MIGRATION_1_2,
                                    MIGRATION_2_3,
                                    MIGRATION_3_4,
                                    MIGRATION_4_5,
                                    MIGRATION_5_6,
                                    MIGRATION_6_7,
                                    MIGRATION_7_8,
                                    MIGRATION_8_9,
                                    MIGRATION_9_10,
                                    MIGRATION_10_11,
                                    MIGRATION_11_12
                            )
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Adds personal_point and order_table; MIGRATION_8_9 later merges both into tbl_bookmark by
     * joining them on id.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `personal_point` (" +
                    "`id` INTEGER NOT NULL," +
                    " `title` TEXT, " +
                    "`color` INTEGER NOT NULL, " +
                    "`pointX` REAL NOT NULL, " +
                    "`pointY` REAL NOT NULL," +
                    " `type` TEXT, PRIMARY KEY(`id`))");

            database.execSQL("CREATE TABLE IF NOT EXISTS `order_table` (" +
                    "`id` INTEGER NOT NULL," +
                    " `update_time` INTEGER, " +
                    "PRIMARY KEY(`id`))");
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // recorded_speakers is keyed by packageName, and the unique index below covers the
            // same column; MIGRATION_7_8 replaces both with name.
            database.execSQL("CREATE TABLE IF NOT EXISTS `recorded_speakers` (" +
                    "`packageName` TEXT NOT NULL," +
                    " `packageTitle` TEXT, " +
                    "`language` TEXT, " +
                    "`url` TEXT, " +
                    "`version` INTEGER NOT NULL, " +
                    "`currentVersion` INTEGER NOT NULL," +
                    " PRIMARY KEY(`packageName`))");

            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recorded_speakers_packageName` " +
                    "ON `recorded_speakers` (`packageName`)");
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Plain DROP TABLE, without IF EXISTS, throws if either table is missing, so both must
            // exist at version 3 for this step to finish.
            database.execSQL("DROP TABLE category");
            database.execSQL("DROP TABLE categoryFts");
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds uri and infoBoxHandler, which the transfer in MIGRATION_5_6 reads by column
            // name, so this step must run before it.
            database.execSQL("ALTER TABLE `search_history` ADD COLUMN  `uri` TEXT");
            database.execSQL("ALTER TABLE `search_history` ADD COLUMN  `infoBoxHandler` TEXT");
            // Creates offline_routing_data with the same columns that createAllTables and
            // onValidateSchema in BelrotroDatabase_Impl expect.
            database.execSQL("CREATE TABLE IF NOT EXISTS `offline_routing_data` ("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + " `graph_path` TEXT, "
                    + "`state_id` INTEGER NOT NULL)");
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        // Copies the old search history rows into the search module's own database.
        private void transfer(SupportSQLiteDatabase database){
            try (Cursor cursor = database.query("SELECT * from 'search_history'")) {

                // If getting the datasource throws, the catch below skips the whole transfer, and
                // migrate still drops the source table.
                HistoryDatasource historyDatasource=new HistoryDatasourceImpl(SearchDataBase.getInstance().getSearchHistoryDao());

                // Builds one entity per source row field by field and inserts it at once; the loop
                // ends when the cursor moves past the last row.
                while (cursor.moveToNext()) {
                    SearchHistoryEntity searchHistoryEntry=new SearchHistoryEntity();
                    searchHistoryEntry.setSearchId( cursor.getString(cursor.getColumnIndex("searchId")));
                    searchHistoryEntry.setResultId(cursor.getString(cursor.getColumnIndex("resultId")));
                    searchHistoryEntry.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    searchHistoryEntry.setSubtitle(cursor.getString(cursor.getColumnIndex("subtitle")));
                    searchHistoryEntry.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    searchHistoryEntry.setType(cursor.getString(cursor.getColumnIndex("type")));
                    searchHistoryEntry.setPoiId(cursor.getString(cursor.getColumnIndex("poiId")));
                    searchHistoryEntry.setUri(cursor.getString(cursor.getColumnIndex("uri")));
                    searchHistoryEntry.setZoom(cursor.getInt(cursor.getColumnIndex("zoom")));
                    searchHistoryEntry.setScore(cursor.getDouble(cursor.getColumnIndex("score")));
                    // location is stored as "x,y" text, so "51.38,35.70" becomes MapPos(51.38,
                    // 35.70). A row with a NULL value or one without two parts is skipped.
                    String location = cursor.getString(cursor.getColumnIndex("location"));
                    String[] locationStrings = location == null ? new String[0] : location.split(",");
                    if (locationStrings.length < 2) continue;
                    // Only the first two parts are used, so "1,2,3" becomes MapPos(1, 2).
                    // Double.parseDouble throws on a non-numeric part such as "a,b", and that ends
                    // the whole transfer in the catch, not just this row.
                    searchHistoryEntry.setLocation(new MapPos(Double.parseDouble(locationStrings[0]), Double.parseDouble(locationStrings[1])));
                    searchHistoryEntry.setInfoBoxHandler(cursor.getString(cursor.getColumnIndex("infoBoxHandler")));
                    // Passed to new Date(long), which takes milliseconds since the epoch, so the
                    // stored value is read as milliseconds.
                    long createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
                    searchHistoryEntry.setCreateTime(new Date(createTime));
                    historyDatasource.insert(searchHistoryEntry);
                }
            } catch (Exception e) {
                // Any failure is only logged. Rows inserted before it stay copied, the remaining
                // rows are not copied, and migrate goes on to drop the table.
                Logger.d(e);
            }
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // transfer must read the table before the DROP below removes it.
            transfer(database);
            database.execSQL("DROP TABLE search_history");
        }
    };

    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF EXISTS lets this step pass whether or not tts_cache was ever created.
            database.execSQL("DROP TABLE IF EXISTS  tts_cache");
        }
    };

    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The new layout is built under a temporary name because columns are renamed and
                // gain defaults; the table is then swapped in by drop and rename.
                database.execSQL("CREATE TABLE IF NOT EXISTS `recorded_speakers_backup` (" +
                        "`name` TEXT PRIMARY KEY NOT NULL," +
                        " `title` TEXT, " +
                        "`language` TEXT," +
                        "`offlineUrl` TEXT " +
                        ", `version` INTEGER DEFAULT 0 NOT NULL, " +
                        "`currentVersion` INTEGER DEFAULT 0 NOT NULL," +
                        " `position` INTEGER DEFAULT 0 NOT NULL," +
                        " `autoDownload` INTEGER DEFAULT 0 NOT NULL," +
                        " `visibility` INTEGER DEFAULT 0 NOT NULL," +
                        " `robotic` INTEGER DEFAULT 0 NOT NULL" +
                        ")");
                // Renames packageName to name, packageTitle to title, and url to offlineUrl.
                // language is copied as is, while position, autoDownload,
                // visibility and robotic take DEFAULT 0.
                database.execSQL("INSERT INTO `recorded_speakers_backup` (`name` " +
                        ", `title` , `language` , `offlineUrl` , `version` , `currentVersion` ) " +
                        " SELECT  `packageName` , `packageTitle`, `language` , `url` ," +
                        " `version` , `currentVersion` FROM recorded_speakers ");
                // Dropping the old table also drops index_recorded_speakers_packageName, so the
                // index on name is created afresh after the rename.
                database.execSQL("DROP TABLE recorded_speakers");
                database.execSQL("ALTER TABLE recorded_speakers_backup RENAME TO recorded_speakers");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_recorded_speakers_name ON recorded_speakers(name)");
            } catch (Exception e) {
                // A failure at any statement is only logged. Whatever state the earlier statements
                // produced is then checked by onValidateSchema in BelrotroDatabase_Impl.
                Logger.d(e);
            }
        }
    };
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // updated_at has DEFAULT 0 so rows inserted without it stay valid; id is the primary
            // key that the copy below keeps.
            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_bookmark ("
                    + "    id INTEGER PRIMARY KEY NOT NULL,"
                    + "    title TEXT,"
                    + "    x REAL NOT NULL,"
                    + "    y REAL NOT NULL,"
                    + "    type TEXT NOT NULL,"
                    + "    hash_id TEXT,"
                    + "    updated_at INTEGER DEFAULT 0 NOT NULL)");
            // Copies each personal_point row: pointX and pointY become x and y, hash_id is left
            // null, and color is dropped. updated_at comes from the order_table row with the same
            // id, or 0 through COALESCE when there is none. For example, point 7 with an
            // order_table time of 1000 gets 1000, and point 8 with no order row gets 0. INSERT OR
            // IGNORE skips any row that breaks a constraint, such as a NULL type against the NOT
            // NULL type column.
            database.execSQL("INSERT OR IGNORE INTO tbl_bookmark (id, title, x, y, type, hash_id, updated_at) "
                    + "SELECT id, title, pointX, pointY, type, null, "
                    + "COALESCE((SELECT update_time FROM order_table WHERE order_table.id = personal_point.id),0) "
                    + " FROM personal_point");
            // The old tables are dropped only after the copy, since the copy reads both.
            database.execSQL("DROP TABLE IF EXISTS order_table");
            database.execSQL("DROP TABLE IF EXISTS personal_point");
        }
    };

    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // There is no IF NOT EXISTS here, so if the index already exists the statement
                // throws, the catch logs it, and the existing index stays. The name and column
                // must match index_tbl_bookmark_id in BelrotroDatabase_Impl's schema check.
                database.execSQL("CREATE UNIQUE INDEX index_tbl_bookmark_id "
                        + "ON tbl_bookmark(id)");
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    };

    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF EXISTS makes the drop do nothing when jobs is absent.
            database.execSQL("DROP TABLE IF EXISTS jobs");
        }
    };

    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Matches the seen_ad_pins table in createAllTables in BelrotroDatabase_Impl, so
            // upgraded and fresh installs pass the same schema check. As the last step, its target
            // 12 is the current schema version.
            database.execSQL("CREATE TABLE IF NOT EXISTS `seen_ad_pins` ("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + " `pinId` TEXT NOT NULL,"
                    + " `createdTimeStamp` INTEGER NOT NULL,"
                    + " `appMode` INTEGER NOT NULL," +
                    " `routingSessionId` TEXT)");
        }
    };
}
