/*
 * Gives suspending Room access to a tiles table whose rows are matched by type, zoom level, tile
 * column and tile row. Each public method hands a lambda to DBUtil.performSuspending, and that
 * lambda calls a static execute helper with the SQL and arguments on the supplied connection. The
 * helpers prepare the statement, bind values in placeholder order, step it, and close it in a
 * finally block. Inserts go through an upsert adapter that pairs TileInsertAdapter with
 * TileUpdateAdapter. Unit-returning writes pass COROUTINE_SUSPENDED through and otherwise return
 * Unit, while the count, size and lookup methods return performSuspending's result as is.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.reflect.KClass;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Every operation runs through DBUtil.performSuspending. Reads pass the flags true,false
 * and writes pass false,true.
 */
public final class TileDao implements TileDaoApi {
    /**
     * A static holder whose getConverters reports that this DAO needs no type converters.
     */
    public static final TableInfoHolder Companion = new TableInfoHolder(null);
    public final RoomDatabase database;
    /**
     * Room's upsert adapter runs the INSERT from TileInsertAdapter. If that insert fails on a
     * uniqueness conflict, it runs the UPDATE from TileUpdateAdapter instead, matching on the four
     * key columns.
     */
    public final EntityUpsertAdapter<TileEntity> upsertAdapter;

    public static final class TableInfoHolder {
        public TableInfoHolder() {
        }

        public final List<KClass<?>> getConverters() {
            return CollectionsKt.emptyList();
        }

        public TableInfoHolder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public TileDao(RoomDatabase database) {
        this.database = database;
        this.upsertAdapter = new EntityUpsertAdapter<>(new TileInsertAdapter(), new TileUpdateAdapter());
    }

    public static Unit executeInsertTile(TileDao tileDao, TileEntity tile, SQLiteConnection db) {
        // Upserts one tile on the connection that performSuspending supplies, and returns Unit to
        // fit the lambda's result type.
        tileDao.upsertAdapter.upsert(db, tile);
        return Unit.INSTANCE;
    }

    public static Unit executeInsertTiles(TileDao tileDao, List tiles, SQLiteConnection db) {
        // Upserts the tiles one by one in list order on the same connection.
        tileDao.upsertAdapter.upsert(db, (Iterable<TileEntity>) tiles);
        return Unit.INSTANCE;
    }

    /**
     * Binds type and then offline to the two placeholders; the statement is closed even if binding
     * or stepping throws.
     */
    public static Unit executeDeleteTypeAndOffline(String sql, int type, int offline, SQLiteConnection db) {
        SQLiteStatement statement = db.prepare(sql);
        try {
            statement.bindLong(1, type);
            statement.bindLong(2, offline);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteTilesOfTypeAndOffline(int type, int offline, Continuation<? super Unit> continuation) {
        // Matches offline exactly, so rows whose offline is NULL are kept;
        // deleteTilesOfTypeNullableOffline removes those as well.
        Object result = DBUtil.performSuspending(this.database, false, true, db -> executeDeleteTypeAndOffline("DELETE FROM tiles WHERE type = ? AND offline = ?", type, offline, db), continuation);
        // Passes the suspension marker through when the block suspends, and otherwise reports
        // Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static Unit executeUpdateTileTimes(String sql, String lastModified, long expireTime, int type, int zoomLevel, int tileColumn, int tileRow, SQLiteConnection db) {
        SQLiteStatement statement = db.prepare(sql);
        try {
            // A null lastModified is stored as SQL NULL rather than as text.
            if (lastModified == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, lastModified);
            }
            statement.bindLong(2, expireTime);
            statement.bindLong(3, type);
            statement.bindLong(4, zoomLevel);
            statement.bindLong(5, tileColumn);
            statement.bindLong(6, tileRow);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object updateTileTimes(int type, int zoomLevel, int tileColumn, int tileRow, String lastModified, long expireTime, Continuation<? super Unit> continuation) {
        // Arguments follow placeholder order, not the order of the method signature: lastModified
        // and expireTime fill the SET clause first, then the four key columns. Only an existing
        // row changes; a missing tile is not created.
        Object result = DBUtil.performSuspending(this.database, false, true, db -> executeUpdateTileTimes("\n        UPDATE tiles SET \n            last_modified = ?,\n            expire_time = ?\n        WHERE \n            type = ? AND \n            zoom_level = ? AND \n            tile_column = ? AND \n            tile_row = ?\n    ", lastModified, expireTime, type, zoomLevel, tileColumn, tileRow, db), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object insertTiles(List<TileEntity> tiles, Continuation<? super Unit> continuation) {
        // Write flags request a transaction, so the whole list is upserted within one transaction.
        Object result = DBUtil.performSuspending(this.database, false, true, db -> executeInsertTiles(this, tiles, db), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Looks up each column index by name and throws if the result lacks one. It reads at most the
     * first row, and yields null when there is no row.
     */
    public static TileEntity executeQueryTile(String sql, int type, int zoomLevel, int tileColumn, int tileRow, SQLiteConnection db) {
        SQLiteStatement statement = db.prepare(sql);
        TileEntity tileEntity;
        try {
            statement.bindLong(1, type);
            statement.bindLong(2, zoomLevel);
            statement.bindLong(3, tileColumn);
            statement.bindLong(4, tileRow);
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int zoomLevelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "zoom_level");
            int tileColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tile_column");
            int tileRowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tile_row");
            int expireTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "expire_time");
            int lastModifiedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_modified");
            int replaceWithParentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "replace_with_parent");
            int offlineIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "offline");
            int tileDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tile_data");
            tileEntity = null;
            if (statement.step()) {
                // Integer columns are narrowed to int, any nonzero replace_with_parent counts as
                // true, and NULL last_modified or tile_data become null.
                tileEntity = new TileEntity((int) statement.getLong(typeIndex), (int) statement.getLong(zoomLevelIndex), (int) statement.getLong(tileColumnIndex), (int) statement.getLong(tileRowIndex), statement.getLong(expireTimeIndex), statement.isNull(lastModifiedIndex) ? null : statement.getText(lastModifiedIndex), ((int) statement.getLong(replaceWithParentIndex)) != 0, (int) statement.getLong(offlineIndex), statement.isNull(tileDataIndex) ? null : statement.getBlob(tileDataIndex));
            }
        } finally {
            statement.close();
        }
        return tileEntity;
    }

    /**
     * Binds exactly like executeDeleteTypeAndOffline; only the SQL passed in differs.
     */
    public static Unit executeDeleteTypeNullableOffline(String sql, int type, int offline, SQLiteConnection db) {
        SQLiteStatement statement = db.prepare(sql);
        try {
            statement.bindLong(1, type);
            statement.bindLong(2, offline);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object getTile(int type, int zoomLevel, int tileColumn, int tileRow, Continuation<? super TileEntity> continuation) {
        // The result is passed straight through, so the caller gets null when no tile has that
        // key.
        return DBUtil.performSuspending(this.database, true, false, db -> executeQueryTile("SELECT * FROM tiles WHERE type = ? AND zoom_level = ? AND tile_column = ? AND tile_row = ?;", type, zoomLevel, tileColumn, tileRow, db), continuation);
    }

    @Override
    public Object deleteTilesOfTypeNullableOffline(int type, int offline, Continuation<? super Unit> continuation) {
        // The IS NULL branch also removes tiles whose offline column is NULL.
        Object result = DBUtil.performSuspending(this.database, false, true, db -> executeDeleteTypeNullableOffline("DELETE FROM tiles WHERE type = ? AND (offline = ? OR offline IS NULL)", type, offline, db), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object insertTile(TileEntity tile, Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, db -> executeInsertTile(this, tile, db), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * getTotalChangedRows reports the rows changed by the latest statement on the connection, so
     * it is read right after step and before the statement closes.
     */
    public static int executeDeleteExpiredOffline(String sql, int offline, long expireTime, SQLiteConnection db) {
        SQLiteStatement statement = db.prepare(sql);
        try {
            statement.bindLong(1, offline);
            statement.bindLong(2, expireTime);
            statement.step();
            return SQLiteConnectionUtil.getTotalChangedRows(db);
        } finally {
            statement.close();
        }
    }

    @Override
    public Object deleteExpiredOfflineTiles(int offline, long expireTime, Continuation<? super Integer> continuation) {
        // The comparison is strictly less than: with expireTime 1000, a tile expiring at 999 is
        // deleted and one at 1000 is kept. Returns the number of deleted rows.
        return DBUtil.performSuspending(this.database, false, true, db -> executeDeleteExpiredOffline("DELETE FROM tiles WHERE offline = ? AND expire_time < ?", offline, expireTime, db), continuation);
    }

    public static int executeDeleteOldest(String sql, int offline, int limit, SQLiteConnection db) {
        SQLiteStatement statement = db.prepare(sql);
        try {
            statement.bindLong(1, offline);
            statement.bindLong(2, limit);
            statement.step();
            return SQLiteConnectionUtil.getTotalChangedRows(db);
        } finally {
            statement.close();
        }
    }

    @Override
    public Object deleteOldestOfflineTiles(int offline, int limit, Continuation<? super Integer> continuation) {
        // The subquery picks up to limit rows with this offline value and the smallest
        // expire_time, so the soonest-expiring go first. A limit of 0 deletes nothing, and in
        // SQLite a negative limit removes every match.
        return DBUtil.performSuspending(this.database, false, true, db -> executeDeleteOldest("DELETE FROM tiles WHERE rowid IN (SELECT rowid FROM tiles WHERE offline = ? ORDER BY expire_time ASC LIMIT ?)", offline, limit, db), continuation);
    }

    public static long executeQuerySumTileSize(String sql, int offline, SQLiteConnection db) {
        SQLiteStatement statement = db.prepare(sql);
        try {
            statement.bindLong(1, offline);
            // Reads column 0 of the aggregate row, with 0 as the fallback if no row comes back.
            return statement.step() ? statement.getLong(0) : 0L;
        } finally {
            statement.close();
        }
    }

    @Override
    public Object getOfflineTileSize(int offline, Continuation<? super Long> continuation) {
        // LENGTH of a blob counts bytes, SUM skips NULL tile_data, and COALESCE turns no matches
        // into 0; for example, tiles of 100 and 250 bytes give 350.
        return DBUtil.performSuspending(this.database, true, false, db -> executeQuerySumTileSize("SELECT COALESCE(SUM(LENGTH(tile_data)), 0) FROM tiles WHERE offline = ?", offline, db), continuation);
    }

    public static Unit executeDeleteExpiredTilesOfType(String sql, int type, long expireTime, SQLiteConnection db) {
        SQLiteStatement statement = db.prepare(sql);
        try {
            statement.bindLong(1, type);
            statement.bindLong(2, expireTime);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteExpiredTilesOfType(int type, long expireTime, Continuation<? super Unit> continuation) {
        // Removes expired tiles of one type whatever their offline value; a tile whose expire_time
        // equals expireTime is kept.
        Object result = DBUtil.performSuspending(this.database, false, true, db -> executeDeleteExpiredTilesOfType("DELETE FROM tiles WHERE type = ? AND expire_time < ?;", type, expireTime, db), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
