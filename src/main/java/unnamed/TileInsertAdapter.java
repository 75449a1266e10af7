/*
 * Binds a TileEntity into a nine-column INSERT for the tiles table; TileDao's upsert adapter uses
 * it as its insert half.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class TileInsertAdapter extends EntityInsertAdapter<TileEntity> {
    @Override
    public String createQuery() {
        // This column order fixes placeholders 1 to 9 that bind fills, so the two must change
        // together.
        return "INSERT INTO `tiles` (`type`,`zoom_level`,`tile_column`,`tile_row`,`expire_time`,`last_modified`,`replace_with_parent`,`offline`,`tile_data`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement sqliteStatement, TileEntity tile) {
        sqliteStatement.bindLong(1, tile.getType());
        sqliteStatement.bindLong(2, tile.getZoomLevel());
        sqliteStatement.bindLong(3, tile.getTileColumn());
        sqliteStatement.bindLong(4, tile.getTileRow());
        sqliteStatement.bindLong(5, tile.getExpireTime());
        String lastModified = tile.getLastModified();
        // Null lastModified and null tileData are both written as SQL NULL.
        if (lastModified == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindText(6, lastModified);
        }
        // Stored as 1 or 0; TileDao.executeQueryTile reads any nonzero value back as true.
        sqliteStatement.bindLong(7, tile.getReplaceWithParent() ? 1L : 0L);
        sqliteStatement.bindLong(8, tile.getOffline());
        byte[] tileData = tile.getTileData();
        if (tileData == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindBlob(9, tileData);
        }
    }
}
