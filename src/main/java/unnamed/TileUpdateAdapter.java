/*
 * Binds a TileEntity into a full-row UPDATE of the tiles table; TileDao's upsert adapter falls
 * back to it when an insert conflicts.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class TileUpdateAdapter extends EntityDeleteOrUpdateAdapter<TileEntity> {
    @Override
    public String createQuery() {
        // All nine columns are rewritten, key columns included. The WHERE clause uses the same
        // tile's key, so the key never changes, and with no matching row nothing is updated.
        return "UPDATE `tiles` SET `type` = ?,`zoom_level` = ?,`tile_column` = ?,`tile_row` = ?,`expire_time` = ?,`last_modified` = ?,`replace_with_parent` = ?,`offline` = ?,`tile_data` = ? WHERE `type` = ? AND `zoom_level` = ? AND `tile_column` = ? AND `tile_row` = ?";
    }

    @Override
    public void bind(SQLiteStatement sqliteStatement, TileEntity tile) {
        // Placeholders 1 to 9 follow TileInsertAdapter's column order and null handling.
        sqliteStatement.bindLong(1, tile.getType());
        sqliteStatement.bindLong(2, tile.getZoomLevel());
        sqliteStatement.bindLong(3, tile.getTileColumn());
        sqliteStatement.bindLong(4, tile.getTileRow());
        sqliteStatement.bindLong(5, tile.getExpireTime());
        String lastModified = tile.getLastModified();
        if (lastModified == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindText(6, lastModified);
        }
        sqliteStatement.bindLong(7, tile.getReplaceWithParent() ? 1L : 0L);
        sqliteStatement.bindLong(8, tile.getOffline());
        byte[] tileData = tile.getTileData();
        if (tileData == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindBlob(9, tileData);
        }
        // Indexes 10 to 13 fill the WHERE clause with the tile's type, zoom level, column and row,
        // the same values bound at 1 to 4.
        sqliteStatement.bindLong(10, tile.getType());
        sqliteStatement.bindLong(11, tile.getZoomLevel());
        sqliteStatement.bindLong(12, tile.getTileColumn());
        sqliteStatement.bindLong(13, tile.getTileRow());
    }
}
